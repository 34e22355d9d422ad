/*
 * Captures an executor, request, retry policy and serializer so that one retrying, polling request
 * can later be run as a suspending call that takes no arguments.
 */
package com.solvivo.paymentlinks.repository

import com.solvivo.paymentlinks.network.DefaultHttpExecutor
import com.solvivo.paymentlinks.network2.ApiResult
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.RetryPolicy
import kotlinx.serialization.KSerializer

internal class ExecuteRequestBlock(private val executor: DefaultHttpExecutor, private val request: HttpRequest, private val policy: RetryPolicy, private val serializer: KSerializer<*>) {
    suspend operator fun invoke(): ApiResult =
        executor.executeWithRetryPolling(request, policy, serializer)
}
