package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.network.collectIn
import com.solvivo.paymentlinks.usecase.GetPricePointsUseCase

/** Task for fetch price points */
internal object PricePointsFetchTask : () -> Unit {
    /**
     * Does nothing when no controller is initialized, so no fetch and no log happen before
     * initialization.
     */
    override fun invoke() {
        // Results are collected in the controller's scope, so they are tied to that controller
        // instance.
        CheckoutController.instance?.let {
            // Log
            Logger.log(LogEvent.LogPricePointGet)

            // Fetch the price points and collect the results in the controller's scope
            GetPricePointsUseCase()
                .execute(Unit)
                .collectIn(
                    it.scope,
                    PricePointRequestLogger,
                    PricePointsSuccessHandler(it),
                    PricePointsFailHandler(it)
                )
        }
    }
}
