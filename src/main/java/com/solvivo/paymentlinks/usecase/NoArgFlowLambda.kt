/*
 * Lets a function with no arguments serve where a one-parameter request function is needed; the
 * parameter is dropped and the provider is called on each invoke.
 */
package com.solvivo.paymentlinks.usecase

import com.solvivo.paymentlinks.network2.FailureReason
import com.solvivo.paymentlinks.network2.NetworkResult
import kotlinx.coroutines.flow.Flow

internal class NoArgFlowLambda<P>(private val flowProvider: GetPricePointsFunction) : (P) -> Flow<NetworkResult<Any, FailureReason>> {
    override fun invoke(p1: P) =
        flowProvider.invoke()
}
