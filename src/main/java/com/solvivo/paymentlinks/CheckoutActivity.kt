/*
 * Launches and tracks a checkout from an otherwise empty, see-through activity. On creation it
 * sets a transparent window and hides the system bars. It then either hands a URL from the
 * `url_key` extra to a checkout plugin or passes a data URI to a plugin, and finishes. With no
 * live `CheckoutController` instance it closes, both in `onCreate` and again in `onResume`. The
 * plugin type comes from the plugin config and the web-view mode in `ConfigManager`. For other
 * types, `startCheckoutService` may start and bind `CheckoutService`, which `onDestroy` stops
 * through the kept `serviceIntent`.
 */
package com.solvivo.paymentlinks

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.f
import com.solvivo.paymentlinks.config.ConfigManager
import unnamed.AppLogger
import unnamed.BrowserMode
import unnamed.BrowserModeErrorType
import unnamed.CheckoutController
import unnamed.CheckoutServiceConnection
import unnamed.CheckoutUtils
import unnamed.ErrorEvent
import unnamed.ForegroundServiceManifestError
import unnamed.ForegroundServiceStarter
import unnamed.InsetsHelper
import unnamed.InsetsHelper23
import unnamed.InsetsHelper26
import unnamed.LogCheckoutForegroundServicePermission
import unnamed.PurchaseIdError
import unnamed.ReleaseCallback
import unnamed.ServiceCheckError
import unnamed.ServiceMode
import unnamed.TaskHolder

internal class CheckoutActivity : ComponentActivity() {
    /**
     * Set only when `startCheckoutService` starts the service, so it stays null and `onDestroy`
     * stops nothing when no service was started.
     */
    private var serviceIntent: Intent? = null
    /**
     * Assigned together with the `bindService` call in `startCheckoutService`.
     */
    private var serviceConnection: CheckoutServiceConnection? = null
    private val pendingTasks = TaskHolder(13)
    // Empty until this instance launches a plugin, so a deep link that starts a fresh instance
    // finds no plugin to forward to.
    private var pluginType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Plugins and purchase IDs come only from the controller, so without it the activity
        // closes before touching the window or the intent.
        if (CheckoutController.instance == null) {
            finish()
            return
        }

        val sessionInfoModel = ConfigManager.getSessionInfo()

        if (sessionInfoModel.isPortraitLockEnabled) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // No content view is set, so a transparent background and status bar keep this activity
        // from hiding what lies beneath it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        CheckoutUtils.setupWindow(window, true)

        val decorView = window.decorView
        val callback = ReleaseCallback(decorView)

