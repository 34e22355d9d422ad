package com.solvivo.paymentlinks.models

import com.solvivo.paymentlinks.dto.OrderResponseDTO
import kotlinx.serialization.Serializable

/**
 * Every field is non-null, so a serialized order always carries all of its keys.
 */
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
     * The response's session token wins unless it is null or blank, in which case the caller's
     * token is used. Missing text fields become "", and a missing date or price becomes 0.
     */
    constructor(
        orderResponseDTO: OrderResponseDTO,
        purchaseId: String?,
        sessionToken: String
    ) : this(
        date = orderResponseDTO.date?.toLong() ?: 0,
        sessionToken = if (orderResponseDTO.sessionToken.isNullOrBlank())
            sessionToken else orderResponseDTO.sessionToken,
        offerName = orderResponseDTO.offerName ?: "",
        offerSku = orderResponseDTO.offerSku ?: "",
        items = orderResponseDTO.items.map { Product(it) },
        price = orderResponseDTO.price?.toInt() ?: 0,
        currency = orderResponseDTO.currency ?: "",
        customerId = orderResponseDTO.customerId ?: "",
        customerCountry = orderResponseDTO.customerCountry ?: "",
        paymentMethodName = orderResponseDTO.paymentMethodName ?: "",
        orderId = orderResponseDTO.orderId ?: "",
        purchaseId = purchaseId ?: ""
    )


    /**
     * Unlike the three-argument form, this one has no fallback token. A null session token becomes
     * "", and a blank one is kept as it is.
     */
    constructor(
        orderResponseDTO: OrderResponseDTO,
        purchaseId: String?,
    ) : this(
        date = orderResponseDTO.date?.toLong() ?: 0,
        sessionToken = orderResponseDTO.sessionToken ?: "",
        offerName = orderResponseDTO.offerName ?: "",
        offerSku = orderResponseDTO.offerSku ?: "",
        items = orderResponseDTO.items.map { Product(it) },
        price = orderResponseDTO.price?.toInt() ?: 0,
        currency = orderResponseDTO.currency ?: "",
        customerId = orderResponseDTO.customerId ?: "",
        customerCountry = orderResponseDTO.customerCountry ?: "",
        paymentMethodName = orderResponseDTO.paymentMethodName ?: "",
        orderId = orderResponseDTO.orderId ?: "",
        purchaseId = purchaseId ?: ""
    )
}
