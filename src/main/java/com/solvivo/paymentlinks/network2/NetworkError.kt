/*
 * Transport result holding an IOException; toResult rewraps it as Connectivity.
 */
package com.solvivo.paymentlinks.network2

import java.io.IOException

data class NetworkError(val request: HttpRequest, val cause: IOException) : ApiResult()
