/*
 * Serializable pair of a deeplink status string and the order model parsed from that same
 * deeplink.
 */
package com.solvivo.paymentlinks.plugins

import com.solvivo.paymentlinks.models.OrderResponseModel

import kotlinx.serialization.Serializable

@Serializable
internal data class DeeplinkOrderResponse(
    val status: String,
    val orderResponseModel: OrderResponseModel
) {
    companion object
}
