/*
 * Carries one order decoded from JSON: bundle, products, total with currency, payment method and
 * identifiers.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * Only the four defaulted fields may be missing from the JSON; other keys must appear, though null
 * is accepted.
 */
@Serializable
internal data class OrderResponseDTO(
    val state: String? = null,
    val date: String?,
    var sessionId: String?,
    val bundleName: String?,
    val bundleId: String?,
    val bundleSKU: String?,
    val products: List<ProductDTO?>?,
    val totalSum: Double?,
    val totalSumCurrency: String?,
    val userId: String? = null,
    val userCountry: String? = null,
    val paymentMethodName: String?,
    val orderId: String?,
    val reason: String? = null
)
