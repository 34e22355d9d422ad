/*
 * Routes each NetworkResult emitted by a flow to one of three callbacks: loading receives the
 * request, success the value, and failure the error. FlowSubscription holds the handlers as
 * mutable fields that default to no-ops. The extension function assigns all three before launching
 * collection, so no early event reaches a default handler.
 */
package com.solvivo.paymentlinks.network

import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network2.HttpRequest
import com.solvivo.paymentlinks.network2.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class FlowSubscription<T>(private val flow: Flow<NetworkResult<T, InternalSdkError>>) {

    /**
     * Handlers are read on each event, so reassigning one after collectIn changes how later events
     * are handled.
     */
    var onLoading: (HttpRequest) -> Unit = {}
    var onSuccess: (T) -> Unit = {}
    var onFailure: (InternalSdkError) -> Unit = {}

    /**
     * Each call launches a separate collection of the flow; cancelling the returned Job stops only
     * that collection.
     */
    fun collectIn(scope: CoroutineScope): Job =
        flow.onEach { event ->
            when (event) {
                is NetworkResult.Loading -> onLoading(event.value)
                is NetworkResult.Success -> onSuccess(event.value)
                is NetworkResult.Failed -> onFailure(event.failure)
            }
        }.launchIn(scope)
}

/**
 * Collects the flow in scope, sending the request, the value and the failure to the three
 * handlers.
 */
internal fun <T> Flow<NetworkResult<T, InternalSdkError>>.collectIn(
    scope: CoroutineScope,
    onLoading: (HttpRequest) -> Unit,
    onSuccess: (T) -> Unit,
    onFailure: (InternalSdkError) -> Unit,
): Job = FlowSubscription(this).also {
    it.onLoading = onLoading
    it.onSuccess = onSuccess
    it.onFailure = onFailure
}.collectIn(scope)
