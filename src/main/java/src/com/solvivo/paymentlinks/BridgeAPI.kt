/*
 * Forwards public SDK calls to the CheckoutController and ConfigManager singletons without letting
 * exceptions reach the caller. Every entry point except getSdkVersion first calls
 * ConfigManager.refreshTraceId. Queries and setters catch exceptions themselves and return null or
 * the stored session value. Task-style calls (init, getPricePoints, openCheckout) go through wrap,
 * which pairs each task with a failure handler built on the stored ICheckoutPurchase callback.
 * init must run before the other task-style calls, because it sets that callback.
 */
package com.solvivo.paymentlinks

import android.content.Context
import com.solvivo.paymentlinks.checkout.CheckoutController
import com.solvivo.paymentlinks.checkout.InitializeCheckoutTask
import com.solvivo.paymentlinks.checkout.InitializeFailedCallback
import com.solvivo.paymentlinks.checkout.NotifyTask
import com.solvivo.paymentlinks.checkout.PricePointsFailCallback
import com.solvivo.paymentlinks.checkout.PricePointsFetchTask
import com.solvivo.paymentlinks.checkout.PurchaseFailedCallback
import com.solvivo.paymentlinks.checkout.PurchaseFailedHandler
import com.solvivo.paymentlinks.checkout.TrackEventTask
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.plugins.ICheckoutPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Suppress("UNUSED", "FunctionName")
internal class BridgeAPI {

