/*
 * Gates the installed-package query for the "com.nativex" key: it logs the call, checks
 * PackagemanagerBridge.isPackageManagerEnabled, and returns the real list only when the check
 * passes.
 */
package com.safedk.android.internal.partials;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class NativeXPackagemanagerBridge {

    public static List<PackageInfo> packageManagerGetInstalledPackages(PackageManager instance, int flags) {
        Logger.d("NativeXPackagemanager|SafeDK: Partial-Packagemanager> Lcom/safedk/android/internal/partials/NativeXPackagemanagerBridge;->packageManagerGetInstalledPackages(Landroid/content/pm/PackageManager;I)Ljava/util/List;");

        // A refusal returns a new, empty, mutable list instead of null, so callers can iterate it
        // as if no packages were installed.
        if (!PackagemanagerBridge.isPackageManagerEnabled("com.nativex")) {
            return new ArrayList<PackageInfo>();
        }

        return instance.getInstalledPackages(flags);
    }
}
