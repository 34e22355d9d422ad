package com.solvivo.paymentlinks.network

import com.solvivo.paymentlinks.models.InternalSdkError
import com.solvivo.paymentlinks.network2.Failed
import com.solvivo.paymentlinks.network2.Loading
import com.solvivo.paymentlinks.network2.Loading2
import com.solvivo.paymentlinks.network2.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Sends each NetworkResult event to one of three callbacks; with no callback set, events are
 * dropped by the empty defaults.
 */
class FlowSubscription(private val flow: Flow<NetworkResult>) {

    private var onSuccess: (Any?) -> Unit = {}
    private var onError: (Any?) -> Unit = {}
    private var onCancel: (InternalSdkError) -> Unit = {}

    /**
     * The returned Job owns the collection; cancelling it or the scope stops delivery.
     */
    fun collectIn(scope: CoroutineScope): Job =
        flow.onEach { event ->
            when (event) {
                is Loading -> onSuccess(event.data)
                is Loading2 -> onError(event.data)
                is Failed -> onCancel(event.data)
            }
        }.launchIn(scope)
}
