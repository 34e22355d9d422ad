/*
 * Declares the order calls the repository makes against the payment-links API, each answered as a
 * flow of NetworkResult events ending in the decoded value or a FailureReason.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.usecase.OrderNotPendingPredicate
import com.solvivo.paymentlinks.usecase.PollCondition
import kotlinx.coroutines.flow.Flow

/**
 * The order calls of the payment-links API.
 */
internal interface PaymentLinksApi {
    /**
     * The pollWhile argument is PollCondition, which holds true for an order in CHARGE_PENDING or
     * PAYMENT_PENDING state.
     */
    fun confirmOrder(confirmOrderRequest: ConfirmOrderRequestDTO, pollWhile: PollCondition, pollConsume: OrderNotPendingPredicate): Flow<NetworkResult<Any, FailureReason>>
}
