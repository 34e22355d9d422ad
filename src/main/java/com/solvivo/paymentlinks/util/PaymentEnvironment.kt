package com.solvivo.paymentlinks.util

/**
 * The environments a checkout can run against.
 */
internal enum class PaymentEnvironment(val value: String) {
    PRODUCTION("production"),
    SANDBOX("sandbox"),
    STAGING("staging")
}
