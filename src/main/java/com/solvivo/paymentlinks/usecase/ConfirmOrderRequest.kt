/*
 * Confirms an order by passing the DTO, PollCondition and OrderNotPendingPredicate to the
 * repository's confirmOrder, and returns its flow unchanged.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.repository.PaymentLinksRepository
import kotlinx.coroutines.flow.Flow

internal class ConfirmOrderRequest : (ConfirmOrderRequestDTO) -> Flow<NetworkResult<Any, FailureReason>> {
    override fun invoke(requestDTO: ConfirmOrderRequestDTO): Flow<NetworkResult<Any, FailureReason>> =
        PaymentLinksRepository.confirmOrder(requestDTO, PollCondition, OrderNotPendingPredicate)
}
