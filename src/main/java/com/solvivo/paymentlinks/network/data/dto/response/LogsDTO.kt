/*
 * Serializable log setting whose severity becomes "none" when the payload omits it.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LogsDTO(
    val severity: String = "none"
)
