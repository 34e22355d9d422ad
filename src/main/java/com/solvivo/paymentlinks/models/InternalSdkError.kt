package com.solvivo.paymentlinks.models

internal data class InternalSdkError(
    val type: CheckoutErrorType,
    val message: String? = "",
    val cause: Throwable? = null
) {
    /**
     * Read from type on every access, so it always matches type.
     */
    val code: Int
        get() = type.code
}
