/*
 * Wraps one analytics event so that invoking it hands the event to AnalyticHandler.enqueueAndSend,
 * suspending until that returns.
 */
package com.solvivo.paymentlinks.utils

import com.solvivo.paymentlinks.network.data.dto.request.AnalyticEventRequestDTO

internal class SendAnalyticsEventAction(private val event: AnalyticEventRequestDTO) {
    suspend operator fun invoke() = AnalyticHandler.enqueueAndSend(dto = event)
}
