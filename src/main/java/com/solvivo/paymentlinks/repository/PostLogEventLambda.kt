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
import kotlinx.serialization.internal.UnitSerializer
import java.io.IOException

/**
 * Posts one log event with the same repository client, retry policy and timeout handling as the
 * analytics upload.
 */
internal class PostLogEventLambda(
    private val logEvent: LogEventRequestDTO,
) {
    internal suspend operator fun HttpRequest.invoke(): ApiResult<Unit> {
        // The log message embeds the event being posted, so each log upload also creates a local
        // log entry.
        Logger.log(
            methodName = "PaymentLinksRepoImpl.postLogEvent",
            message = "Posting log: $logEvent"
        )
        val client = PaymentLinksRepository.getHttpClient()
        val retryConfig = PaymentLinksRepository.toRetryConfig(
            PaymentLinksRepository.getOrderValidation2()
        )
        Logger.log(
            methodName = "DefaultHttpExecutor.execute",
            message = "Executing request: ${this}. policy: $retryConfig"
        )
        return try {
            // The total time for all attempts is capped at timeoutMs; on expiry the result is a
            // NetworkError or HttpError, not an exception.
            withTimeout(retryConfig.timeoutMs) {
                client.executeWithRetryPolling(
                    this@invoke,
                    retryConfig,
                    UnitSerializer
                )
            }
        } catch (e: TimeoutCancellationException) {
            // A network error is reported only when the policy observes the network and its state isn't 1
            if (retryConfig.observeNetwork && ConfigManager.getNetworkObserver().networkState.value != 1) {
                // NetworkError is returned only when the policy observes the network and its state
                // is not 1.
                NetworkError(
                    this,
                    IOException("Timeout reached! No internet!")
                )
            } else {
                HttpError(
                    500,
                    this,
                    "Timeout!"
                )
            }
        }
    }
}
