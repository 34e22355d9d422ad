/*
 * Posts one log event through the repository's shared HTTP client with a retry policy built from
 * order validation, capping the whole retry loop with the policy's timeout. No response data is
 * decoded beyond Unit. Timeouts are returned as a NetworkError or an HttpError 500 instead of
 * propagating, while other exceptions are not caught here.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.LogEventRequestDTO
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.serializer
import java.io.IOException

/**
 * The event is held only for the log message.
 */
internal class PostLogEventLambda(
    private val logEvent: LogEventRequestDTO,
) {
    /**
     * Inside run, this is the request, so the request appears in the log and is attached to either
     * error result.
     */
    suspend operator fun invoke(request: HttpRequest): ApiResult = request.run {
        Logger.log(
            tag = "PaymentLinksRepoImpl.postLogEvent",
            message = "Posting log: $logEvent"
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
                // With Unit.serializer(), a successful result carries no decoded data beyond Unit.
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
                HttpError(
                    500,
                    "Timeout!",
                    this
                )
            }
        }
    }
}
