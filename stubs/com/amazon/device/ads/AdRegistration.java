// Stand-in for Amazon APS's registration: keeps the app key, context and the settings the app gives it.
package com.amazon.device.ads;

import android.content.Context;

/**
 * Only stores what it is given; unlike the APS SDK, getInstance starts no SDK initialisation.
 */
public class AdRegistration {
    private static AdRegistration instance;
    private static String appKey;
    private static Context context;
    private static DTBAdNetworkInfo adNetworkInfo;
    private static String[] mraidSupportedVersions;
    private static MRAIDPolicy mraidPolicy;

    public static AdRegistration getInstance(String appKey, Context context) {
        AdRegistration.appKey = appKey;
        AdRegistration.context = context.getApplicationContext();
        if (instance == null) instance = new AdRegistration();
        return instance;
    }

    static String getAppKey() {
        return appKey;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo adNetworkInfo) {
        AdRegistration.adNetworkInfo = adNetworkInfo;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidSupportedVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
