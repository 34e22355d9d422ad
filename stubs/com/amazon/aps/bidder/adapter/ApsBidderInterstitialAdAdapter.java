// Stands in for the APS SDK: a bidder adapter that loads and shows interstitials.
package com.amazon.aps.bidder.adapter;

import android.content.Context;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public interface ApsBidderInterstitialAdAdapter {
    void fetchInterstitialAd(Context context, ApsAd apsAd, ApsAdListener listener);

    void showInterstitialAd(Context context, ApsAd apsAd, ApsAdListener listener);
}
