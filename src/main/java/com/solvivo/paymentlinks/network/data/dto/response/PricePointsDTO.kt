/*
 * Pricing points list plus shared pricing data, decoded from a response.
 */
package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both keys are required.
 */
@Serializable
internal data class PricePointsDTO(
    val pricingPoints: List<PricingPointsModel>,
    val pricingPointData: PricePointsDataModel,
)
