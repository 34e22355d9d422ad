/*
 * Failure reason toResult builds for HTTP 500, using "Timeout" if the body is blank.
 */
package com.solvivo.paymentlinks.network2

data class Timeout(val request: HttpRequest, val message: String) : FailureReason()
