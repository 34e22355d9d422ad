// Stands in for the MobileFuse SDK: the user's privacy choices sent with a token request (defaults only).
package com.mobilefuse.sdk.privacy;

public class MobileFusePrivacyPreferences {

    private MobileFusePrivacyPreferences() {
    }

    public static class Builder {
        public MobileFusePrivacyPreferences build() {
            return new MobileFusePrivacyPreferences();
        }
    }
}
