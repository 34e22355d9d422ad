/*
 * Failure reason that toResult builds from NetworkError, keeping the IOException.
 */
package com.solvivo.paymentlinks.network2

import java.io.IOException

data class Connectivity(val request: HttpRequest, val cause: IOException) : FailureReason()
