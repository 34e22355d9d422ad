/*
 * Turns a failed boot request into the controller's initialize-failed callback, logging before and
 * after the callback so the logs show whether the host callback returned.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.models.InternalSdkError

/**
 * Handles boot failure response.
 *
 * Extracted from CheckoutController.onBootFail.
 */
internal class BootFailHandler(
    private val controller: CheckoutController
) : (InternalSdkError) -> Unit {
    override fun invoke(error: InternalSdkError) {
        Logger.log(LogEvent.LogBootResponseFail(error.type.message))
        controller.checkoutCallback.onInitializeFailed(error.type)
        Logger.log(LogEvent.LogBootCallbackFail(error.type.message))
    }
}
