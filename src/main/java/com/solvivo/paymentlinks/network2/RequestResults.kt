package com.solvivo.paymentlinks.network2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Translate the transport [ApiResult] into the domain-level [NetworkResult], attaching the attempted request. */
fun ApiResult.toResult(): NetworkResult<Any, FailureReason> = when (this) {
    is RequestSuccess -> Success(value)
    is HttpError -> Failed(
        if (code == 500) Timeout(request, body.ifBlank { "Timeout" }) else Http(request, code, body)
    )
    is ParseError -> Failed(Parse(request, message, cause))
    is NetworkError -> Failed(Connectivity(request, cause))
}

/** Emit [Loading], then the mapped result of [block]. Any exception from the call or the mapping, other than cancellation, is reported as [Unknown]. */
fun requestFlow(request: HttpRequest, block: suspend (HttpRequest) -> ApiResult): Flow<NetworkResult<Any, FailureReason>> = flow {
    // Loading is always emitted first, even when the block then throws.
    emit(Loading(request))
    val result = try {
        block(request).toResult()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Cancellation and errors propagate; other exceptions become a Failed result.
        Failed(Unknown(request, e.message ?: "requestResultFlow()", e))
    }
    // Exactly two values are emitted: Loading, then one result.
    emit(result)
}.flowOn(Dispatchers.IO)
