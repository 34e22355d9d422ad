package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.repository.PaymentLinksRepository

internal class ConfirmOrderRequest : (ConfirmOrderRequestDTO) -> Any? {
    /**
     * Polls the order until it leaves the pending state or the poll condition stops it.
     */
    override fun invoke(requestDTO: ConfirmOrderRequestDTO): Any? =
        PaymentLinksRepository.pollOrder(requestDTO, PollCondition, OrderNotPendingPredicate)
}
