// Stands in for BidMachine's native ad (R8 name nativead.g): its process callback and its click handling.
package io.bidmachine.nativead;

import io.bidmachine.AdProcessCallback;

public class g {

    private final AdProcessCallback adProcessCallback;
    public int clicksHandled;

    public g(AdProcessCallback adProcessCallback) {
        this.adProcessCallback = adProcessCallback;
    }

    public AdProcessCallback getAdProcessCallback() {
        return adProcessCallback;
    }

    /** Ends the handling of a click. */
    public static void e(g nativeAd) {
        nativeAd.clicksHandled++;
    }
}
