// Stands in for the APS SDK: a bidder adapter that loads and shows rewarded ads.
package com.amazon.aps.bidder.adapter;

import android.content.Context;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public interface ApsBidderRewardedAdAdapter {
    void loadRewardedAd(Context context, ApsAd apsAd, ApsAdListener listener);

    void showRewaredAd(Context context, ApsAd apsAd, ApsAdListener listener);
}
