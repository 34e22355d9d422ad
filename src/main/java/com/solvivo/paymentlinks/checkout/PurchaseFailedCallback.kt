/*
 * Adapts an ICheckoutPurchase into an SdkError function that reports each error to
 * onPurchaseFailed, with null as the second argument.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase

internal class PurchaseFailedCallback(private val purchase: ICheckoutPurchase) : (SdkError) -> Unit {
    override fun invoke(it: SdkError) {
        purchase.onPurchaseFailed(it, null)
    }
}
