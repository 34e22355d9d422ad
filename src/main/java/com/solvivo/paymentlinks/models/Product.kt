/*
 * Holds one product's name, SKU and quantity in serializable form, and its secondary constructor
 * copies those three fields straight from a ProductDTO.
 */
package com.solvivo.paymentlinks.models

import com.solvivo.paymentlinks.network.data.dto.response.ProductDTO
import kotlinx.serialization.Serializable

@Serializable
internal data class Product(
    val name: String,
    val sku: String,
    val quantity: String
) {
    constructor(productDTO: ProductDTO) : this(
        name = productDTO.name,
        sku = productDTO.sku,
        quantity = productDTO.quantity
    )
}
