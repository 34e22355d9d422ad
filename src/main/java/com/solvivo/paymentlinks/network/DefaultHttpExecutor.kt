/*
 * Sends an HTTP request repeatedly under a retry policy, optionally waiting for connectivity
 * first, and turns each raw response into an ApiResult. executeWithRetryPolling loops: it waits
 * for the network if asked, runs one request on the IO dispatcher, maps the response with
 * mapResponse, and then either returns, retries after a delay or keeps polling, depending on the
 * result type. One attempt counter is shared by network failures, retryable HTTP errors and
 * consumed polls, and maxAttempts caps it.
 */
package com.solvivo.paymentlinks.network

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.constants.LogEvent
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.HttpResponse
import com.solvivo.paymentlinks.network2.NetworkError
import com.solvivo.paymentlinks.network2.ParseError
import com.solvivo.paymentlinks.network2.RequestSuccess
import com.solvivo.paymentlinks.network2.RetryPolicy
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DefaultHttpExecutor(
    private val json: Json,
    internal val pollInterval: Int?,
    internal val maxPolls: Int?
) {
    suspend fun executeWithRetryPolling(
        request: HttpRequest,
        policy: RetryPolicy,
        serializer: KSerializer<*>
    ): ApiResult {
        Logger.log(
            tag = "DefaultHttpExecutor.executeWithRetryPolling",
            message = "request: $request, policy: $policy"
        )

        // With maxAttempts of 1, the first counted failure returns at once, because attempt
        // becomes 1 and 1 >= 1.
        require(policy.maxAttempts > 0) { "maxAttempts must be > 0" }
        var attempt = 0

        while (true) {
            if (policy.observeNetwork) {
                // A connection counts as up only when the state equals 1. This wait runs before
                // every attempt, including retries and polls.
                val internetState = ConfigManager.getNetworkObserver().connectionStateFlow.map { it == 1 }
                Logger.log(
                    tag = "DefaultHttpExecutor.executeWithRetryPolling",
                    message = "Observing internet state: $internetState."
                )
                // Suspends until the internet state reports a connection
                internetState.filter { it }.first()
            }

            Logger.log(LogEvent.LogPolling(attempt))

            val result = try {
                // Only IOException is turned into NetworkError; any other exception from the call
                // propagates to the caller.
                val resp = withContext(Dispatchers.IO) { HttpExecuteOnce(request, this@DefaultHttpExecutor).executeOnce() }
                mapResponse(resp, serializer, request)
            } catch (e: IOException) {
                NetworkError(request, e)
            }

            when (result) {
                is RequestSuccess -> {
                    // With no pollWhile, the first success is returned directly. Otherwise the
                    // loop keeps polling while pollWhile returns true.
                    val shouldPoll =
                        policy.pollWhile?.invoke(result.data) ?: return result

                    if (shouldPoll) {
                        // Only polls that pollConsume accepts advance attempt; others repeat after
                        // the delay without counting. When the cap is hit, the latest success is
                        // returned even though pollWhile still wants more.
                        if (policy.pollConsume(result.data)) {
                            attempt++
                            if (attempt >= policy.maxAttempts) return result
                        }
                        delay(policy.delayBetweenMs)
                        continue
                    }
                    return result
                }

                is ParseError -> return result

                is NetworkError -> {
                    attempt++
                    if (attempt >= policy.maxAttempts) return result
                    delay(policy.delayBetweenMs)
                }

                is HttpError -> {
                    // For example, a 503 is retried when retryOnServerError is set, while a 429 is
                    // retried only if it is listed in retryOnCodes.
                    val retryServer = policy.retryOnServerError &&
                            result.code in 500..599

                    val retryCodes = result.code in policy.retryOnCodes

                    if (!retryServer && !retryCodes) return result

                    attempt++
                    if (attempt >= policy.maxAttempts) return result
                    delay(policy.delayBetweenMs)
                }
            }
        }
    }

    /**
     * Compared by reference in mapResponse, so the blank-body shortcut applies only when the
     * caller passes this same serializer instance.
     */
    private val unitSerializer: KSerializer<Unit> = Unit.serializer()

    fun mapResponse(
        resp: HttpResponse,
        serializer: KSerializer<*>,
        request: HttpRequest
    ): ApiResult {
        Logger.log(
            tag = "DefaultHttpExecutor.mapResponse",
            message = "Mapping response: $resp"
        )

        return if (resp.code in 200..299) {
            // A blank 2xx body for a Unit result becomes success without decoding, since decoding
            // an empty string would fail.
            if (serializer === unitSerializer && resp.body.isBlank()) {
                RequestSuccess(Unit)
            } else {
                try {
                    // Any decoding exception, including the one !! throws on a null result,
                    // becomes ParseError, with a fixed message when the exception has none.
                    RequestSuccess(json.decodeFromString(serializer, resp.body)!!)
                } catch (e: Exception) {
                    ParseError(e.message ?: "parse error", request, e)
                }
            }

        } else {
            // Every non-2xx code, including 3xx, becomes HttpError carrying the raw body.
            HttpError(resp.code, resp.body, request)
        }
    }
}
