/*
 * Status and body result; toResult maps 500 to Timeout, else Http.
 */
package com.solvivo.paymentlinks.network2

data class HttpError(val code: Int, val body: String, val request: HttpRequest) : ApiResult()
