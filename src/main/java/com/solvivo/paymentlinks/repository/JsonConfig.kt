/*
 * Shared Json builder settings: encode defaults, ignore unknown keys, parse leniently.
 */
package com.solvivo.paymentlinks.repository

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig {
    val DEFAULT: JsonBuilder.() -> Unit = {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
