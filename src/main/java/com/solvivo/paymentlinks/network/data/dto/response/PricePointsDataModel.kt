package com.solvivo.paymentlinks.network.data.dto.response

import kotlinx.serialization.Serializable

/**
 * How prices are shown in the player's currency; every key is required, though each may be null.
 */
@Serializable
internal data class PricePointsDataModel(
    val currencyCode: String?,
    val currencySymbol: String?,
    val fractionalSeparator: String?,
    val milSeparator: String?,
    val symbolPosition: String?,
    val spacing: Boolean?,
    val multiplier: Int?
)