        // The helper is chosen by API level: R and above, O through Q with `InsetsHelper26`, older
        // with `InsetsHelper23`; each receives the same `ReleaseCallback` built on the decor view.
        val insetsHelper: InsetsHelper = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> f(window.insetsController, callback).also { it.h = window }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> InsetsHelper26(window, callback)
            else -> InsetsHelper23(window, callback)
        }

        insetsHelper.hide(WindowInsetsCompat.Type.statusBars())
        insetsHelper.hide(WindowInsetsCompat.Type.navigationBars())
        insetsHelper.applyChanges()

        AppLogger.log(location = "CheckoutActivity.onCreate", message = "Browser activity created")

        val data = intent.data
        val url = intent.getStringExtra("url_key")
        AppLogger.log(
            location = "CheckoutActivity.handleIntent",
            message = "Intent handler triggered, data: $data, url: $url"
        )

        // A launch request carries no data URI but a `url_key` extra. The extra is removed first,
        // so if this activity is recreated with the same intent it finds no URL, logs no action
        // and finishes rather than launching a second checkout.
        if (data == null && CheckoutController.instance != null) {
            intent.removeExtra("url_key")

            if (url != null) {
                // The plugin gets the URL and the current purchase ID, which may be null.
                val parameters = bundleOf("plugin_param_url" to url)
                parameters.putString(
                    "plugin_param_purchase_id",
                    CheckoutController.instance?.getCurrentPurchaseId(),
                )

                val config = ConfigManager.getPluginConfig()
                // External mode in the plugin config takes precedence, then web-view mode from the
                // boot response, then a Chrome tab. For example, a null plugin config with a
                // web-view boot response gives `plugin_checkout_webview`.
                pluginType = when {
                    config?.browserConfig?.settings?.mode == BrowserMode.BROWSER_MODE_EXTERNAL -> {
                        "plugin_checkout_external"
                    }

                    ConfigManager.isWebViewMode() -> "plugin_checkout_webview"
                    else -> "plugin_checkout_chrome_tab"
                }

                // The foreground service is considered only for the external and Chrome tab types,
                // and only when the session enables it.
                if (pluginType != "plugin_checkout_webview") {
                    if (sessionInfoModel.isCheckoutServiceEnabled) {
                        startCheckoutService()
                    }
                }

                AppLogger.log(
                    location = "CheckoutActivity.launchPlugin",
                    message = "Launching plugin - $pluginType"
                )

                CheckoutController.instance?.findPlugin(pluginType)?.let {
                    it.log(
                        tag = "${it.pluginName}.launch",
                        message = "Setting lifecycle observer (state - ${lifecycle.currentState})"
                    )

                    // Clears any observer left from an earlier launch, registers a fresh one on
                    // this activity's lifecycle, then launches.
                    it.observer = null
                    lifecycle.addObserver(it.createObserver())
                    it.launch(this, parameters)
                    // Returns without `finish`, so the activity stays open while the plugin runs.
                    return
                }

                // No plugin is available for the chosen type: report the failure
                CheckoutController.instance?.let { controller ->
                    val errorType = BrowserModeErrorType.getDefaultType()
                    // Reports the default browser-mode error with the current purchase ID. The
                    // return below also skips `finish`, leaving the activity open.
                    controller.handleCheckoutError(
                        ErrorEvent(errorType.description),
                        PurchaseIdError(CheckoutController.instance?.getCurrentPurchaseId()),
                        errorType,
                        null,
                        true
                    )
                }
                return
            }

            AppLogger.log(
                location = "CheckoutActivity.handleIntent",
                message = "No action taken, finishing."
            )
            // Neither a URI nor a URL was given, so there is nothing to do.
            finish()
            return
        }

        // pluginType is assigned only on the launch path above; here it is still empty.
        if (data != null) {
            CheckoutController.instance?.findPlugin(pluginType)?.handleUri(data)
        }

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the foreground service started for this checkout, if one was.
        serviceIntent?.let {
            stopService(it)
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        if (newIntent == null) {
            return
        }

        // Only intents carrying a data URI are passed on, to the plugin matching the `pluginType`
        // this instance launched.
        val data = newIntent.data ?: return

        CheckoutController.instance?.findPlugin(pluginType)?.handleUri(data)
    }

    override fun onResume() {
        super.onResume()

        // Re-checks the controller on every resume; without one the activity closes.
        if (CheckoutController.instance == null) {
            finish()
        }
    }

    /**
     * Asks `CheckoutUtils` whether a foreground service can run. It logs the reason when not, and
     * otherwise starts `CheckoutService` and binds to it.
     */
    private fun startCheckoutService() {
        val result = CheckoutUtils.checkForegroundService(this)

        if (result is ServiceCheckError) {
            // Code 0 is logged as `ForegroundServiceManifestError` and 1 as
            // `LogCheckoutForegroundServicePermission`. Other codes log nothing, and in every
            // error case no service is started.
            when (result.code) {
                0 -> AppLogger.log(event = ForegroundServiceManifestError)
                1 -> AppLogger.log(event = LogCheckoutForegroundServicePermission)
            }
            return
        }

        // A result that is neither `ServiceCheckError` nor `ServiceMode` starts nothing.
        if (result is ServiceMode) {

            AppLogger.log(
                location = "CheckoutActivity.startCheckoutService",
                message = "Starting foreground service"
            )

            val connection = CheckoutServiceConnection(this, 1)
            serviceConnection = connection

            val intent = Intent(this, CheckoutService::class.java)
            serviceIntent = intent

            // From O onward the start is delegated to `ForegroundServiceStarter`;
            // `CheckoutService` promotes itself with `startForeground` in `onStartCommand`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ForegroundServiceStarter.start(this, intent)
            } else {
                startService(intent)
            }

            bindService(intent, connection, Context.BIND_DEBUG_UNBIND)
        }
    }
}
