// Stands in for the SafeDK runtime: the per-SDK installed-packages switch.
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;

public class PackagemanagerBridge {

    public static boolean isPackageManagerEnabled(String sdk) {
        return DexBridge.isSDKEnabled(sdk);
    }
}
