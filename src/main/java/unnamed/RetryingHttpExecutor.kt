/*
 * Runs HTTP requests on the IO dispatcher, turns raw responses into HttpResult variants and
 * retries them under a RetryPolicy. Each loop pass optionally waits for connectivity, sends the
 * request through RequestBlock, maps the response with mapResponse, and then either returns or
 * delays and loops again. One retryCount is shared by network failures, retried server errors and
 * counted successes. Parse failures are returned without retry.
 */
package unnamed

import com.solvivo.paymentlinks.config.ConfigManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class RetryingHttpExecutor(
    val parser: ResponseParser,
    val connectTimeoutMillis: Int?,
    val readTimeoutMillis: Int?
) {
    /**
     * Kept so mapResponse can recognise a Unit target by comparing serializers.
     */
    val unitSerializer: KSerializer<Unit> = Unit.serializer()

    suspend fun <T> executeWithRetryPolling(
        request: HttpRequest,
        policy: RetryPolicy,
        serializer: KSerializer<T>
    ): HttpResult<T> {
        Logger.log(
            source = "DefaultHttpExecutor.executeWithRetryPolling",
            message = "request: $request, policy: $policy"
        )
        // A non-positive maxAttempts throws IllegalArgumentException before any request is made.
        require(policy.maxAttempts > 0) { "maxAttempts must be > 0" }

        var currentPolicy = policy

        // Example: with maxAttempts 3 and repeated network failures, retryCount reaches 1, then 2,
        // then 3, so three requests run before the last failure is returned.
        var retryCount = 0
        while (true) {
            // Checked on every pass, so the wait can happen before the first attempt as well as
            // before retries.
            if (currentPolicy.waitForInternet) {
                val currentInternetState =
                    ConfigManager.getNetworkObserver().connectionState as StateFlow<Boolean>

                Logger.log(
                    source = "DefaultHttpExecutor.executeWithRetryPolling",
                    message = "Observing internet state: $currentInternetState."
                )

                // Suspends until the connection is reported as available.
                currentInternetState.filter { it }.first()
            }

            val result = try {
                Logger.log(RetryAttempt(retryCount))
                val response = withContext(Dispatchers.IO, RequestBlock(request, this, null, 7))
                mapResponse(response, serializer, request)
            } catch (e: IOException) {
                // Only IOException becomes NetworkFailure; any other exception leaves the loop
                // uncaught.
                NetworkFailure(request, e)
            }

            // Failure/retry logic
            when (result) {
                is SuccessResult -> {
                    val shouldRetry = currentPolicy.shouldRetry ?: return result
                    if (!shouldRetry.invoke(result.value)) return result
                    // When countsAsAttempt is false the counter is not incremented, so polling
                    // continues for as long as shouldRetry holds, with no bound from maxAttempts.
                    if (currentPolicy.countsAsAttempt.invoke(result.value) && ++retryCount >= currentPolicy.maxAttempts) return result
                    delay(currentPolicy.delayMillis)
                    continue
                }

                is HttpFailure -> {
                    val retryServerError = currentPolicy.retryOnServerError && result.code in 500..599
                    HttpStatus.check(result.code)
                    // Only 5xx codes are retried, and only when retryOnServerError is set; a 404,
                    // for example, is returned after the first request.
                    if (!retryServerError || ++retryCount >= currentPolicy.maxAttempts) return result
                    delay(currentPolicy.delayMillis)
                    continue
                }

                is ParseFailure -> return result
                is NetworkFailure -> {
                    // Network failures are retried whatever retryOnServerError says, up to
                    // maxAttempts requests.
                    if (++retryCount >= currentPolicy.maxAttempts) return result
                    delay(currentPolicy.delayMillis)
                    continue
                }
            }
        }
    }

    fun <T> mapResponse(response: RawResponse, serializer: KSerializer<T>, request: HttpRequest): HttpResult<T> {
        val body = response.body
        Logger.log(
            source = "DefaultHttpExecutor.mapResponse",
            message = "Mapping response: $response"
        )
        // Only 2xx counts as success; 1xx and 3xx codes become HttpFailure carrying the body.
        return when (response.code) {
            in 200..299 -> {
                // Example: a 204 with a blank body and the Unit serializer yields
                // SuccessResult(Unit) without parsing; a blank body with any other serializer
                // still goes to the parser.
                if (serializer == unitSerializer && body.isBlank()) {
                    SuccessResult(Unit as T)
                } else try {
                    SuccessResult(parser.parse(body, serializer))
                } catch (e: Exception) {
                    // Catches any Exception from the parser, not only serialization errors.
                    ParseFailure(request, e, e.message ?: "parse error")
                }
            }

            else -> HttpFailure(response.code, request, body)
        }
    }
}
