/*
 * Sends one analytics event as a POST to the events URL from the boot log. The body is the event
 * serialized with the shared JSON instance. It returns the requestFlow result, with
 * PostAnalyticsEventLambda handling the response.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.AnalyticEventRequestDTO
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.requestFlow
import com.solvivo.paymentlinks.repository.PaymentLinksRepository
import com.solvivo.paymentlinks.repository.PostAnalyticsEventLambda
import kotlinx.coroutines.flow.Flow

internal class PostAnalyticsEventFunction :
    (AnalyticEventRequestDTO) -> Flow<NetworkResult<Any, FailureReason>> {

    /**
     * Throws if ConfigManager has no boot log yet, and the headers need a configured public key.
     */
    override fun invoke(analyticEventRequest: AnalyticEventRequestDTO): Flow<NetworkResult<Any, FailureReason>> =
        requestFlow(
            HttpRequest(
                method = "POST",
                url = ConfigManager.bootLog!!.eventsUrl,
                headers = PaymentLinksRepository.getHeaders(),
                body = PaymentLinksRepository.json.encodeToString(AnalyticEventRequestDTO.serializer(), analyticEventRequest)
            ),
            PostAnalyticsEventLambda(analyticEventRequest)::invoke
        )
}
