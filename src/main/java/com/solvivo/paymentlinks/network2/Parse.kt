/*
 * Failure reason built by toResult from ParseError, keeping message and cause.
 */
package com.solvivo.paymentlinks.network2

data class Parse(val request: HttpRequest, val message: String, val cause: Exception) : FailureReason()
