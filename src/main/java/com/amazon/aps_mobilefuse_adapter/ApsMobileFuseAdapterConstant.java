/*
 * Adapter constants: its version, the minimum MobileFuse version, the SDK class name probed in the
 * constructor, and keys for bridging extras and the signal map.
 */
package com.amazon.aps_mobilefuse_adapter;

public interface ApsMobileFuseAdapterConstant {

    String ADAPTER_VERSION = "2.0.1";
    String ADAPTER_NAME = "APSMobileFuseAndroidAdapter";

    String MIN_REQUIRED_VERSION = "1.11.0";
    String MOBILEFUSE_PACKAGE_NAME = "com.mobilefuse.sdk.MobileFuse";

    String PLACEMENT_ID = "placementId";
    String CREATIVE_MARKUP = "adm";
    String BIDDER_NAME_KEY = "bidderName";
    String BIDDER_NAME = "mfx";
    String TOKEN_KEY = "token";
}
