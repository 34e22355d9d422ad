/*
 * Opens hosted checkout pages and tracks the one purchase in progress, using the boot response
 * held by ConfigManager and a list of registered browser plugins. sendBootRequest fetches the boot
 * response, and plugins are added through registerPlugin. setBrowserMode can then switch
 * presentation to a mode whose plugin is registered. openCheckout validates its input, checks the
 * expected plugin, builds the final URL and starts CheckoutActivity. sessionToken and
 * currentPurchaseId are set there and cleared by the success and error handlers, which also report
 * to the caller's ICheckoutPurchase callback and to analytics.
 */
package com.solvivo.paymentlinks.checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.BrowserMode
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.utils.AnalyticHandler
import com.solvivo.paymentlinks.utils.ForegroundStartAllowed
import com.solvivo.paymentlinks.utils.checkServiceRegistration
import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.FlowSubscription
import com.solvivo.paymentlinks.network.data.dto.request.BootRequestDTO
import com.solvivo.paymentlinks.plugins.ICheckoutPlugin
import com.solvivo.paymentlinks.usecase.GetBootUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale

/**
 * prevContext, checkoutCallback and currentPurchaseId are lateinit. Reading any of them before it
 * is assigned throws UninitializedPropertyAccessException, so callers must set prevContext and
 * checkoutCallback before booting or opening checkout.
 */
internal class CheckoutController {
    lateinit var checkoutCallback: ICheckoutPurchase
    var sessionToken: String? = null
    var checkoutActive: Boolean = false
    lateinit var prevContext: Context
    /**
     * Assigned only inside openCheckout once URL parsing yields a path. Calling
     * getCurrentPurchaseId earlier throws, and after a success or error it holds "".
     */
    internal lateinit var currentPurchaseId: String
    /**
     * The SupervisorJob keeps one failed child coroutine, such as a boot request, from cancelling
     * the rest of the scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Plain ArrayList with no duplicate check, so registering two plugins of the same type keeps
     * both and findPlugin returns the earlier one.
     */
    private val plugins = ArrayList<ICheckoutPlugin>()
    private val pluginRegistry = CheckoutPluginCallback()

    companion object {
        @Volatile
        internal var instance: CheckoutController? = null
        val lock = Any()

        fun getInstance() = instance

        // Reads prevContext.packageName, so prevContext must already be assigned or this throws
        // before any request is built.
        fun sendBootRequest(controller: CheckoutController) {
            val bootUc = GetBootUseCase()
            val bootRequest = BootRequestDTO(
                environment = ConfigManager.getConfig()?.environment,
                language = Locale.getDefault().toString(),
                customerId = ConfigManager.getSessionInfo().customerId,
                deviceId = ConfigManager.getDeviceInfo().deviceId,
                screen = ConfigManager.getDeviceInfo().screenInfoModel.getScreenInfo(),
                deviceModel = ConfigManager.getDeviceInfo().deviceModel,
                deviceManufacturer = ConfigManager.getDeviceInfo().deviceManufacturer,
                packageName = controller.prevContext.packageName,
                sdkV = "Android 1.6.0",
                sdkType = ConfigManager.getSessionInfo().engineName,
                platform = "Android",
                apiLevel = "2"
            )

            // Callbacks are attached before the request is launched in the controller's scope
            val bootSubscription = FlowSubscription(bootUc.execute(bootRequest))
            // The request is logged; success stores the boot response and reports onInitialized,
            // failure reports onInitializeFailed.
            bootSubscription.onLoading = BootRequestLogger
            bootSubscription.onSuccess = BootSuccessHandler(controller)
            bootSubscription.onFailure = BootFailHandler(controller)
            bootSubscription.collectIn(controller.scope)
        }

    }

    /**
     * The plugin gets the shared registry callback before it is added to the list. The result
     * lists every registered type in registration order, duplicates included.
     */
    fun registerPlugin(plugin: ICheckoutPlugin): List<String> {
        if (instance == null) {
            throw SdkInitException("Cannot register plugins before SDK init", NullPointerException())
        }
        plugin.register(pluginRegistry)
        plugins.add(plugin)
        return plugins.map { it.type }
    }

    fun getCurrentPurchaseId(): String {
        return currentPurchaseId
    }

