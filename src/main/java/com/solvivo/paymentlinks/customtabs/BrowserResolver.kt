/*
 * Picks the browser package used to open Custom Tabs. It asks the package manager for every
 * service that answers the Custom Tabs connection action. It then walks a fixed preference list
 * and returns the first listed package that is among those providers and whose application is
 * enabled. If none matches, it returns the first provider reported, or null when there are none.
 * The object holds no state between calls.
 */
package com.solvivo.paymentlinks.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.browser.customtabs.CustomTabsService

internal object BrowserResolver {

    // Browsers tried in this order before falling back to the first Custom Tabs provider
    private val PROVIDERS_ENGAGEMENT_SIGNALS = listOf<String>(
        "com.android.chrome",
        "com.sec.android.app.sbrowser",
        "com.microsoft.emmx",
        "com.brave.browser",
        "com.vivaldi.browser",
        "com.kiwibrowser.browser",
        "com.yandex.browser",
        "com.duckduckgo.mobile.android",
        "org.mozilla.firefox"
    )

    fun findBrowserPackage(context: Context): String? {
        val packageManager = context.packageManager

        // Flags 0 means no extra query options. Entries with no service info are dropped. The
        // remaining order, as the package manager reports it, decides the fallback at the end.
        val allProvidersList = packageManager.queryIntentServices(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0
        ).map { it.serviceInfo?.packageName }.mapNotNull { it }

        // The list order is the priority: an earlier listed package wins even if a later one is
        // also enabled.
        for (p in PROVIDERS_ENGAGEMENT_SIGNALS) {
            if (allProvidersList.contains(p)) {
                try {
                    val info = packageManager.getPackageInfo(p, PackageManager.GET_ACTIVITIES)
                    // A null application info counts as not enabled, so that package is skipped
                    // and the loop moves on.
                    if (info.applicationInfo?.enabled == true) {
                        return p
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // not installed, ignore
                }
            }
        }
        // For example, with only one unlisted provider installed, that provider is returned here
        // without the enabled check applied above.
        return allProvidersList.firstOrNull()
    }
}
