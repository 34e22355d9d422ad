/*
 * Turns an order-validation response into the checkout outcome, with the response state string
 * choosing success, cancel, failure or a session cancel for anything else. Each branch logs first,
 * then calls the controller, and clears checkoutActive last. The controller supplies the purchase
 * id, session token and coroutine scope that every branch uses.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network.collectIn
import com.solvivo.paymentlinks.usecase.CancelSessionUseCase

internal class OrderValidationResponseHandler(
    private val controller: CheckoutController
) : (OrderResponseDTO) -> Unit {
    override fun invoke(responseDTO: OrderResponseDTO) {
        Logger.log(LogEvent.LogOrderValidationResponse(responseDTO))
        // Built once so every branch passes the same model; a null controller session token
        // becomes an empty string here.
        val result = OrderResponseModel(
            orderResponseDTO = responseDTO,
            purchaseId = controller.currentPurchaseId,
            sessionToken = controller.sessionToken.orEmpty()
        )

        /**
         * We handle cases that charge as succeed/failed/canceled.
         * In case we don't get one of these 3 states, we'll cancel the session.
         */
        when (responseDTO.state) {
            "charge_succeed" -> {
                // The order id is logged as an empty string when the response has none.
                Logger.log(
                    LogEvent.LogOrderValidationChargeSucceed(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    )
                )
                // Only "charge_succeed" reaches the success callback; every other state ends in an
                // error or a session cancel.
                controller.handleCheckoutSuccess(orderResponse = result)
                controller.checkoutActive = false
            }

            "payment_canceled" -> {
                Logger.log(
                    LogEvent.LogOrderValidationChargeCancel(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    )
                )
                // A cancelled payment still reports FAILED to analytics, and the parsed response
                // is kept in the error callback.
                val sdkError = SdkError.ChargeCanceled
                controller.handleCheckoutError(
                    logEvent = LogEvent.LogOrderValidationCallbackFailStatus(
                        errorMessage = sdkError.message
                    ),
                    analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                        id = controller.currentPurchaseId,
                        status = SdkAnalyticsEvent.PaymentStatus.FAILED
                    ),
                    sdkError = sdkError,
                    orderResponse = result,
                    shouldReturn = true
                )
                controller.checkoutActive = false
            }

            "charge_failed" -> {
                // Unlike the cancel branch, this log call also carries the ChargeFailed error.
                Logger.log(
                    LogEvent.LogOrderValidationChargeFail(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    ),
                    sdkError = SdkError.ChargeFailed
                )
                val sdkError = SdkError.ChargeFailed
                controller.handleCheckoutError(
                    logEvent = LogEvent.LogOrderValidationCallbackFailStatus(
                        errorMessage = sdkError.message
                    ),
                    analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                        id = controller.currentPurchaseId,
                        status = SdkAnalyticsEvent.PaymentStatus.FAILED
                    ),
                    sdkError = sdkError,
                    orderResponse = result,
                    shouldReturn = true
                )
                controller.checkoutActive = false
            }

            else -> {
                // Any unrecognised state is logged with the cancel event before the session is
                // cancelled.
                Logger.log(
                    LogEvent.LogOrderValidationChargeCancel(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    )
                )
                // BrowserClosed is the error handed to the cancel handler for any unrecognised
                // state.
                val sdkError = SdkError.BrowserClosed
                // Prefer the token from the response, fall back to the current session
                val token = result.sessionToken ?: controller.sessionToken
                Logger.log(
                    message = buildString {
                        append("Cancelling session - ")
                        append(token)
                        append(".\n")
                        append(result)
                    },
                    tag = "CheckoutController.cancelSession"
                )
                // The cancel flow is collected in the controller scope with an empty lambda, then
                // CancelSessionHandler with the response and the BrowserClosed error, then
                // OrderValidationErrorHandler with the response.
                CancelSessionUseCase()
                    .execute(token.orEmpty())
                    .collectIn(
                        controller.scope,
                        {},
                        CancelSessionHandler(
                            controller = controller,
                            orderResponse = result,
                            browserClosedError = sdkError
                        ),
                        OrderValidationErrorHandler(
                            controller = controller,
                            orderResponse = result
                        )
                    )
                // The flag is set as soon as collectIn returns.
                controller.checkoutActive = false
            }
        }
    }
}
