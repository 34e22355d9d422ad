// Stands in for a BidMachine lambda (R8-merged, kind 17): tells a fullscreen ad's listener of a viewability change.
package unnamed;

import io.bidmachine.rendering.ad.fullscreen.e;

public class TripleArgRunnable implements Runnable {

    private final e ad;
    private final io.bidmachine.util.viewabilitytracker.model.a viewability;

    public TripleArgRunnable(e ad, io.bidmachine.util.viewabilitytracker.model.a viewability,
                             io.bidmachine.ads.networks.gam_dynamic.e event, int kind) {
        this.ad = ad;
        this.viewability = viewability;
    }

    @Override
    public void run() {
        ad.notify("viewability", viewability);
    }
}
