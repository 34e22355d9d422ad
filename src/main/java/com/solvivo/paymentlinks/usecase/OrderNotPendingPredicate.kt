/*
 * Returns true for any order response whose state is not exactly "charge_pending".
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO

internal object OrderNotPendingPredicate : (OrderResponseDTO) -> Boolean {
    override fun invoke(orderResponse: OrderResponseDTO): Boolean = orderResponse.state != "charge_pending"
}
