/*
 * Adapts an ICheckoutPurchase into a plain SdkError function that forwards each error to
 * onInitializeFailed.
 */
package com.solvivo.paymentlinks.checkout

import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase

internal class InitializeFailedCallback(private val purchase: ICheckoutPurchase) : (SdkError) -> Unit {
    override fun invoke(it: SdkError) {
        purchase.onInitializeFailed(it)
    }
}
