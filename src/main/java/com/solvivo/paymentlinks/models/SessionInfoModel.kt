/*
 * Holds a session's identifiers, engine details and feature flags; only sessionId is required and
 * fixed, while the rest are mutable with defaults.
 */
package com.solvivo.paymentlinks.models

internal const val DEFAULT_ENGINE_NAME = "native"

data class SessionInfoModel(
    val sessionId: String,
    var traceId: String = "",
    var customerId: String = "",
    var engineName: String = DEFAULT_ENGINE_NAME,
    var engineVersion: String? = null,
    var engineSdkVersion: String = "",
    var isCheckoutServiceEnabled: Boolean = true,
    var isDebugEnabled: Boolean = false,
    var isPortraitLockEnabled: Boolean = false
)
