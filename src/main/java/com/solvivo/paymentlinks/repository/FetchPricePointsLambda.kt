/*
 * Retrieves price points by sending the given request through the repository's shared HTTP client
 * under a retry policy built from the current order validation, with the whole retry loop bounded
 * by the policy's timeout. The response is decoded with the PricePointsDTO serializer. If the
 * timeout fires, it is turned into an ApiResult instead of being thrown, so callers get a
 * NetworkError or an HttpError 500.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.io.IOException

/**
 * Fetches [PricePointsDTO] using the repository's HTTP executor and retry policy.
 */
internal class FetchPricePointsLambda {

    /**
     * Sends the provided [HttpRequest] and returns the raw network result.
     */
    suspend operator fun invoke(request: HttpRequest): ApiResult = request.run {
        Logger.log(
            tag = "PaymentLinksRepoImpl.getPricePoints",
            message = "Fetching PP..",
        )
        val client = PaymentLinksRepository.httpClient.value
        // The policy is rebuilt on every call, so a change in order validation applies from the
        // next request on.
        val retryConfig = PaymentLinksRepository.toRetryPolicy(
            PaymentLinksRepository.getOrderValidation()
        )
        Logger.log(
            tag = "DefaultHttpExecutor.execute",
            message = "Executing request: ${this}. policy: $retryConfig"
        )
        try {
            // The timeout covers every retry together, not one attempt: with a timeoutMs of 5000,
            // retries still running at five seconds are cancelled.
            withTimeout(retryConfig.timeoutMs) {
                client.executeWithRetryPolling(
                    request,
                    retryConfig,
                    PricePointsDTO.serializer()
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
                HttpError(
                    500,
                    "Timeout!",
                    this
                )
            }
        }
    }
}
