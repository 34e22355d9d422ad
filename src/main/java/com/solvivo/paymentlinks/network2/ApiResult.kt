package com.solvivo.paymentlinks.network2

/**
 * Transport result of one request: a decoded value, or an HTTP, network or parse error.
 */
sealed class ApiResult

/**
 * A 2xx response with its decoded body.
 */
data class RequestSuccess(val value: Any) : ApiResult() {
    val data: Any get() = value
}
