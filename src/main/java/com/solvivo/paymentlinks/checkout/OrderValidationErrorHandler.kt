/*
 * Passes a request error, together with its order, to the controller's cancel-session failure
 * handling; unlike CancelSessionHandler, the error passed here is never null.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.models.OrderResponseModel

/**
 * Handles a failed cancel session call.
 */
internal class OrderValidationErrorHandler(
    private val controller: CheckoutController,
    private val orderResponse: OrderResponseModel
) : (InternalSdkError) -> Unit {

    override fun invoke(error: InternalSdkError) {
        controller.handleCancelSessionFail(
            error,
            orderResponse
        )
    }
}
