// Stand-in for Amazon APS's bid request: answers on the main looper with a bid for the requested slots once the app
// is registered, or with an error when it is not or a slot has no id.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(final DTBAdCallback callback) {
        final String appKey = AdRegistration.getAppKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                callback.onFailure(new AdError("APS is not registered"));
                return;
            }
            for (DTBAdSize size : sizes) {
                if (size.getSlotUUID() == null || size.getSlotUUID().isEmpty()) {
                    callback.onFailure(new AdError("No slot id"));
                    return;
                }
            }
            callback.onSuccess(new DTBAdResponse());
        });
    }
}
