/*
 * Turns an order response DTO, whose fields may be null, into a serializable model whose fields
 * are all non-null. Both secondary constructors map the same DTO fields, replacing missing text
 * with an empty string and a missing date or total with 0, and build items with toModelMap on the
 * DTO's products. They differ only in how the session token is chosen.
 */
package com.solvivo.paymentlinks.models

import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network.data.dto.response.toModelMap
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderResponseModel(
    val date: Long,
    val sessionToken: String,
    val offerName: String,
    val offerSku: String,
    val items: List<Product>,
    val price: Int,
    val currency: String,
    val customerId: String,
    val customerCountry: String,
    val paymentMethodName: String,
    val orderId: String,
    val purchaseId: String,
) {

    /**
     * Prefers the DTO's sessionId but falls back to the caller's token when that id is null, empty
     * or blank; for example sessionId "  " with token "abc" yields "abc".
     */
    constructor(
        orderResponseDTO: OrderResponseDTO,
        purchaseId: String?,
        sessionToken: String
    ) : this(
        date = orderResponseDTO.date?.toLong() ?: 0,
        sessionToken = if (orderResponseDTO.sessionId.isNullOrBlank())
            sessionToken else orderResponseDTO.sessionId.orEmpty(),
        offerName = orderResponseDTO.bundleName ?: "",
        offerSku = orderResponseDTO.bundleSKU ?: "",
        items = orderResponseDTO.products.toModelMap(),
        price = orderResponseDTO.totalSum?.toInt() ?: 0,
        currency = orderResponseDTO.totalSumCurrency ?: "",
        customerId = orderResponseDTO.userId ?: "",
        customerCountry = orderResponseDTO.userCountry ?: "",
        paymentMethodName = orderResponseDTO.paymentMethodName ?: "",
        orderId = orderResponseDTO.orderId ?: "",
        purchaseId = purchaseId ?: ""
    )


    /**
     * With no fallback token, a blank sessionId is kept as it is and only a null one becomes an
     * empty string.
     */
    constructor(
        orderResponseDTO: OrderResponseDTO,
        purchaseId: String?,
    ) : this(
        date = orderResponseDTO.date?.toLong() ?: 0,
        sessionToken = orderResponseDTO.sessionId ?: "",
        offerName = orderResponseDTO.bundleName ?: "",
        offerSku = orderResponseDTO.bundleSKU ?: "",
        items = orderResponseDTO.products.toModelMap(),
        price = orderResponseDTO.totalSum?.toInt() ?: 0,
        currency = orderResponseDTO.totalSumCurrency ?: "",
        customerId = orderResponseDTO.userId ?: "",
        customerCountry = orderResponseDTO.userCountry ?: "",
        paymentMethodName = orderResponseDTO.paymentMethodName ?: "",
        orderId = orderResponseDTO.orderId ?: "",
        purchaseId = purchaseId ?: ""
    )
}
