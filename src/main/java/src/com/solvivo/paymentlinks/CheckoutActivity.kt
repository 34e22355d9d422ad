/*
 * Shows checkout in a transparent, full-screen window, and depends on the CheckoutController
 * singleton: with no controller it finishes in onCreate and again in any onResume. In the launch
 * path, onCreate chooses a plugin type from the boot response's browser mode and may start and
 * bind CheckoutService. It then hands the plugin a bundle holding the url and the current purchase
 * id. pluginType links the launch to later deep links, and serviceIntent ties the started service
 * to this instance so that onDestroy can stop it.
 */
package com.solvivo.paymentlinks

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.solvivo.paymentlinks.checkout.ActivityState
import com.solvivo.paymentlinks.checkout.CheckoutController
import com.solvivo.paymentlinks.checkout.CheckoutServiceBinder
import com.solvivo.paymentlinks.checkout.CheckoutServiceConnection
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.BrowserMode
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.utils.ForegroundPermissionResult
import com.solvivo.paymentlinks.utils.checkServiceRegistration
import com.solvivo.paymentlinks.utils.ForegroundStartAllowed

/**
 * Hosts a checkout plugin. Started with a url_key extra, it picks and launches a plugin and stays
 * open. Started with a data URI, it finishes: deep links reach a plugin only through the instance
 * that launched it, in onNewIntent.
 */
internal class CheckoutActivity : ComponentActivity() {
    val activityState = ActivityState()
    // Empty until this instance launches a plugin, so a deep link that starts a fresh instance
    // finds no plugin to forward to.
    private var pluginType = ""
    /**
     * Never assigned in this class; it stays null here unless it is set from elsewhere in the
     * module.
     */
    internal var serviceBinder: CheckoutServiceBinder? = null
    internal var serviceConnection: CheckoutServiceConnection? = null
    /**
     * Non-null only when this instance started the foreground service, which is the condition
     * onDestroy checks.
     */
    internal var serviceIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (CheckoutController.getInstance() == null) {
            finish()
            return
        }

        val isPortraitLocked = ConfigManager.sessionInfo.isPortraitLockEnabled
        // The session flag is read once, at creation, and this code does not apply a later change
        // to this instance.
        if (isPortraitLocked) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        // The bars are hidden but reappear briefly on a swipe, and content stays laid out inside
        // the system bar areas.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).run {
            hide(WindowInsetsCompat.Type.statusBars())
            hide(WindowInsetsCompat.Type.navigationBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        Logger.log(null, "$TAG.onCreate", "Browser activity created")

        val dataUri = intent.data
        val url = intent.getStringExtra("url_key")

        Logger.log(null, "$TAG.handleIntent", "Intent handler triggered, data: ${dataUri}, url: ${url}")
        if (dataUri == null && CheckoutController.getInstance() != null) {
            // The url was already copied into a local, so clearing the extra from the held intent
            // does not affect this launch.
            this@CheckoutActivity.intent.removeExtra("url_key")

            if (url != null) {
                val metaData = Bundle()
                metaData.putString("plugin_param_url", url)
                // The purchase id may be null, in which case the plugin gets a null value for that
                // key.
                metaData.putString("plugin_param_purchase_id", CheckoutController.getInstance()?.getCurrentPurchaseId())

                // External mode always wins. Any other or missing mode, including a null boot
                // response, falls to webview when ConfigManager.isWebViewMode() is true and to the
                // Chrome tab plugin otherwise.
                pluginType = when (ConfigManager.bootResponse?.settings?.presentation?.browserMode) {
                    BrowserMode.BROWSER_MODE_EXTERNAL -> "plugin_checkout_external"
                    else -> if (ConfigManager.isWebViewMode()) "plugin_checkout_webview"
                    else "plugin_checkout_chrome_tab"
                }

                // Only the external and Chrome tab plugin types can start the foreground service,
                // and only when checkout service mode is enabled.
                if (pluginType != "plugin_checkout_webview") {
                    if (ConfigManager.sessionInfo.isCheckoutServiceEnabled) {
                        when (val permission = this@CheckoutActivity.checkServiceRegistration()) {
                            is ForegroundPermissionResult -> {
                                // Codes 0 and 1 each log their own event, and any other code is
                                // ignored; no service is started in this branch.
                                when (permission.code) {
                                    0 -> Logger.log(LogEvent.LogCheckoutForegroundServicePermission)
                                    1 -> Logger.log(LogEvent.LogCheckoutForegroundServiceManifest)
                                }
                            }

                            is ForegroundStartAllowed -> {
                                Logger.log(null, "$TAG.startCheckoutService", "Starting foreground service")
                                serviceConnection = CheckoutServiceConnection(this@CheckoutActivity)
                                serviceIntent = Intent(this@CheckoutActivity, CheckoutService::class.java)
                                serviceIntent!!.run {
                                    ContextCompat.startForegroundService(this@CheckoutActivity, this)
                                    bindService(this, serviceConnection!!, BIND_DEBUG_UNBIND)
                                }
                            }
                        }
                    }
                }

                Logger.log(null, "$TAG.launchPlugin", "Launching plugin - $pluginType")
                // When the chain before ?: yields null, for instance because no plugin of this
                // type is registered, the failure is reported through handleCheckoutError with
                // BrowserDisabledOrNotAvailable.
                CheckoutController.getInstance()?.findPlugin(pluginType)?.launch(this, metaData) ?: CheckoutController.getInstance()
                    ?.handleCheckoutError(
                        LogEvent.LogCheckoutOpenFailed(SdkError.BrowserDisabledOrNotAvailable.message),
                        SdkAnalyticsEvent.EventCheckoutOpened(CheckoutController.getInstance()?.getCurrentPurchaseId()),
                        SdkError.BrowserDisabledOrNotAvailable,
                        null,
                        true)
            } else {
                Logger.log(null, "$TAG.handleIntent", "No action taken, finishing.")
                finish()
            }

            // Returning here skips the finish() at the end, which is what keeps the activity open
            // after a launch.
            return
        }

        if (dataUri != null) {
            CheckoutController.getInstance()?.findPlugin(pluginType)?.onDeepLinkReceived(dataUri)
        }

        this@CheckoutActivity.finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the service only if this instance started it, so an instance that launched the
        // webview plugin or lacked permission has nothing to stop.
        if (serviceIntent != null) {
            stopService(serviceIntent)
        }
    }

    /**
     * setIntent is not called, so getIntent keeps returning the intent that created the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Deep links reaching this instance go to the plugin chosen at launch, if it launched one.
        intent?.data?.let { dataUri ->
            CheckoutController.getInstance()?.findPlugin(pluginType)?.onDeepLinkReceived(dataUri)
        }
    }

    override fun onResume() {
        super.onResume()

        // The controller may be gone by the time the user returns, so the activity finishes rather
        // than show checkout with no controller behind it.
        if (CheckoutController.getInstance() == null) {
            finish()
        }
    }

    companion object {
        private const val TAG = "CheckoutActivity"

    }
}
