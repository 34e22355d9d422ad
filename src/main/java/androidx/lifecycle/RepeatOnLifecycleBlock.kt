/*
 * Suspends the caller while an observer, built from minState's start and stop events, is
 * registered on the lifecycle; when the suspension ends or is cancelled, the job the observer
 * stored is cancelled and the observer removed.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

internal suspend fun RepeatOnLifecycleBlock(
    lifecycle: Lifecycle, minState: Lifecycle.State, scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // A destroyed lifecycle never emits events again, so nothing is registered and the call
    // returns at once.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

    // Shared with the observer so the finally block can cancel whatever job was last stored in it.
    val jobRef = Ref.ObjectRef<Job?>()
    val observerRef = Ref.ObjectRef<RepeatOnLifecycleObserver?>()

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startEvent = Lifecycle.Event.upTo(minState)
            val stopEvent = Lifecycle.Event.downFrom(minState)
            val lock = Mutex()
            val observer = RepeatOnLifecycleObserver(startEvent, jobRef, scope, stopEvent, cont, lock, block)
            observerRef.element = observer
            lifecycle.addObserver(observer)
        }
    } finally {
        // The finally block also runs on cancellation, so the job is cancelled and the observer
        // detached however the suspension ends.
        jobRef.element?.cancel(null)
        observerRef.element?.let(lifecycle::removeObserver)
    }
}
