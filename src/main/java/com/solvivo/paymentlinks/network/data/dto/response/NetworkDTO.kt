/*
 * Serializable response pairing an order validation object with a connection object.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either is missing.
 */
@Serializable
internal data class NetworkDTO(
    val orderValidation: OrderValidationDTO,
    val connection: ConnectionDTO
)
