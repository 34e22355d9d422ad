package com.solvivo.paymentlinks.checkout

import android.content.Context
import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.BootConfigValidator
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.customtabs.ChromeTabPlugin
import com.solvivo.paymentlinks.externalbrowser.ExternalBrowserPlugin
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.util.BootConfigSuccess
import com.solvivo.paymentlinks.util.Failure

/**
 * Task representation class for initializing the checkout controller
 *
 * @property context Application EntryPoint
 * @property configModel BootConfig variable
 * @property customerId Customer identifier
 * @property callback Receiver of the checkout callbacks, including initialization failure
 */
internal class InitializeCheckoutTask(
    private val context: Context,

    private val configModel: ConfigModel,
    private val customerId: String,
    private val callback: ICheckoutPurchase
) : () -> Unit {

    override fun invoke() {
        // Holding the controller lock keeps two concurrent initializations from both creating and
        // publishing a controller.
        synchronized(CheckoutController.lock) {

            // Log
            Logger.log(LogEvent.LogBootConfig(configModel))

            // Run validations on BootConfig and the [customerId]
            val validationResult = BootConfigValidator.validateBootConfig(configModel, customerId)
            // On failure no controller is created and any existing instance stays as it was.
            when (validationResult) {
                is Failure -> {
                    // Log - initialization failure
                    Logger.log(
                        LogEvent.LogBootConfigFail(configModel, validationResult.error.type.message),
                        sdkError = validationResult.error.type
                    )

                    // Update initialization status as failed
                    callback.onInitializeFailed(validationResult.error.type)
                }
                is BootConfigSuccess -> {
                    // The instance is configured before ConfigManager is initialized and the boot
                    // request is sent.
                    val instance = CheckoutController()
                    instance.prevContext = context
                    instance.checkoutCallback = callback
                    ConfigManager.initialize(context, configModel, customerId)
                    // The boot request is sent before the instance is published, so other tasks
                    // still see the previous instance or null until it is assigned.
                    CheckoutController.sendBootRequest(instance)
                    CheckoutController.instance = instance

                    // Register checkout plugins
                    instance.registerPlugin(ExternalBrowserPlugin())
                    // Plugins are registered after publication, so they are missing briefly while
                    // the lock is held.
                    instance.registerPlugin(ChromeTabPlugin())
                }
            }
        }
    }
}
