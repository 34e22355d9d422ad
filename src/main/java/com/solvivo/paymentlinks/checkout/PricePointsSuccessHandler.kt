/*
 * Hands a successful price points response to the controller's callback unchanged. It logs the
 * response first and a success marker after the callback returns, so a missing second entry shows
 * the callback did not complete.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO

/**
 * Handles price points success.
 *
 * Extracted from CheckoutController.onPricePointsSuccess.
 * Routes to onPricePointsSuccess.
 */
internal class PricePointsSuccessHandler(
    private val controller: CheckoutController
) : (PricePointsDTO) -> Unit {
    override fun invoke(pricePointResponse: PricePointsDTO) {
        Logger.log(LogEvent.LogPricePointResponseSuccess(pricePointResponse))
        controller.checkoutCallback.onPricePointsSuccess(pricePointResponse)
        Logger.log(LogEvent.LogPricePointCallbackSuccess)
    }
}
