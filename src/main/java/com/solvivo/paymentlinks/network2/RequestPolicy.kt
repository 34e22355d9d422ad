package com.solvivo.paymentlinks.network2

/**
 * Base of the policies a request runs under.
 */
open class RequestPolicy
