// Stands in for BidMachine (R8 name fullscreen.b): tells the listener the ad finished (0), loaded (1) or expired (2).
package io.bidmachine.rendering.ad.fullscreen;

public class b implements Runnable {

    private final e ad;
    private final int kind;

    public b(e ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        ad.notify(kind == 0 ? "finished" : kind == 1 ? "loaded" : "expired", null);
    }
}
