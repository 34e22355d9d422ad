// Stands in for the MobileFuse SDK: a bidding token request for one partner.
package com.mobilefuse.sdk.internal;

import com.mobilefuse.sdk.internal.bidding.Partner;
import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences;

public class MobileFuseBiddingTokenRequest {

    public static final Companion Companion = new Companion();

    public final Partner partner;
    public final MobileFusePrivacyPreferences privacyPreferences;

    private MobileFuseBiddingTokenRequest(Partner partner, MobileFusePrivacyPreferences privacyPreferences) {
        this.partner = partner;
        this.privacyPreferences = privacyPreferences;
    }

    public static final class Companion {
        private Companion() {
        }

        public MobileFuseBiddingTokenRequest forPartner(Partner partner, MobileFusePrivacyPreferences privacyPreferences) {
            return new MobileFuseBiddingTokenRequest(partner, privacyPreferences);
        }
    }
}
