/*
 * Receives the browser service's binding callbacks and performs the actual checkout launch. On
 * connect, it warms the browser up, creates a session stored on the plugin, marks the plugin as
 * connected and sends the checkout-opened analytics event. In TWA mode, it validates origin
 * relationships once and launches through a TwaLauncher. Otherwise, it builds a Custom Tabs intent
 * on the session and launches it. On disconnect, it unbinds the plugin's stored connection and
 * clears the session state. The TWA path uses the parsed URL, while the Custom Tab path parses the
 * raw string again.
 */
package com.solvivo.paymentlinks.customtabs

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.utils.AnalyticHandler
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.safedk.android.utils.Logger

internal class ChromeTabServiceConnection(
    private val plugin: ChromeTabPlugin,
    private val twaMode: Boolean,
    private val purchaseId: String?,
    private val origin: Uri,
    private val url: Uri,
    private val activity: CheckoutActivity,
    private val urlString: String
) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        plugin.log(tag = "ChromeTabPlugin.onCustomTabsServiceConnected", message = "name- $name, client- $client")
        client?.warmup(0)
        // A null callback means this session reports no navigation events.
        plugin.session = client.newSession(null)
        plugin.connected = true

        if (twaMode) {
            AnalyticHandler.sendEvent(SdkAnalyticsEvent.EventCheckoutOpened(purchaseId), null)
            // The guard keeps validation to one request per plugin, even if the service connects
            // again.
            if (!plugin.relationshipValidated) {
                plugin.relationshipValidated = true

                // Both relations are requested for the same origin with no extras. Their results
                // are not observed here, because the session was created without a callback.
                plugin.session?.validateRelationship(
                    CustomTabsService.RELATION_HANDLE_ALL_URLS,
                    origin,
                    null
                )
                plugin.session?.validateRelationship(
                    CustomTabsService.RELATION_USE_AS_ORIGIN,
                    origin,
                    null
                )
            }

            val builder = TrustedWebActivityIntentBuilder(url)
                .setScreenOrientation(7)

            // The launcher is created on the checkout activity and kept on the plugin.
            plugin.mTwaLauncher = TwaLauncher(activity)

            // The launch uses an empty callback, no splash screen strategy and no completion
            // callback.
            plugin.mTwaLauncher?.launch(builder, CustomTabsCallback(), null, null)
        } else {
            // The analytics event is sent in both branches before the launch is attempted.
            AnalyticHandler.sendEvent(SdkAnalyticsEvent.EventCheckoutOpened(purchaseId), null)
            val intent = CustomTabsIntent.Builder(plugin.session).build()
            launchCustomTab(intent, activity, Uri.parse(urlString))
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        plugin.log(tag = "ChromeTabPlugin.onServiceDisconnected", message = "name- $componentName")
        // The plugin's stored connection is unbound from the same activity that bound it, if one
        // is set.
        plugin.connection?.let { activity.unbindService(it) }
        plugin.session = null
        plugin.connected = false
    }

    companion object {
        // Logs the call before launching the custom tab; skips a missing URI
        @JvmStatic
        fun launchCustomTab(intent: CustomTabsIntent, context: Context, uri: Uri?) {
            // The marker log is written before the null check, so it appears even when no launch
            // follows.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            if (uri == null) {
                return
            }
            intent.launchUrl(context, uri)
        }
    }
}
