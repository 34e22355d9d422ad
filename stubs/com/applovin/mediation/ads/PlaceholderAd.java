// Stand-in for the ad a MAX ad unit loads: a plain placeholder that earns nothing. An attached Amazon bid fills it.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import java.util.Map;

final class PlaceholderAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName;

    PlaceholderAd(String adUnitId, MaxAdFormat format, Map<String, Object> localExtraParameters) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.networkName = localExtraParameters.containsKey("amazon_ad_response") ? "Amazon" : "AppLovin";
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
