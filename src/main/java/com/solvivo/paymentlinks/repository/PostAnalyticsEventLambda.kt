/*
 * Uploads one analytics event by sending the given request through the repository's shared HTTP
 * client, with a retry policy derived from order validation and the whole run bounded by the
 * policy's timeout. The response is read with the Unit serializer, so only success or failure
 * carries meaning. A timeout becomes an ApiResult rather than an exception: a NetworkError when
 * the network is observed and its state isn't 1, otherwise an HttpError 500.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.AnalyticEventRequestDTO
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.serializer
import java.io.IOException

/**
 * Uploads analytics events using the repository's HTTP executor and retry policy.
 */
internal class PostAnalyticsEventLambda(
    private val analyticsEvent: AnalyticEventRequestDTO
) {

    /**
     * Sends the provided [HttpRequest] and returns the raw network result.
     */
    suspend operator fun invoke(request: HttpRequest): ApiResult = request.run {
        // The event is only logged here; what gets sent is whatever body the request already
        // carries.
        Logger.log(
            tag = "PaymentLinksRepoImpl.postAnalyticsEvent",
            message = "Posting analytics: $analyticsEvent"
        )
        val client = PaymentLinksRepository.httpClient.value
        val retryConfig = PaymentLinksRepository.toRetryPolicy(
            PaymentLinksRepository.getOrderValidation()
        )
        Logger.log(
            tag = "DefaultHttpExecutor.execute",
            message = "Executing request: ${this}. policy: $retryConfig"
        )
        try {
            withTimeout(retryConfig.timeoutMs) {
                client.executeWithRetryPolling(
                    request,
                    retryConfig,
                    Unit.serializer()
                )
            }
        } catch (e: TimeoutCancellationException) {
            // A network error is reported only when the policy observes the network and its state isn't 1
            if (retryConfig.observeNetwork && ConfigManager.getNetworkObserver().connectionStateFlow.value != 1) {
                NetworkError(
                    this,
                    IOException("Timeout reached! No internet!")
                )
            } else {
                // This branch runs when observeNetwork is false, in which case the observer is
                // never queried, or when the state equals 1; for example, observeNetwork true with
                // state 1 lands here.
                HttpError(
                    500,
                    "Timeout!",
                    this
                )
            }
        }
    }
}
