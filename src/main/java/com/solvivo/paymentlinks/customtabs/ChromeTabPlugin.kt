/*
 * Checkout plugin that opens a payment URL in a Custom Tab or a Trusted Web Activity. openCheckout
 * reads the URL and purchase id from the Bundle and reports an error through the callback when the
 * URL is missing or no browser resolves. Otherwise it creates a ChromeTabServiceConnection and
 * binds the chosen browser's Custom Tabs service. The launch itself happens later, in that
 * connection's connected callback. The mutable fields are public so the connection can record the
 * session, connection state, relationship validation and launcher on this instance.
 */
package com.solvivo.paymentlinks.customtabs

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.DefaultLifecycleObserver
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.BrowserMode
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.plugins.ICheckoutPlugin
import com.solvivo.paymentlinks.plugins.chrometab.ChromeTabPluginLifecycleObserver
import com.google.androidbrowserhelper.trusted.TwaLauncher

internal class ChromeTabPlugin : ICheckoutPlugin() {
    override val tag: String = "ChromeTabPlugin"

    override val type = "plugin_checkout_chrome_tab"
    override val version = "1.0.0"

    var mTwaLauncher: TwaLauncher? = null
    var launchPending = false
    var connected = false
    /**
     * Set by the connection on its first TWA connect, so origin validation runs once per plugin
     * instance.
     */
    var relationshipValidated = false
    var session: CustomTabsSession? = null
    var connection: ChromeTabServiceConnection? = null

    /**
     * Each read of this getter builds a new observer instance wrapping this plugin.
     */
    override val lifecycleObserver: DefaultLifecycleObserver
        get() = ChromeTabPluginLifecycleObserver(this)

    /**
     * Uses the same resolver as openCheckout, so a plugin judged compatible has at least one
     * Custom Tabs provider at the time of the check.
     */
    override fun isCompatible(context: Context) =
        BrowserResolver.findBrowserPackage(context) != null

    override fun openCheckout(parent: CheckoutActivity, params: Bundle) {
        val url = params.getString("plugin_param_url")
        val purchaseId = params.getString("plugin_param_purchase_id")
        // A missing URL ends here with an error, and no browser lookup or binding takes place.
        if (url == null) {
            callback.onError(
                LogEvent.LogCheckoutOpenFailed(SdkError.BrowserCouldNotBeOpened.message), SdkAnalyticsEvent.EventCheckoutOpened(purchaseId), SdkError.BrowserCouldNotBeOpened, true
            )
        } else {
            // TWA is chosen only when the boot settings name TWA mode. A missing boot response or
            // any null along the chain selects a plain Custom Tab.
            val twaMode =
                ConfigManager.bootResponse?.settings?.presentation?.browserMode == BrowserMode.BROWSER_MODE_TWA

            log(tag = "ChromeTabPlugin.openCustomTab",
                message = "Attempting to open (${if (twaMode) "TWA" else "CCT"}): $url")

            // The browser is resolved again at launch time, since the set of installed or enabled
            // browsers may have changed since isCompatible ran.
            val browserPackage = BrowserResolver.findBrowserPackage(parent)
            if (browserPackage == null) {
                // The checkout activity is closed before the error is reported when no browser is
                // available.
                parent.finish()
                callback.onError(
                    LogEvent.LogCheckoutBrowserCapability(SdkError.BrowserDisabledOrNotAvailable.message), SdkAnalyticsEvent.EventCheckoutOpened(purchaseId), SdkError.BrowserDisabledOrNotAvailable, true
                )
            } else {
                val urlUri = Uri.parse(url)
                val origin = Uri.parse("https://${urlUri.host}")

                log(tag = "ChromeTabPlugin.openCustomTab", message = "Available Browser: $browserPackage")
                // Stored on the plugin so the disconnect callback can unbind this same connection
                // object.
                connection = ChromeTabServiceConnection(
                    this,
                    twaMode,
                    purchaseId,
                    origin,
                    urlUri,
                    parent,
                    url
                )

                // The bind result is only logged. When it is false, no connected callback arrives
                // and nothing is launched.
                log(tag = "ChromeTabPlugin.openCustomTab",
                    message = "Service bound: ${
                        CustomTabsClient.bindCustomTabsService(
                            parent, browserPackage, connection!!
                        )
                    }")
            }
        }
    }
}
