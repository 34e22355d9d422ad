// Stands in for the APS SDK: the publisher's ad listener.
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.ApsAd;

public interface ApsAdListener {
    void onAdLoaded(ApsAd ad);

    void onAdFailedToLoad(ApsAd ad);

    void onImpressionFired(ApsAd ad);

    void onAdClicked(ApsAd ad);

    void onAdError(ApsAd ad);

    void onAdOpen(ApsAd ad);

    void onAdClosed(ApsAd ad);

    void onVideoCompleted(ApsAd ad);
}
