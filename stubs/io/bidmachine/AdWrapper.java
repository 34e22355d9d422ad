// Stands in for BidMachine's ad holder: the ad whose listener hears of failures.
package io.bidmachine;

import android.util.Log;

public class AdWrapper {

    public final Ad ad;

    public AdWrapper(Ad ad) {
        this.ad = ad;
    }

    /** An ad with its listener. */
    public static class Ad {
        public AdListener listener;

        public void log(String message) {
            Log.d("BidMachineAd", message);
        }
    }
}
