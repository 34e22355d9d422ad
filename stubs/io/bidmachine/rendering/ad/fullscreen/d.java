// Stands in for BidMachine (R8 name fullscreen.d): tells the listener of a click (0), a close (1) or an ad event (2).
package io.bidmachine.rendering.ad.fullscreen;

public class d implements Runnable {

    private final int kind;
    private final e ad;
    private final Object detail;

    public d(int kind, e ad, Object detail) {
        this.kind = kind;
        this.ad = ad;
        this.detail = detail;
    }

    @Override
    public void run() {
        ad.notify(kind == 0 ? "clicked" : kind == 1 ? "closed" : "event", detail);
    }
}
