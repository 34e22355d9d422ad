/*
 * Checkout plugin that hands the payment URL to whichever app handles a VIEW intent. It reports
 * itself compatible on every device. openCheckout reports an error through the callback when the
 * URL is missing. Otherwise it sends the checkout-opened analytics event, logs the attempt, and
 * starts the activity through the static helper. The launched flag is public state on the instance
 * and is not written by the code here.
 */
package com.solvivo.paymentlinks.externalbrowser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.utils.AnalyticHandler
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.plugins.ICheckoutPlugin
import com.solvivo.paymentlinks.plugins.externalbrowser.ExternalBrowserPluginLifecycleObserver
import com.safedk.android.utils.Logger

internal class ExternalBrowserPlugin : ICheckoutPlugin() {
    override val tag: String = "ExternalBrowserPlugin"

    override val type = "plugin_checkout_external"
    override val version = "1.0.0"

    var launched = false

    override fun isCompatible(context: Context) = true
    override val lifecycleObserver: DefaultLifecycleObserver
        get() = ExternalBrowserPluginLifecycleObserver(this)

    override fun openCheckout(parent: CheckoutActivity, params: Bundle) {
        val url = params.getString("plugin_param_url")
        val purchaseId = params.getString("plugin_param_purchase_id")

        // The failure is reported as an error event together with its analytics event.
        if (url == null) {
            callback.onError(
                LogEvent.LogCheckoutOpenFailed(SdkError.BrowserCouldNotBeOpened.message), SdkAnalyticsEvent.EventCheckoutOpened(purchaseId), SdkError.BrowserCouldNotBeOpened, true
            )
        } else {
            // The event is sent before the activity starts, so it is recorded even if the start
            // then fails.
            AnalyticHandler.sendEvent(SdkAnalyticsEvent.EventCheckoutOpened(purchaseId), null)

            log(
                tag = "ExternalBrowserPlugin.openExternalBrowser",
                message = "Attempting to open: $url"
            )

            // The intent names no package, so the system routes it to the default handler for the
            // URL or shows a chooser.
            startBrowserActivity(parent, Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        }
    }

    companion object {
        // Logs the call before starting the activity; skips a missing intent
        @JvmStatic
        fun startBrowserActivity(context: Context, intent: Intent?) {
            // The marker log is written before the null check, so it appears even when the intent
            // is null and nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
