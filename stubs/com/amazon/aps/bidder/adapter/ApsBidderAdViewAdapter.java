// Stands in for the APS SDK: a bidder adapter that renders banners.
package com.amazon.aps.bidder.adapter;

import android.content.Context;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public interface ApsBidderAdViewAdapter {
    void loadAdView(Context context, ApsAd apsAd, ApsAdListener listener);
}
