/*
 * Plain status code and body pair, with no request attached.
 */
package com.solvivo.paymentlinks.network2

data class HttpResponse(val code: Int, val body: String)
