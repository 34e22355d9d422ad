package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network.toApiCall
import com.solvivo.paymentlinks.usecase.CancelSessionUseCase

internal class OrderValidationResponseHandler(
    private val controller: CheckoutController
) : (OrderResponseDTO) -> Unit {
    override fun invoke(responseDTO: OrderResponseDTO) {
        Logger.log(LogEvent.LogOrderValidationResponse(responseDTO))
        // Captures the purchase id and session token at response time so every branch reports the
        // same pair.
        val result = OrderResponseModel(
            responseDTO = responseDTO,
            purchaseId = controller.currentPurchaseId,
            sessionToken = controller.currentSession
        )

        /**
         * We handle cases that charge as succeed/failed/canceled.
         * In case we don't get one of these 3 states, we'll cancel the session.
         */
        when (responseDTO.state) {
            "charge_succeed" -> {
                // The order id may be null in the response; an empty string is logged instead.
                Logger.log(
                    LogEvent.LogOrderValidationChargeSucceed(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    )
                )
                // Success is reported before checkoutActive is cleared, so the handler still sees
                // the checkout as active.
                controller.handleCheckoutSuccess(orderResponseModel = result)
                controller.checkoutActive = false
            }

            "payment_canceled" -> {
                Logger.log(
                    LogEvent.LogOrderValidationChargeCancel(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    )
                )
                // A canceled payment is reported as a failure with ChargeCanceled and FAILED
                // analytics, not as a session cancel.
                val sdkError = SdkError.ChargeCanceled
                controller.handleCheckoutError(
                    checkoutLogEvent = LogEvent.LogOrderValidationCallbackFailStatus(
                        status = sdkError.message
                    ),
                    analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                        id = controller.currentPurchaseId,
                        status = SdkAnalyticsEvent.PaymentStatus.FAILED
                    ),
                    error = sdkError,
                    state = result,
                    sendAnalytics = true
                )
                controller.checkoutActive = false
            }

            "charge_failed" -> {
                // Logs the charge failure with its error before the checkout error path runs.
                Logger.log(
                    LogEvent.LogOrderValidationChargeFail(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    ),
                    error = SdkError.ChargeFailed
                )
                val sdkError = SdkError.ChargeFailed
                controller.handleCheckoutError(
                    checkoutLogEvent = LogEvent.LogOrderValidationCallbackFailStatus(
                        status = sdkError.message
                    ),
                    analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                        id = controller.currentPurchaseId,
                        status = SdkAnalyticsEvent.PaymentStatus.FAILED
                    ),
                    error = sdkError,
                    state = result,
                    sendAnalytics = true
                )
                controller.checkoutActive = false
            }

            else -> {
                // Any state other than the three handled ones is logged as a cancel and ends in a
                // server-side session cancel.
                Logger.log(
                    LogEvent.LogOrderValidationChargeCancel(
                        controller.currentPurchaseId, responseDTO.orderId.orEmpty(), result.sessionToken
                    )
                )
                // An unknown state is surfaced to the caller as BrowserClosed once the cancel call
                // completes.
                val sdkError = SdkError.BrowserClosed
                // Prefer the token from the response, fall back to the current session
                val token = result.sessionToken ?: controller.currentSession
                Logger.log(
                    message = buildString {
                        append("Cancelling session - ")
                        append(token)
                        append(".\n")
                        append(result)
                    },
                    actionName = "CheckoutController.cancelSession"
                )
                // Runs asynchronously on the controller scope; both success and failure handlers
                // receive the same result, so the outcome is reported from there.
                CancelSessionUseCase()
                    .buildCall(token)
                    .toApiCall()
                    .onSuccess(
                        CancelSessionHandler(
                            controller = controller,
                            state = result,
                            sdkError = sdkError
                        )
                    )
                    .onFailure(
                        CancelSessionFailureHandler(
                            controller = controller,
                            state = result
                        )
                    )
                    .execute(controller.scope)
                // Cleared right after the cancel call is scheduled, before it completes, so a
                // later response sees no active checkout.
                controller.checkoutActive = false
            }
        }
    }
}
