// Stands in for BidMachine (R8 name fullscreen.c): tells the listener the ad failed to show (0) or to load (1).
package io.bidmachine.rendering.ad.fullscreen;

public class c implements Runnable {

    private final e ad;
    private final io.bidmachine.ads.networks.gam_dynamic.e error;
    private final int kind;

    public c(e ad, io.bidmachine.ads.networks.gam_dynamic.e error, int kind) {
        this.ad = ad;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        ad.notify(kind == 0 ? "showFailed" : "loadFailed", error);
    }
}
