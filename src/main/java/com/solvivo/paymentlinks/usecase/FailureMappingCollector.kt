/*
 * Sits between a flow of raw network results and a collector that expects SDK errors, translating
 * each value as it is emitted. Loading and Success values are rewrapped unchanged, while each
 * failure is logged and mapped to an InternalSdkError. Timeout and Http failures go through the
 * use case's open mappers, so a use case can override them; the other kinds are mapped here.
 * Exactly one value is passed downstream per value received, in the same order.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.SdkError
import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network2.Connectivity
import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.Http
import com.solvivo.paymentlinks.network2.NetworkResult
import com.solvivo.paymentlinks.network2.Parse
import com.solvivo.paymentlinks.network2.Timeout
import com.solvivo.paymentlinks.network2.Unknown
import kotlinx.coroutines.flow.FlowCollector

internal class FailureMappingCollector(
    private val downstream: FlowCollector<NetworkResult<Any, InternalSdkError>>,
    private val useCase: BaseUseCase<*, *>
) : FlowCollector<NetworkResult<Any, FailureReason>> {
    override suspend fun emit(value: NetworkResult<Any, FailureReason>) {
        val mapped: NetworkResult<Any, InternalSdkError> = when (value) {
            is NetworkResult.Loading -> NetworkResult.Loading(value.value)
            is NetworkResult.Success -> NetworkResult.Success(value.value)
            is NetworkResult.Failed -> {
                val f = value.failure
                Logger.log(tag = "BaseUseCase.mapRequestFailure", message = f.toString())
                // This when is an expression with no else branch, so it must cover every
                // FailureReason subtype; adding a subtype needs a new branch here.
                val mappedErr = when (f) {
                    is Timeout -> useCase.toServerError(f)
                    is Http -> useCase.toHttpError(f)
                    is Parse -> InternalSdkError(
                        SdkError.GeneralServerError,
                        f.message,
                        f.cause
                    )

                    is Connectivity -> {
                        // Falls back to a fixed message when the cause carries none; the cause
                        // itself is kept on the error.
                        val messageFrom = f.cause.message ?: "No internet connection"
                        InternalSdkError(SdkError.NoInternetConnection, messageFrom, f.cause)
                    }

                    is Unknown -> InternalSdkError(SdkError.UnknownError, f.message, f.cause)
                }
                NetworkResult.Failed(mappedErr)
            }
        }
        downstream.emit(mapped)
    }
}
