package androidx.lifecycle

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AdSlot
import unnamed.BaseRequest
import unnamed.OverlayEffect
import unnamed.PublicKeyHolder
import unnamed.d93
import unnamed.dh2
import unnamed.rm2
import unnamed.vo0

internal suspend fun RepeatOnLifecycleBlock(
    lifecycle: AdSlot, minState: BaseRequest, scope: vo0,
    block: OverlayEffect
) {
    // A lifecycle already in DESTROYED returns at once, so no observer is ever added.
    if (lifecycle.getCurrentState() == BaseRequest.DESTROYED) return

    // Both holders are filled inside the suspending block so the finally clause can reach the job
    // and observer created there.
    val jobRef = PublicKeyHolder<dh2?>()
    val observerRef = PublicKeyHolder<RepeatOnLifecycleObserver?>()

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startEvent = rm2.b(minState)
            val stopEvent = rm2.a(minState)
            val lock = d93()
            val observer = RepeatOnLifecycleObserver(startEvent, jobRef, scope, stopEvent, cont, lock, block)
            observerRef.value = observer
            lifecycle.addObserver(observer)
        }
    } finally {
        jobRef.value?.d(null)
        observerRef.value?.let(lifecycle::removeObserver)
    }
}
