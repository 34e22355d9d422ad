/*
 * Polls an order's status until the caller's conditions say to stop, using the retry, rate and
 * timeout values from the order-validation settings. Each decoded order response is passed to the
 * two supplied predicates through the policy's callbacks. The entire loop is bounded by one
 * coroutine timeout, and its expiry is converted into an error result instead of being thrown.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.network.data.dto.request.ConfirmOrderRequestDTO
import com.solvivo.paymentlinks.network.data.dto.response.OrderResponseDTO
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkError
import com.solvivo.paymentlinks.network2.RetryPolicy
import com.solvivo.paymentlinks.usecase.OrderNotPendingPredicate
import com.solvivo.paymentlinks.usecase.PollCondition
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class GetOrderStatusLambda(
    private val orderRequest: ConfirmOrderRequestDTO,
    private val orderSource: PollCondition,
    private val orderSink: OrderNotPendingPredicate,
) {
    suspend operator fun invoke(request: HttpRequest): ApiResult {
        Logger.log(tag = "PaymentLinksRepoImpl.getOrderStatus", message = "Fetching order status: $orderRequest")
        val orderValidation = PaymentLinksRepository.getOrderValidation()
        val executor = PaymentLinksRepository.httpClient.value
        // Retry, rate and timeout are passed in that order, the last two converted to Long. The
        // callbacks receive untyped values and cast them to OrderResponseDTO, which matches the
        // serializer given to the executor below; a value of any other type would throw
        // ClassCastException.
        val policy = RetryPolicy(
            orderValidation.retry,
            orderValidation.rate.toLong(),
            orderValidation.timeout.toLong(),
            pollWhile = { orderSource(it as OrderResponseDTO) },
            pollConsume = { orderSink(it as OrderResponseDTO) }
        )
        Logger.log(tag = "DefaultHttpExecutor.execute", message = "Executing request: $request. policy: $policy")
        val serializer = OrderResponseDTO.serializer()

        return try {
            // This timeout caps all polling rounds together, so an order whose status never
            // satisfies the stop condition ends here rather than polling indefinitely.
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
                HttpError(500, "Timeout!", request)
            }
        }
    }
}