    companion object {
        const val TAG = "BridgeAPI"

        /**
         * Runs primaryAction at once on the calling thread: runCatching only uses the scope as its
         * receiver, so nothing is launched on Dispatchers.Default. If primaryAction fails, wrap
         * calls errorAction with sdkError and logs the first exception. If that step throws,
         * errorAction runs again with UnknownError and both exceptions go to the crash log. If
         * even that throws, the three messages are logged, but only when debug mode is on.
         * errorAction can therefore run twice, for example when it succeeds but the log call after
         * it throws.
         */
        fun wrap(primaryAction: () -> Unit, errorAction: (SdkError) -> Unit, sdkError: SdkError) {
            val primaryActionException = CoroutineScope(Dispatchers.Default).runCatching { primaryAction() }.exceptionOrNull()
            if (primaryActionException != null) {
                val secondaryActionException = CoroutineScope(Dispatchers.Default).runCatching {
                    errorAction(sdkError)
                    Logger.log(null, "$TAG.wrap()", primaryActionException.message, error = primaryActionException)
                }.exceptionOrNull()
                if (secondaryActionException != null) {
                    val writeLogException = CoroutineScope(Dispatchers.Default).runCatching {
                        errorAction(SdkError.UnknownError)
                        ConfigManager.crashHandler.writeCrashLog(listOf(primaryActionException, secondaryActionException))
                    }.exceptionOrNull()
                    if (writeLogException != null && ConfigManager.sessionInfo.isDebugEnabled) {
                        listOf(primaryActionException, secondaryActionException, writeLogException).forEach { exception ->
                            Logger.log(null, "$TAG.wrap()", exception.message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Set only by init. getPricePoints and both openCheckout overloads read it before calling
     * wrap, so calling any of them first throws UninitializedPropertyAccessException, which wrap
     * cannot catch.
     */
    private lateinit var callback: ICheckoutPurchase

    /**
     * Returns null both when no controller exists and when the call throws, so a null result does
     * not tell the two cases apart.
     */
    fun checkCapabilities(): Boolean? {
        try {
            ConfigManager.refreshTraceId()
            return CheckoutController.getInstance()?.checkCapabilities()
        } catch (e: Exception) {
            Logger.log(null, "$TAG.checkCapabilities()", "Failed to checkCapabilities. ${e.message}\n${e.stackTraceToString()}")
        }

        return null
    }

    fun getPricePoints() {
        ConfigManager.refreshTraceId()
        val fetchTask = PricePointsFetchTask
        // The callback passed in here is the lateinit property, because a local is not in scope
        // inside its own initializer.
        val callback = PricePointsFailCallback(callback)
        wrap(fetchTask, callback, SdkError.UnknownError)
    }

    @Suppress("RedundantNullableReturnType")
    fun getSdkVersion(): String? {
        // Reports the version only once a controller exists; before that the result is null.
        return if (CheckoutController.getInstance() != null) ConfigManager.sessionInfo.engineSdkVersion else null
    }

    fun init(context: Context, configModel: ConfigModel, customerId: String, callback: ICheckoutPurchase) {
        // Stored before the task runs, so the failure handlers of later calls reach the same
        // listener.
        this.callback = callback
        ConfigManager.refreshTraceId()

        val initializeTask = InitializeCheckoutTask(context, configModel, customerId, callback)
        val callback = InitializeFailedCallback(callback)
        wrap(initializeTask, callback, SdkError.BootInitializationError)
    }

    @Deprecated(
        message = "This method is deprecated and will be removed in a future SDK version\nUse openCheckout(purchaseId: String, parsedUrl: String) instead."
    )
    /**
     * This older form hands a session token to TrackEventTask, while the newer overload uses
     * NotifyTask without a token.
     */
    fun openCheckout(sessionToken: String, purchaseId: String, url: String) {
        ConfigManager.refreshTraceId()
        wrap(
            TrackEventTask(purchaseId, url, sessionToken),
            PurchaseFailedCallback(callback),
            SdkError.UnknownError
        )
    }

    fun registerPlugin(plugin: ICheckoutPlugin): List<String>? {
        try {
            ConfigManager.refreshTraceId()
            return CheckoutController.getInstance()?.registerPlugin(plugin)
        } catch (e: Exception) {
            Logger.log(null, "$TAG.registerPlugin()", "Failed to registerPlugin(${plugin.type}).\n${e.message}\n${e.stackTraceToString()}")
        }

        return null
    }

    fun setBrowserMode(browserMode: String): String? {
        try {
            ConfigManager.refreshTraceId()
            return CheckoutController.getInstance()?.setBrowserMode(browserMode)
        } catch (e: Exception) {
            Logger.log(null, "$TAG.setBrowserMode()", "Failed to set browserMode. [${e.message}]\n${e.stackTraceToString()}")
        }

        return null
    }

    fun setCheckoutServiceMode(isEnabled: Boolean): Boolean {
        ConfigManager.refreshTraceId()
        try {
            // With no controller, the stored flag is returned unchanged, so the result is the mode
            // in effect rather than the one requested.
            return CheckoutController.getInstance()?.setCheckoutServiceMode(isEnabled) ?: ConfigManager.sessionInfo.isCheckoutServiceEnabled
        } catch (e: Exception) {
            Logger.log(null, "$TAG.setCheckoutServiceMode()", "Failed to setCheckoutServiceMode($isEnabled). [${e.message}]\n${e.stackTraceToString()}")
        }

        return ConfigManager.sessionInfo.isCheckoutServiceEnabled
    }

    fun setDebugMode(isDebugEnabled: Boolean): Boolean {
        ConfigManager.refreshTraceId()
        // Without a controller, the flag is left as it is and its current value is returned, so
        // callers can compare the result with the argument to see whether it took effect.
        return CheckoutController.getInstance()?.let {
            Logger.log(
                null, "CheckoutController.setDebugMode", "Debug mode set: $isDebugEnabled"
            )
            ConfigManager.sessionInfo.isDebugEnabled = isDebugEnabled
            ConfigManager.sessionInfo.isDebugEnabled
        } ?: ConfigManager.sessionInfo.isDebugEnabled
    }

    /**
     * Follows the same rule as setDebugMode: the flag changes only while a controller exists.
     */
    fun setPortraitOrientationLock(isPortraitLockEnabled: Boolean): Boolean {
        ConfigManager.refreshTraceId()
        return CheckoutController.getInstance()?.let {
            Logger.log(
                null, "CheckoutController.setPortraitOrientationLock", "Portrait lock set: $isPortraitLockEnabled"
            )
            ConfigManager.sessionInfo.isPortraitLockEnabled = isPortraitLockEnabled
            ConfigManager.sessionInfo.isPortraitLockEnabled
        } ?: ConfigManager.sessionInfo.isPortraitLockEnabled
    }

    fun openCheckout(purchaseId: String, parsedUrl: String) {
        ConfigManager.refreshTraceId()
        wrap(
            NotifyTask(purchaseId, parsedUrl),
            PurchaseFailedHandler(callback),
            SdkError.UnknownError
        )
    }

}
