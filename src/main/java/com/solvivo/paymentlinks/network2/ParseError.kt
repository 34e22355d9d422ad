/*
 * Transport result with message and cause; toResult rewraps it as Parse.
 */
package com.solvivo.paymentlinks.network2

data class ParseError(val message: String, val request: HttpRequest, val cause: Exception) : ApiResult()
