// Stands in for the NativeX SDK: the host app's package, where the SDK's resources live, and its broadcast prefix.
package com.nativex.msdk.base.context;

import com.safedk.android.SafeDK;

public class SdkContextHolder {

    private static final SdkContextHolder INSTANCE = new SdkContextHolder();

    public static SdkContextHolder getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return SafeDK.getInstance().getApplicationContext().getPackageName();
    }

    /** Prefix of the SDK's broadcast actions. */
    public String getActionPrefix() {
        return getPackageName() + ".nativex";
    }
}
