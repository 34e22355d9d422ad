/*
 * Forwards MobileFuse banner callbacks to the APS listener, always passing the ApsAd given at
 * construction. Every event is logged; load, no-fill, render, click, error and collapse reach the
 * APS listener, with render reported as an impression and no-fill as a failed load.
 */
package com.amazon.aps_mobilefuse_adapter;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsLog;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.mobilefuse.sdk.AdError;
import com.mobilefuse.sdk.MobileFuseBannerAd;

public class ApsMobileFuseBannerListener implements MobileFuseBannerAd.Listener {
    private static final String LOGTAG = ApsMobileFuseBannerListener.class.getSimpleName();

    final ApsAdListener apsAdListener;
    final ApsAd apsAd;

    public ApsMobileFuseBannerListener(ApsAdListener apsAdListener, ApsAd apsAd) {
        this.apsAdListener = apsAdListener;
        this.apsAd = apsAd;
    }

    @Override
    public void onAdLoaded() {
        ApsLog.i(LOGTAG, "AdView Loaded");
        apsAdListener.onAdLoaded(apsAd);
    }

    @Override
    public void onAdNotFilled() {
        ApsLog.i(LOGTAG, "AdView not filled");
        apsAdListener.onAdFailedToLoad(apsAd);
    }

    @Override
    public void onAdRendered() {
        ApsLog.i(LOGTAG, "Impression fired");
        apsAdListener.onImpressionFired(apsAd);
    }

    @Override
    public void onAdClicked() {
        ApsLog.i(LOGTAG, "AdView clicked");
        apsAdListener.onAdClicked(apsAd);
    }

    @Override
    public void onAdExpired() {
        ApsLog.i(LOGTAG, "AdView Expired");
    }

    @Override
    public void onAdError(AdError adError) {
        // The AdError detail is dropped; the APS listener gets only the ad.
        ApsLog.i(LOGTAG, "AdView Error");
        apsAdListener.onAdError(apsAd);
    }

    @Override
    public void onAdExpanded() {
        ApsLog.i(LOGTAG, "AdView expanded");
    }

    @Override
    public void onAdCollapsed() {
        ApsLog.i(LOGTAG, "AdView collapsed");
        apsAdListener.onAdClosed(apsAd);
    }
}
