/*
 * Opens checkout with the label appended to the action path and cut at its first '#', so "buy" and
 * "gold#x" give "buy/gold". URL validation stays off.
 */
package com.solvivo.paymentlinks.checkout

internal class TrackEventTask(
    private val category: String,
    private val action: String,
    private val label: String
) : () -> Unit {
    override fun invoke() {
        val instance = CheckoutController.instance ?: return
        instance.openCheckout(category, "$action/${label.substringBefore('#')}", isCheckoutParsedUrlValidationEnabled = false)
    }
}
