/*
 * Serializable response with an order-cancelled flag and a message, each null when missing.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CancelSessionResponseDTO(
    val isOrderCancelled: Boolean? = null,
    val message: String? = null
)
