// Stands in for the Miterix SDK: a native ad that counts the impressions its views report.
package com.miterix.api.ads.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiterixNativeAd {

    private final Object nativeAdData;
    private final List<Object> impressions = new ArrayList<>();

    public MiterixNativeAd(Object nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    public Object getNativeAdData() {
        return nativeAdData;
    }

    public void nativeAdImpression(Object data) {
        impressions.add(data);
    }

    public int getImpressionCount() {
        return impressions.size();
    }
}
