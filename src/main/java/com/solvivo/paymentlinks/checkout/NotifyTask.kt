/*
 * Opens checkout for the category and action with parsed-URL validation on, doing nothing while no
 * controller exists.
 */
package com.solvivo.paymentlinks.checkout

internal class NotifyTask(
    private val category: String,
    private val action: String
) : () -> Unit {
    override fun invoke() {
        val instance = CheckoutController.instance ?: return
        instance.openCheckout(category, action, isCheckoutParsedUrlValidationEnabled = true)
    }
}
