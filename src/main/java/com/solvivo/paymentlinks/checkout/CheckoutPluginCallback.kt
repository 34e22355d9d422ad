/*
 * Receives the result of a checkout plugin task and routes it to the active CheckoutController,
 * doing nothing when no controller instance exists. A deeplink result is mapped by its status
 * string to success, user cancel or charge failure, each sending a checkout-closed analytics event
 * first. Without a deeplink result, and only when checkout is no longer active, it sends a
 * browser-closed event, marks checkout active again and starts an order confirmation. That
 * request's loading, success and failure go to the order-validation handlers on the controller's
 * scope. Plugin errors are forwarded straight to handleCheckoutError.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.constants.SdkAnalyticsEvent
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.utils.AnalyticHandler
import com.solvivo.paymentlinks.network.FlowSubscription
import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.plugins.DeeplinkOrderResponse
import com.solvivo.paymentlinks.plugins.ICheckoutPlugin
import com.solvivo.paymentlinks.plugins.ICheckoutPluginCallback
import com.solvivo.paymentlinks.usecase.ConfirmOrderUseCase

/**
 * Callback for plugin task completion.
 *
 * Extracted from CheckoutController.onPluginTaskCompleted.
 * Handles deeplink validation.
 */
internal class CheckoutPluginCallback : ICheckoutPluginCallback {

    override fun onCheckoutPluginTaskFinished(
        plugin: ICheckoutPlugin,
        result: DeeplinkOrderResponse?
    ) {
        // The controller is looked up on every call instead of being held, so a callback arriving
        // when no instance exists is ignored.
        val controller = CheckoutController.instance ?: return

        Logger.log(tag = "CheckoutController.onPluginTaskCompleted", message = "onPluginTaskCompleted(): deeplink response - $result")

        if (result != null) {
            // Validate deeplink order
            Logger.log(tag = "CheckoutController.validateDeeplinkOrder", message = "validateDeeplinkOrder(): $result")

            // Any status other than success, cancel or fail matches no branch, so nothing is sent
            // or reported for it.
            when (result.status) {
                "success" -> {
                    AnalyticHandler.sendEvent(
                        SdkAnalyticsEvent.EventCheckoutClosed(
                            controller.getCurrentPurchaseId(), SdkAnalyticsEvent.CheckoutClosedReason.CLOSED_AUTOMATICALLY
                        ), null)
                    controller.handleCheckoutSuccess(result.orderResponseModel)
                    Logger.log(LogEvent.LogCheckoutDeeplinkCallbackSuccess(result.orderResponseModel))
                }
                "cancel" -> {
                    // A cancel uses the CANCELED_VIA_AC_UI close reason, unlike the automatic
                    // close sent for success and fail.
                    AnalyticHandler.sendEvent(
                        SdkAnalyticsEvent.EventCheckoutClosed(
                            controller.getCurrentPurchaseId(), SdkAnalyticsEvent.CheckoutClosedReason.CANCELED_VIA_AC_UI
                        ), null)
                    val error = SdkError.ChargeCanceled
                    controller.handleCheckoutError(
                        logEvent = LogEvent.LogCheckoutDeeplinkCallbackFail(error.message),
                        analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                            controller.getCurrentPurchaseId(), SdkAnalyticsEvent.PaymentStatus.CANCELED
                        ),
                        sdkError = error,
                        orderResponse = result.orderResponseModel,
                        shouldReturn = false
                    )
                }
                "fail" -> {
                    AnalyticHandler.sendEvent(
                        SdkAnalyticsEvent.EventCheckoutClosed(
                            controller.getCurrentPurchaseId(), SdkAnalyticsEvent.CheckoutClosedReason.CLOSED_AUTOMATICALLY
                        ), null)
                    val error = SdkError.ChargeFailed
                    // Both error branches pass shouldReturn = false, unlike the browser-closed
                    // cancellation in CancelSessionHandler.
                    controller.handleCheckoutError(
                        logEvent = LogEvent.LogCheckoutDeeplinkCallbackFail(error.message),
                        analyticsEvent = SdkAnalyticsEvent.EventPaymentStatus(
                            controller.getCurrentPurchaseId(), SdkAnalyticsEvent.PaymentStatus.FAILED
                        ),
                        sdkError = error,
                        orderResponse = result.orderResponseModel,
                        shouldReturn = false
                    )
                }
            }
        } else {
            // Validate using stored config
            val storedConfig = ConfigManager.bootResponse
            // Every validation setting may be null when no boot response was stored, and the start
            // log then records nulls.
            val orderValidation = storedConfig?.settings?.network?.orderValidation
            Logger.log(LogEvent.LogOrderValidationStart(
                configModel = ConfigManager.config,
                rate = orderValidation?.rate,
                timeout = orderValidation?.timeout,
                count = orderValidation?.retry
            ))
            // While checkout is still active, nothing beyond the start log above happens.
            if (!controller.checkoutActive) {
                // Checkout closed via browser close
                AnalyticHandler.sendEvent(
                    SdkAnalyticsEvent.EventCheckoutClosed(
                        controller.getCurrentPurchaseId(), SdkAnalyticsEvent.CheckoutClosedReason.CLOSED_VIA_BROWSER_CLOSE
                    ), null)
                // Set back to true before the request starts, so a second completion arriving
                // while it is pending skips this block.
                controller.checkoutActive = true
                // The confirmation is keyed by the current purchase id and the customer id from
                // the stored session info.
                val confirmOrderRequestDTO = ConfirmOrderRequestDTO(
                    controller.getCurrentPurchaseId(),
                    ConfigManager.sessionInfo.customerId
                )
                // The handlers are attached inside apply before collectIn, so they are in place
                // when collection begins on the controller's scope.
                FlowSubscription(ConfirmOrderUseCase().execute(confirmOrderRequestDTO)).apply {
                    this.onLoading = OrderValidationRequestLogger()
                    this.onSuccess = OrderValidationResponseHandler(controller)
                    this.onFailure = OrderValidationFailureHandler(controller, confirmOrderRequestDTO)
                }.collectIn(controller.scope)
            }
        }
    }

    override fun onError(
        logEvent: LogEvent,
        analyticsEvent: SdkAnalyticsEvent,
        sdkError: SdkError,
        closeCheckout: Boolean
    ) {
        // closeCheckout becomes shouldReturn, and orderResponse is always null for plugin errors.
        val controller = CheckoutController.instance ?: return
        controller.handleCheckoutError(
            logEvent = logEvent,
            analyticsEvent = analyticsEvent,
            sdkError = sdkError,
            orderResponse = null,
            shouldReturn = closeCheckout
        )
    }
}
