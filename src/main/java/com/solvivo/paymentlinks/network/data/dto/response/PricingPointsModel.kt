package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * One price point: the base USD price and its localized forms; all three keys are required.
 */
@Serializable
internal data class PricingPointsModel(
    val basePriceInUSD: String,
    val localizedPrice: String,
    val formattedPrice: String
)
