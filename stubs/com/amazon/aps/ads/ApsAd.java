// Stands in for the APS SDK: a won bid as the host hands it to a bidder adapter.
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;

import org.json.JSONObject;

public class ApsAd {

    private final JSONObject bridgingBidderExtra;
    private final ApsAdFormat apsAdFormat;
    private final ApsAdView adView = new ApsAdView();

    /** The bidder's extra from the bid response (placementId, adm) and the slot's format. */
    public ApsAd(JSONObject bridgingBidderExtra, ApsAdFormat apsAdFormat) {
        this.bridgingBidderExtra = bridgingBidderExtra;
        this.apsAdFormat = apsAdFormat;
    }

    public JSONObject getBridgingBidderExtra() {
        return bridgingBidderExtra;
    }

    public ApsAdFormat getApsAdFormat() {
        return apsAdFormat;
    }

    public ApsAdView getAdView() {
        return adView;
    }
}
