/*
 * Exposes the checkout SDK's operations to a host through one object: every call except
 * getSdkVersion first resets the trace id, action-style calls run through wrap so a failure
 * reaches the matching ICheckoutPurchase handler, and setters and queries go to the
 * CheckoutController instance, falling back to the stored session values or null when no instance
 * exists. init must run first, since it stores the callback the other actions bind.
 */
package com.solvivo.paymentlinks

import android.content.Context
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.models.ConfigModel
import unnamed.CheckoutAction
import unnamed.CheckoutController
import unnamed.CheckoutErrorType
import unnamed.CheckoutErrorTypes
import unnamed.CheckoutPlugin
import unnamed.InitializeAction
import unnamed.InitializeErrorType
import unnamed.Logger
import unnamed.SdkActions
import unnamed.SessionCheckoutAction
import unnamed.fd0
import unnamed.lu3
import unnamed.r71

class BridgeAPI {

    companion object {

        const val TAG = "BridgeAPI"

        // Runs the action; if it fails, reports through the callback, then falls back to the crash handler,
        // and finally logs every collected error when debug mode is on.
        fun wrap(action: () -> Unit, onError: (CheckoutErrorType) -> Unit, error: CheckoutErrorType) {
            fd0.a(r71.a)
            // runCatching catches any Throwable from action, not only Exception; on success
            // nothing further runs.
            runCatching(action)
                .onFailure { e ->
                    fd0.a(r71.a)
                    runCatching {
                        onError(error)
                        // If onError or this log call throws, the next stage receives that
                        // throwable alongside the original failure.
                        Logger.log(message = e.message, throwable = e, tag = "BridgeAPI.wrap()")
                    }.onFailure { e2 ->
                        fd0.a(r71.a)
                        runCatching {
                            // The second attempt reports the fixed CheckoutErrorTypes regardless
                            // of the error passed in, and hands both throwables to the crash
                            // handler.
                            onError(CheckoutErrorTypes)
                            ConfigManager.crashHandler.report(listOf(e, e2))
                        }.onFailure { e3 ->
                            if (ConfigManager.sessionInfo.isDebugEnabled) {
                                (listOf(e, e2, e3)).forEach { throwable ->
                                    Logger.log(message = throwable.message.toString(), tag = "BridgeAPI.wrap()")
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var callback: ICheckoutPurchase

    fun init(context: Context, configModel: ConfigModel, customerId: String, callback: ICheckoutPurchase) {
        this.callback = callback
        ConfigManager.resetTraceId()
        wrap(InitializeAction(context, configModel, customerId, callback, 2), callback::onInitializeFailed, InitializeErrorType)
    }

    fun openCheckout(purchaseId: String, parsedUrl: String) {
        ConfigManager.resetTraceId()
        // The bound reference callback::onPurchaseFailed reads callback right here, so calling
        // this before init throws before wrap can catch anything.
        wrap(CheckoutAction(9, purchaseId, parsedUrl), callback::onPurchaseFailed, CheckoutErrorTypes)
    }

    fun openCheckout(sessionToken: String, purchaseId: String, url: String) {
        ConfigManager.resetTraceId()
        wrap(SessionCheckoutAction(purchaseId, url, sessionToken, 4), callback::onPurchaseFailed, CheckoutErrorTypes)
    }

    fun getPricePoints() {
        ConfigManager.resetTraceId()
        wrap(SdkActions.loadPricePoints, callback::onPricePointsFail, CheckoutErrorTypes)
    }

    fun checkCapabilities(): Boolean? {
        // Returns null both when no controller instance exists and when the check throws an
        // Exception.
        return try {
            ConfigManager.resetTraceId()
            CheckoutController.instance?.checkCapabilities()
        } catch (e: Exception) {
            Logger.log(message = "Failed to checkCapabilities. ${e.message}\n${lu3.L(e)}", tag = "BridgeAPI.checkCapabilities()")
            null
        }
    }

    fun getSdkVersion(): String? {
        // The version comes from session info but is reported only once a controller instance
        // exists.
        if (CheckoutController.instance != null) {
            return ConfigManager.sessionInfo.engineSdkVersion
        }
        return null
    }

    fun registerPlugin(plugin: CheckoutPlugin): List<String>? {
        return try {
            ConfigManager.resetTraceId()
            CheckoutController.instance?.registerPlugin(plugin)
        } catch (e: Exception) {
            // Any Exception is logged with the plugin's name and stack text and turned into a null
            // result, the same as having no controller.
            Logger.log(message = "Failed to registerPlugin(${plugin.getName()}).\n${e.message}\n${lu3.L(e)}", tag = "BridgeAPI.registerPlugin()")
            null
        }
    }

    fun setBrowserMode(browserMode: String): String? {
        return try {
            ConfigManager.resetTraceId()
            CheckoutController.instance?.setBrowserMode(browserMode)
        } catch (e: Exception) {
            Logger.log(message = "Failed to set browserMode. [${e.message}]\n${lu3.L(e)}", tag = "BridgeAPI.setBrowserMode()")
            null
        }
    }

    fun setDebugMode(isDebugEnabled: Boolean): Boolean {
        ConfigManager.resetTraceId()
        // With no controller instance the flag is left unchanged and its current value returned;
        // otherwise it is written and read back.
        return CheckoutController.instance?.let {
            Logger.log(message = "Debug mode set: $isDebugEnabled", tag = "CheckoutController.setDebugMode")
            ConfigManager.sessionInfo.apply {
                this.isDebugEnabled = isDebugEnabled
            }.isDebugEnabled
        } ?: ConfigManager.sessionInfo.isDebugEnabled
    }

    fun setCheckoutServiceMode(isEnabled: Boolean): Boolean {
        ConfigManager.resetTraceId()
        // Returns the controller's result; with no instance or on an Exception it reports the
        // stored session flag instead.
        return try {
            CheckoutController.instance?.run {
                setCheckoutServiceMode2(isEnabled)
            } ?: ConfigManager.sessionInfo.isCheckoutServiceEnabled
        } catch (e: Exception) {
            Logger.log(message = "Failed to setCheckoutServiceMode($isEnabled). [${e.message}]\n${lu3.L(e)}", tag = "BridgeAPI.setCheckoutServiceMode()")
            ConfigManager.sessionInfo.isCheckoutServiceEnabled
        }
    }

    fun setPortraitOrientationLock(isPortraitLockEnabled: Boolean): Boolean {
        ConfigManager.resetTraceId()
        // Follows setDebugMode: the lock flag is stored only when a controller instance exists.
        return CheckoutController.instance?.let {
            Logger.log(message = "Portrait lock set: $isPortraitLockEnabled", tag = "CheckoutController.setPortraitOrientationLock")
            ConfigManager.sessionInfo.apply {
                this.isPortraitLockEnabled = isPortraitLockEnabled
            }.isPortraitLockEnabled
        } ?: ConfigManager.sessionInfo.isPortraitLockEnabled
    }
}
