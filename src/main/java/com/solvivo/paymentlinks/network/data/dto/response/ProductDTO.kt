package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * One product of an order, as the order status and the deep link carry it.
 */
@Serializable
internal data class ProductDTO(
    val name: String,
    val sku: String,
    val quantity: String
)
