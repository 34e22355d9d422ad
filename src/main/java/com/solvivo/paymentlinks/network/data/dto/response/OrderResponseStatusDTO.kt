/*
 * Serializable pairing of a state string with an order response.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderResponseStatusDTO(
    val state: String,
    val orderResponseDto: OrderResponseDTO
)
