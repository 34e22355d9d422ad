/*
 * Pairs an SdkError with an optional message and an optional cause.
 */
package com.solvivo.paymentlinks.models

import com.solvivo.paymentlinks.constants.SdkError

internal data class InternalSdkError(
    val type: SdkError,
    val message: String? = "",
    val cause: Throwable? = null
) {
    /**
     * Recomputed from type on every read, so it always matches the wrapped SdkError.
     */
    val code: Int
        get() = type.code
}
