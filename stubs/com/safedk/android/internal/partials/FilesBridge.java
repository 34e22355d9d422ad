// Stands in for the SafeDK runtime: the per-SDK file access switch.
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;

public class FilesBridge {

    public static boolean isFilesEnabled(String sdk) {
        return DexBridge.isSDKEnabled(sdk);
    }
}
