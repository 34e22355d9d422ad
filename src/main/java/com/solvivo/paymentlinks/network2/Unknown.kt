/*
 * Failure reason requestFlow emits for non-cancellation exceptions; cause may be null.
 */
package com.solvivo.paymentlinks.network2

data class Unknown(val request: HttpRequest, val message: String, val cause: Throwable?) : FailureReason()
