/*
 * Holds the purchase and player identifiers sent in a request that confirms an order.
 */
package com.solvivo.paymentlinks.network.data.dto.request

import com.solvivo.paymentlinks.network2.IncludeSerialNameAnnotation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes playerId under the key "player", while purchaseId has no
 * SerialName.
 */
@Serializable
data class ConfirmOrderRequestDTO(
    @IncludeSerialNameAnnotation(includeSerialName = false)
    val purchaseId: String,
    @SerialName("player")
    @IncludeSerialNameAnnotation(includeSerialName = true)
    val playerId: String
)
