/*
 * Decides what a successful cancel-session response means for the current order. Only an explicit
 * isOrderCancelled of true is reported as a browser-closed error with a canceled payment status
 * and shouldReturn set. Any other response goes to the controller's cancel-session failure path
 * with no error attached.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.data.dto.response.CancelSessionResponseDTO

/**
 * Handles cancel session success.
 * Processes different response cases for order cancellation.
 */
internal class CancelSessionHandler(
    private val controller: CheckoutController,
    private val orderResponse: OrderResponseModel,
    private val browserClosedError: SdkError.BrowserClosed
) : (CancelSessionResponseDTO) -> Unit {

    override fun invoke(response: CancelSessionResponseDTO) {
        Logger.log(tag = "CheckoutController.onCancelSessionSuccess", message = response.toString())

        // The message branch and the else branch both call handleCancelSessionFail(null,
        // orderResponse), so a non-blank message does not change the outcome.
        when {
            // A null flag falls through to the other branches, just like false.
            response.isOrderCancelled == true -> {
                // Order successfully cancelled
                controller.handleCheckoutError(
                    logEvent = LogEvent.LogOrderValidationCallbackFailStatus(browserClosedError.message),
                    analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                        controller.getCurrentPurchaseId(),
                        SdkAnalyticsEvent.PaymentStatus.CANCELED
                    ),
                    sdkError = browserClosedError,
                    orderResponse = orderResponse,
                    shouldReturn = true
                )
            }

            !response.message.isNullOrBlank() -> {
                // Message field is present
                controller.handleCancelSessionFail(null, orderResponse)
            }

            else -> {
                controller.handleCancelSessionFail(null, orderResponse)
            }
        }
    }
}
