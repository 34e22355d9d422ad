package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network.data.dto.response.CHARGE_PENDING
import com.solvivo.paymentlinks.network.data.dto.response.PAYMENT_PENDING

internal object PollCondition : (OrderResponseDTO) -> Boolean {
    /**
     * The order status is polled again while the order is pending, either charge or payment.
     */
    override fun invoke(orderResponse: OrderResponseDTO): Boolean =
        orderResponse.state == CHARGE_PENDING || orderResponse.state == PAYMENT_PENDING
}
