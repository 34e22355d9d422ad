/*
 * Wraps an ICheckoutPurchase so each SdkError passed in goes to onPurchaseFailed, with null as the
 * second argument.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase

internal class PurchaseFailedHandler(private val purchase: ICheckoutPurchase) : (SdkError) -> Unit {
    override fun invoke(it: SdkError) {
        purchase.onPurchaseFailed(it, null)
    }

}
