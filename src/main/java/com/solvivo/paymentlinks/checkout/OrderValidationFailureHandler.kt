/*
 * Reacts to a failed order-validation call. It logs a timeout or failure event, then reports a
 * failed payment through the controller and ends the checkout.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO

/**
 * Used as a plain (InternalSdkError) -> Unit callback; the confirm request supplies the purchase
 * id for the timeout log.
 */
internal class OrderValidationFailureHandler(
    private val controller: CheckoutController,
    private val confirmRequest: ConfirmOrderRequestDTO,
) : (InternalSdkError) -> Unit {
    override fun invoke(error: InternalSdkError) {
        val purchaseId = confirmRequest.purchaseId
        val currentSession = controller.sessionToken
        // A timeout is logged with the purchase id, an empty order id and the session token, or an
        // empty string when there is none; every other error type logs only its message.
        val logEvent = when (error.type) {
            is SdkError.ValidationOrderTimeout -> LogEvent.LogOrderValidationResponseTimeout(
                purchaseId = purchaseId,
                orderId = "",
                session = currentSession.orEmpty()
            )
            is SdkError.UnknownError -> LogEvent.LogOrderValidationResponseFail(
                errorMessage = error.type.message
            )
            else -> LogEvent.LogOrderValidationResponseFail(
                errorMessage = error.type.message
            )
        }

        Logger.log(logEvent, sdkError = error.type)

        // No order response exists on this path, so null is passed along with the FAILED payment
        // status.
        controller.handleCheckoutError(
            logEvent = LogEvent.LogOrderValidationCallbackFailError(
                errorMessage = error.type.message
            ),
            analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                id = controller.currentPurchaseId,
                status = SdkAnalyticsEvent.PaymentStatus.FAILED
            ),
            sdkError = error.type,
            orderResponse = null,
            shouldReturn = true
        )
        controller.checkoutActive = false
    }
}
