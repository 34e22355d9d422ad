/*
 * Reports a failed price points request to the controller's callback, logging before and after it;
 * both log calls also pass the error type as the fourth argument alongside the message.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.models.InternalSdkError

/**
 * Handles price points failure.
 *
 * Extracted from CheckoutController.onPricePointsFail.
 * Routes to onPricePointsFail.
 */
internal class PricePointsFailHandler(
    private val controller: CheckoutController
) : (InternalSdkError) -> Unit {
    override fun invoke(error: InternalSdkError) {
        Logger.log(LogEvent.LogPricePointResponseFail(error.type.message), null, null, error.type)
        controller.checkoutCallback.onPricePointsFail(error.type)
        Logger.log(LogEvent.LogPricePointCallbackFail(error.type.message), null, null, error.type)
    }
}
