/*
 * Decides whether the checkout service may be started in the foreground. It first looks for
 * CheckoutService among the services in this app's manifest. On Android 9 and later it then checks
 * the FOREGROUND_SERVICE permission.
 */
package com.solvivo.paymentlinks.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.solvivo.paymentlinks.CheckoutService

internal fun Context.checkServiceRegistration(): ForegroundStartResult {
    val packageInfo = packageManager.getPackageInfo(
        packageName,
        PackageManager.GET_SERVICES
    )

    // Check if service is registered in manifest
    val serviceRegistered = packageInfo.services?.any {
        // A match needs the entry's resolved name to equal this fully qualified class name.
        it.name == CheckoutService::class.java.name
    } ?: false

    // Registration is checked first, so code 1 wins over code 0 when both checks would fail.
    if (!serviceRegistered) {
        return ForegroundPermissionResult(1)
    }

    // Check permission on Android 9+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val hasPermission = checkSelfPermission(
            Manifest.permission.FOREGROUND_SERVICE
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            return ForegroundPermissionResult(0)
        }
    }

    return ForegroundStartAllowed
}
