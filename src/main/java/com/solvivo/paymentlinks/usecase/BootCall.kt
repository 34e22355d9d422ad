package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The request flow of a use case, its failures mapped to SDK errors by that use case.
 */
internal class BootCall<R>(
    private val networkResultFlow: Flow<NetworkResult<Any, FailureReason>>,
    private val useCase: BaseUseCase<*, *>
) : Flow<NetworkResult<R, InternalSdkError>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<NetworkResult<R, InternalSdkError>>) =
        networkResultFlow.collect(FailureMappingCollector(collector as FlowCollector<NetworkResult<Any, InternalSdkError>>, useCase))
}