    /**
     * Returns the mode that is in force afterwards. That is the requested string when the switch
     * succeeds, otherwise the boot response's current mode.
     */
    fun setBrowserMode(browserMode: String): String {
        val bootCopy = ConfigManager.getBootResponse()
            ?: throw SdkInitException("Cannot set browser mode before init", NullPointerException())
        val normalizedBrowserMode = BrowserMode.entries.find { it.type == browserMode }
        // When overrideConfig is true, no switch is attempted and the stored mode is returned
        // unchanged.
        if (!bootCopy.settings.presentation.overrideConfig) {
            // TWA and CCT both need the chrome tab plugin. An unrecognised string maps to null,
            // which counts as unsupported.
            val requiredPlugin = when (normalizedBrowserMode) {
                BrowserMode.BROWSER_MODE_TWA -> "plugin_checkout_chrome_tab"
                BrowserMode.BROWSER_MODE_CCT -> "plugin_checkout_chrome_tab"
                BrowserMode.BROWSER_MODE_WEBVIEW -> "plugin_checkout_webview"
                BrowserMode.BROWSER_MODE_EXTERNAL -> "plugin_checkout_external"
                null -> null
            }
            val pluginSupported = if (requiredPlugin != null) findPlugin(requiredPlugin) != null else false
            Logger.log(
                tag = "CheckoutController.isBrowserModeSupported",
                message = "$normalizedBrowserMode supported: $pluginSupported"
            )
            // For example, if CCT is requested but only the webview plugin is registered,
            // findPlugin returns null and the stored mode is returned.
            if (!pluginSupported) {
                return bootCopy.settings.presentation.browserMode.type
            }
            if (normalizedBrowserMode == null) {
                return bootCopy.settings.presentation.browserMode.type
            }

            // The boot response is rebuilt through nested copies and stored whole, so other
            // readers see either the old or the new settings.
            val newPresentation = bootCopy.settings.presentation.copy(browserMode = normalizedBrowserMode)
            val newSettings = bootCopy.settings.copy(presentation = newPresentation)
            val newBootResponse = bootCopy.copy(settings = newSettings)
            ConfigManager.setBootResponse(newBootResponse)
            // The boot log entry is rebuilt from the new response so that its URLs and severity
            // match what was just stored.
            ConfigManager.setBootLog(BootLogModel(
                logUrl = newBootResponse.paths.logUrl,
                eventsUrl = newBootResponse.paths.eventsUrl,
                severity = newBootResponse.settings.logs.severity
            ))
            Logger.log(LogEvent.LogSetBrowserMode(browserMode))
            return browserMode
        }
        return bootCopy.settings.presentation.browserMode.type
    }

