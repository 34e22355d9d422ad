package com.solvivo.paymentlinks.network2

/**
 * Domain failure of a request: Http, Timeout, Parse, Connectivity or Unknown.
 */
sealed class FailureReason
