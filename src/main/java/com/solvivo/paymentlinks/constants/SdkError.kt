/*
 * Defines the SDK's closed set of errors, each pairing a numeric code with a message template.
 * Cases that capture a value pass it as the template's format argument, and message fills it in on
 * every read. toString puts the code before that text, so callers read both from one string.
 */
package com.solvivo.paymentlinks.constants

sealed class SdkError(
    val code: Int,
    private val messageFormat: String,
    private vararg val messageArgs: Any?,
) {
    /**
     * Formats with the default locale on each access. For example, PurchaseNotFound("p1") yields
     * "No order was found for the provided Purchase ID. Provided: p1"; templates without a
     * specifier come back unchanged.
     */
    val message: String get() = String.format(messageFormat, *messageArgs)

    /**
     * Being final, this stops data objects and data classes from generating their own toString, so
     * BootTokenError prints "SdkError [2002:Invalid or missing checkout token.]".
     */
    final override fun toString(): String = "SdkError [$code:$message]"

    // ── General / Server ──────────────────────────────────────────
    data object GeneralServerError : SdkError(1001, "General error. Check logs or try again.")
    data object ServerError : SdkError(1000, "Internal server error")

    /**
     * The received token is stored as a property and also echoed into the message through its %s.
     */
    data class TokenValidationError(val checkoutToken: String) : SdkError(
        1007,
        "The checkout token used is incorrect or does not match the project ID. Token received: %s",
        checkoutToken,
    )

    // ── App-boot ──────────────────────────────────────────────────
    data object BootInitializationError : SdkError(2000, "SDK initialization failed. Check logs or try again.")
    data object BootEnvironmentError : SdkError(2001, "Invalid or missing environment configuration.")
    data object BootTokenError : SdkError(2002, "Invalid or missing checkout token.")
    data object BootCustomerIdError : SdkError(2003, "Missing Customer ID.")

    // ── URL / Browser ─────────────────────────────────────────────
    data object BrowserDisabledOrNotAvailable : SdkError(4000, "Couldn’t find an appropriate browser.")
    data object BrowserClosed : SdkError(3000, "The user closed the browser using OS-level controls. Purchase has been canceled.")
    data object ChargeCanceled : SdkError(3002, "The user dismissed the checkout interface. Purchase has been canceled.")
    data object ChargeFailed : SdkError(3003, "The checkout failed on the server side.")
    data object ValidationOrderTimeout : SdkError(3004, "Order validation timed out. The order state is unknown — verify the order status on your server.")
    data class PurchaseNotFound(val purchaseId: String) : SdkError(3005, "No order was found for the provided Purchase ID. Provided: %s", purchaseId)
    /**
     * The environment string passed in is shown in the message as the current environment.
     */
    data class ValidateOrderEnvFailed(val environment: String) : SdkError(
        3006,
        "The Publisher Token or Checkout Token does not match the current environment. Current environment: %s",
        environment,
    )
    /**
     * The configured customer ID is echoed, not the ID found on the order.
     */
    data class CustomerValidationFailed(val customerId: String) : SdkError(
        3007,
        "Customer ID mismatch — the order's Customer ID does not match the SDK configuration. Configured ID: %s",
        customerId,
    )
    data object ProjectValidationFailed : SdkError(3008, "Please verify your project ID and checkout token.")

    data object InvalidArgumentParsedUrl : SdkError(8001, "Parsed URL argument is missing or invalid. Verify the URL passed to openCheckout.")
    /**
     * Shares the openCheckout hint with code 8001 but uses a 4xxx code.
     */
    data object BrowserCouldNotBeOpened : SdkError(4002, "Malformed parsed URL, the browser can’t be launched. Verify the URL passed to openCheckout.")

    // ── Order / Other ─────────────────────────────────────────────
    data class InvalidArgumentPurchaseId(val purchaseId: String) : SdkError(
        8000,
        "Purchase ID is invalid. Provided Purchase ID: %s",
        purchaseId,
    )

    // ── Network ───────────────────────────────────────────────────
    data object NoInternetConnection : SdkError(9001, "The request can’t be handled due to no internet connectivity.")

    // ── Fallback ───────────────────────────────────────────────────
    data object UnknownError : SdkError(9999, "Unknown error. Check logs or reach out  to SolviVo Support.")
}
