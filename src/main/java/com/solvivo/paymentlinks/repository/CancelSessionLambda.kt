/*
 * Posts a session cancellation through the shared HTTP executor and decodes the reply as a
 * cancellation response. Retries and polling follow a policy built from the order-validation
 * settings. The whole retry loop runs inside one coroutine timeout of policy.timeoutMs. When that
 * timeout expires it is turned into an error result, so it reaches callers as an ApiResult rather
 * than as an exception.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.response.CancelSessionResponseDTO
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkError
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * sessionId appears only in the log line; the request passed to invoke is sent exactly as given.
 */
internal class CancelSessionLambda(private val sessionId: String) {
    suspend operator fun invoke(request: HttpRequest): ApiResult {
        Logger.log(tag = "PaymentLinksRepoImpl.cancelSession", message = "Posting session cancellation: $sessionId")
        val executor = PaymentLinksRepository.httpClient.value
        val policy = PaymentLinksRepository.toRetryPolicy(PaymentLinksRepository.getOrderValidation())
        Logger.log(tag = "DefaultHttpExecutor.execute", message = "Executing request: $request. policy: $policy")
        val serializer = CancelSessionResponseDTO.serializer()

        return try {
            // The timeout covers all attempts and waits between polls together, not each attempt
            // separately.
            withTimeout(policy.timeoutMs) {
                executor.executeWithRetryPolling(request, policy, serializer)
            }
        } catch (e: TimeoutCancellationException) {
            // On timeout, report a network error when offline, otherwise a server error.
            if (policy.observeNetwork &&
                ConfigManager.getNetworkObserver().connectionStateFlow.value != 1
            ) {
                NetworkError(request, IOException("Timeout reached! No internet!"))
            } else {
                // A timeout without observed connection loss becomes a synthetic 500, so callers
                // handle it like a server failure.
                HttpError(500, "Timeout!", request)
            }
        }
    }
}
