/*
 * Serializable request and response timeouts, each set to 30000 when the payload omits it.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ConnectionDTO(
    val requestTimeout: Int = 30000,
    val responseTimeout: Int = 30000
)
