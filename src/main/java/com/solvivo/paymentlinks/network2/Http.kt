package com.solvivo.paymentlinks.network2

/** An HTTP error response; code 500 is reported as [Timeout] instead. */
data class Http(val request: HttpRequest, val code: Int, val body: String) : FailureReason()
