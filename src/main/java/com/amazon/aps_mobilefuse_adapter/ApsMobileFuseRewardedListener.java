/*
 * Forwards MobileFuse rewarded-ad callbacks to the APS listener, always passing the ApsAd captured
 * at construction; ApsMobileFuseAdapter attaches a new one on each load. The mapping matches the
 * interstitial listener's, with no-fill as a failed load and close as onAdClosed, plus one extra
 * reward event.
 */
package com.amazon.aps_mobilefuse_adapter;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsLog;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.mobilefuse.sdk.AdError;
import com.mobilefuse.sdk.MobileFuseRewardedAd;

public class ApsMobileFuseRewardedListener implements MobileFuseRewardedAd.Listener {
    private static final String LOGTAG = ApsMobileFuseRewardedListener.class.getSimpleName();

    final ApsAdListener apsAdListener;
    final ApsAd apsAd;

    public ApsMobileFuseRewardedListener(ApsAdListener apsAdListener, ApsAd apsAd) {
        this.apsAdListener = apsAdListener;
        this.apsAd = apsAd;
    }

    @Override
    public void onAdLoaded() {
        ApsLog.i(LOGTAG, "Ad Loaded Successfully");
        apsAdListener.onAdLoaded(apsAd);
    }

    @Override
    public void onAdNotFilled() {
        ApsLog.i(LOGTAG, "Ad not filled");
        apsAdListener.onAdFailedToLoad(apsAd);
    }

    @Override
    public void onAdRendered() {
        ApsLog.i(LOGTAG, "Ad Displayed Successfully");
        apsAdListener.onAdOpen(apsAd);
        apsAdListener.onImpressionFired(apsAd);
    }

    @Override
    public void onAdClicked() {
        ApsLog.i(LOGTAG, "Ad clicked");
        apsAdListener.onAdClicked(apsAd);
    }

    @Override
    public void onAdExpired() {
        ApsLog.i(LOGTAG, "Ad Expired");
    }

    @Override
    public void onAdError(AdError adError) {
        ApsLog.i(LOGTAG, "Ad Error");
        apsAdListener.onAdError(apsAd);
    }

    @Override
    public void onAdClosed() {
        ApsLog.i(LOGTAG, "Ad Closed");
        apsAdListener.onAdClosed(apsAd);
    }

    @Override
    public void onUserEarnedReward() {
        ApsLog.i(LOGTAG, "User earned reward");
        apsAdListener.onVideoCompleted(apsAd);
    }
}
