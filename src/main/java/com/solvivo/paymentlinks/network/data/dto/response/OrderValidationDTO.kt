/*
 * Serializable settings whose defaults compute to timeout 90000, rate 400 and retry 6.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderValidationDTO(
    val timeout: Int = (1000 * 60 * 1.5).toInt(),
    val rate: Int = (1000 * .4).toInt(),
    val retry: Int = 6
)