    /**
     * Checks run in a fixed order, and each failure reports through handleCheckoutError and
     * returns: initialisation, the optional URL pattern, the purchase id pattern, plugin
     * capability, path extraction, then the HTTPS check.
     */
    fun openCheckout(purchaseId: String, parsedUrl: String, isCheckoutParsedUrlValidationEnabled: Boolean) {
        Logger.log(LogEvent.LogCheckoutOpen(purchaseId, parsedUrl))
        val boot = ConfigManager.getBootResponse()
        if (boot == null) {
            throw SdkInitException("Cannot open checkout before init", NullPointerException())
        }
        if (isCheckoutParsedUrlValidationEnabled) {
            // An empty or missing pattern list falls back to the default. containsMatchIn accepts
            // a match anywhere in the string, so the default only requires some non-space text
            // followed by '#'. For example, "abc#x" passes and "abc" fails.
            val pattern = (boot.validations?.parsedUrl?.takeIf { it.isNotEmpty() } ?: listOf("\\S+#"))
                .map { Regex(it) }
            if (pattern.none { it.containsMatchIn(parsedUrl) }) {
                handleCheckoutError(
                    LogEvent.LogCheckoutInvalidUrl(parsedUrl),
                    SdkAnalyticsEvent.EventCheckoutOpened(purchaseId),
                    SdkError.InvalidArgumentParsedUrl)
                return
            }
        }
        // With the default pattern, an empty or all-whitespace purchase id is rejected. Any one
        // matching pattern is enough.
        val orderIdPattern = (boot.validations?.purchaseId?.takeIf { it.isNotEmpty() } ?: listOf("\\S+"))
            .map { Regex(it) }
        val isOrderIdValid = orderIdPattern.find { it.containsMatchIn(purchaseId) }
        if (isOrderIdValid == null) {
            handleCheckoutError(
                LogEvent.LogCheckoutInvalidPurchaseId(purchaseId),
                SdkAnalyticsEvent.EventCheckoutOpened(purchaseId),
                SdkError.InvalidArgumentPurchaseId(purchaseId))
            return
        }
        // Can throw rather than return false when the SDK instance is null or the browser mode is
        // unknown; see getExpectedPluginType.
        if (!checkCapabilities()) {
            val error = SdkError.BrowserDisabledOrNotAvailable
            handleCheckoutError(
                LogEvent.LogCheckoutBrowserCapability(error.message),
                SdkAnalyticsEvent.EventCheckoutOpened(purchaseId),
                error
                )
            return
        }

        val modifiedUrl = Uri.parse(parsedUrl)
        // If the parsed URI has no path, the block is skipped and the result is null, which leads
        // to BrowserCouldNotBeOpened below. A path "/abc123" yields the token "abc123".
        val urlCreatedSuccessfully = modifiedUrl.path?.removePrefix("/")?.also { token ->
            val sessionToken = token.substringBefore('#')
            this.sessionToken = sessionToken
            // State is set before the final URL is checked. An HTTPS failure below still clears it
            // again through handleCheckoutError.
            this.currentPurchaseId = purchaseId
            val browserMode = ConfigManager.getBootResponse()?.settings?.presentation?.browserMode?.type ?: ""
            val finalUrl = when {
                // The wrapper URL is built by plain string concatenation; only the token is
                // URL-encoded, the other query values are not, unlike the buildUpon branches below.
                boot.settings.presentation.useCheckoutWrapper -> {
                    "${boot.paths.wrapperUrl}/?sessionToken=${Uri.encode(sessionToken)}&url=${modifiedUrl.scheme}://${modifiedUrl.authority}&checkoutToken=${ConfigManager.getConfig()?.checkoutPublicKey}&sdkV=1.6.0&identifier=${ConfigManager.getVersionInfo().packageName.substringAfterLast(".")}&platform=android&browserType=${browserMode}"
                }
                // The webview branch adds no redirectUrl. Only the remaining modes pass one back
                // to the app.
                ConfigManager.isWebViewMode() -> {
                    modifiedUrl.buildUpon()
                        .appendQueryParameter("cot", ConfigManager.getConfig()?.checkoutPublicKey)
                        .appendQueryParameter("platform", "android")
                        .appendQueryParameter("browserType", browserMode)
                        .build()
                        .toString()
                }
                else -> {
                    val packageName = ConfigManager.getVersionInfo().packageName.substringAfterLast(".")
                    val redirectUrl = "acnative-$packageName://action"
                    modifiedUrl.buildUpon()
                        .appendQueryParameter("cot", ConfigManager.getConfig()?.checkoutPublicKey)
                        .appendQueryParameter("platform", "android")
                        .appendQueryParameter("browserType", browserMode)
                        .appendQueryParameter("redirectUrl", redirectUrl)
                        .build()
                        .toString()
                }
            }

            // The wrapper branch passes only if wrapperUrl itself starts with https.
            if (!URLUtil.isHttpsUrl(finalUrl)) {
                handleCheckoutError(
                    LogEvent.LogCheckoutInvalidFinalUrl(finalUrl),
                    SdkAnalyticsEvent.EventCheckoutOpened(purchaseId),
                    SdkError.BrowserCouldNotBeOpened
                )
                // This returns from openCheckout itself, because the lambda passed to also is
                // inline, so the urlCreatedSuccessfully check is never reached on this path.
                return
            }

            // The URL travels to CheckoutActivity under the "url_key" extra. REORDER_TO_FRONT
            // brings an existing CheckoutActivity forward instead of stacking another one.
            val intent = Intent(prevContext, CheckoutActivity::class.java).apply {
                putExtra("url_key", finalUrl)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            Logger.log(LogEvent.LogCheckoutAboutToOpen(sessionToken, finalUrl, browserMode))
            prevContext.startActivitySafely(intent)
        } != null

        if (!urlCreatedSuccessfully) {
            val error = SdkError.BrowserCouldNotBeOpened

            handleCheckoutError(
                LogEvent.LogCheckoutOpenFailed(error.message),
                SdkAnalyticsEvent.EventCheckoutOpened(purchaseId),
                error)
            return
        }
    }

    fun setCheckoutServiceMode(isEnabled: Boolean): Boolean {
        Logger.log(
            tag = "CheckoutController.setCheckoutServiceMode",
            message = "isEnabled: $isEnabled"
        )
        val sessionInfo = ConfigManager.getSessionInfo()
        // The service mode can only turn on when CheckoutService is declared in the manifest and
        // the foreground-service permission is granted; otherwise the request is stored as false.
        val hasService = prevContext.checkServiceRegistration() is ForegroundStartAllowed
        // The stored value is read back and returned. A true request without the registered
        // service therefore returns false.
        val enabled = isEnabled && hasService
        sessionInfo.isCheckoutServiceEnabled = enabled
        val checkoutServiceEnabled = sessionInfo.isCheckoutServiceEnabled
        Logger.log(LogEvent.LogSetCheckoutService(isEnabled = checkoutServiceEnabled))
        return checkoutServiceEnabled
    }

    fun checkCapabilities(): Boolean {
        Logger.log(
            tag = "CheckoutController.checkCapabilities",
            message = "Checking capabilities")

        // No registered plugin of the expected type, or one that reports incompatible with
        // prevContext, gives false.
        val plugin = plugins.find { it.type == getExpectedPluginType() }
        val pluginValid = plugin?.isCompatible(prevContext) ?: false
        val currentBrowserMode = getBootBrowserMode()
        Logger.log(
            tag = "CheckoutController.isPluginCompatible",
            message = "${currentBrowserMode}: $pluginValid"
        )
        return pluginValid
    }

    private fun getBootBrowserMode(): BrowserMode? {
        return ConfigManager.getBootResponse()?.settings?.presentation?.browserMode
    }

    // Maps the configured browser mode to the type of the plugin that handles it
    private fun getExpectedPluginType(): String {
        if (instance == null) {
            throw SdkInitException("Cannot get browser mode before SDK init", NullPointerException())
        }
        val currentBrowserMode = getBootBrowserMode()
        // EXTERNAL is tested before webview mode, so it wins even when isWebViewMode is true. A
        // null or other mode outside webview mode throws TypeNotPresentException.
        return when {
            currentBrowserMode == BrowserMode.BROWSER_MODE_EXTERNAL -> "plugin_checkout_external"
            ConfigManager.isWebViewMode() -> "plugin_checkout_webview"
            currentBrowserMode == BrowserMode.BROWSER_MODE_CCT -> "plugin_checkout_chrome_tab"
            currentBrowserMode == BrowserMode.BROWSER_MODE_TWA -> "plugin_checkout_chrome_tab"
            else -> throw TypeNotPresentException(BrowserMode::class.java.name, Throwable("Unknown browserMode: $currentBrowserMode"))
        }
    }

    fun findPlugin(pluginType: String): ICheckoutPlugin? {
        return plugins.firstOrNull { it.type == pluginType }
    }

    /**
     * Steps run in order: analytics with the error code, the caller's onPurchaseFailed, the log
     * entry, then clearing the session token and purchase id. checkoutCallback must be assigned or
     * this throws.
     */
    fun handleCheckoutError(
        logEvent: LogEvent,
        analyticsEvent: SdkAnalyticsEvent,
        sdkError: SdkError,
        orderResponse: OrderResponseModel? = null,
        shouldReturn: Boolean = false
    ) {
        Logger.log(
            tag = "CheckoutController.handleCheckoutError",
            message = "$sdkError, order: $orderResponse"
        )
        AnalyticHandler.sendEvent(analyticsEvent, sdkError.code)

        checkoutCallback.onPurchaseFailed(sdkError, orderResponse)
        Logger.log(logEvent, sdkError = sdkError)

        this.sessionToken = ""
        this.currentPurchaseId = ""
        // When shouldReturn is true, prevContext's own class is started with REORDER_TO_FRONT to
        // bring that screen back in front of checkout.
        if (shouldReturn) {
            Logger.log(
                tag = "CheckoutController.returnToPreviousActivity",
                message = "Launching previous activity"
            )
            val intent = Intent(prevContext, prevContext::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            prevContext.startActivitySafely(intent)
        }
    }

    /**
     * The purchase id is read for the analytics event before both fields are cleared to "". The
     * success event carries a null code.
     */
    fun handleCheckoutSuccess(orderResponse: OrderResponseModel?) {
        val successAnalyticsEvent =
            SdkAnalyticsEvent.EventPaymentStatus(getCurrentPurchaseId(), SdkAnalyticsEvent.PaymentStatus.SUCCESS)

        AnalyticHandler.sendEvent(successAnalyticsEvent, null)
        Logger.log(tag = "CheckoutController.handleCheckoutSuccess", message = "orderResponse: $orderResponse")
        checkoutCallback.onPurchaseSuccess(orderResponse)
        this.sessionToken = ""
        this.currentPurchaseId = ""
    }

    fun handleCancelSessionFail(error: InternalSdkError?, orderResponse: OrderResponseModel?) {
        Logger.log(tag = "CheckoutController.onCancelSessionFail", message = "$error")
        // A null error or null type falls back to UnknownError. The failure goes out with a
        // CANCELED payment status and returns the user to prevContext's activity.
        val logEvent = LogEvent.LogOrderValidationCallbackFailError((error?.type ?: SdkError.UnknownError).message)
        val analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
            getCurrentPurchaseId(),
            SdkAnalyticsEvent.PaymentStatus.CANCELED)

        val sdkError = error?.type ?: SdkError.UnknownError
        handleCheckoutError(logEvent, analyticsEvent, sdkError, orderResponse, true)
    }

    /**
     * Only a null intent is skipped. Exceptions thrown by startActivity still reach the caller.
     */
    fun Context.startActivitySafely(intent: Intent?) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) return
        startActivity(intent)
    }
}
