/*
 * Adapts an ICheckoutPurchase into an SdkError function that passes each price point failure to
 * onPricePointsFail.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase

internal class PricePointsFailCallback(private val purchase: ICheckoutPurchase) :
    (SdkError) -> Unit {
    override fun invoke(it: SdkError) {
        purchase.onPricePointsFail(it)
    }
}
