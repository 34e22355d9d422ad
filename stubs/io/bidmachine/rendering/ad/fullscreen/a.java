// Stands in for BidMachine (R8 name fullscreen.a): tells the fullscreen ad's listener that its state changed.
package io.bidmachine.rendering.ad.fullscreen;

public class a implements Runnable {

    private final e ad;

    public a(e ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.notify("stateChanged", ad.a);
    }
}
