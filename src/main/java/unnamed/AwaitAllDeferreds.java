/*
 * Suspends until a group of deferred values have all finished, sharing one cancellable
 * continuation across them. await starts each deferred and registers a completion handler on it.
 * It then gives every handler the same Disposer, which can remove all of the registrations at
 * once. A volatile counter, updated atomically through a field updater, starts at the number of
 * deferreds.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AwaitAllDeferreds {
    /**
     * Field updater that allows atomic changes to the volatile counter without wrapping it in an
     * AtomicInteger object; it is tied to the counter by its field name.
     */
    public static final AtomicIntegerFieldUpdater notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(
            AwaitAllDeferreds.class, "notCompletedCount$volatile");
    public final DeferredValue[] deferreds;
    private volatile int notCompletedCount$volatile;

    public AwaitAllDeferreds(final DeferredValue[] deferreds) {
        super();
        this.deferreds = deferreds;
        // For example, three deferreds start the count at 3.
        this.notCompletedCount$volatile = deferreds.length;
    }

    public final Object await(final BaseContinuation continuation) {
        final SuspendContinuation cancellableContinuationImpl = new SuspendContinuation(1, ContinuationUtils.intercepted(continuation));
        // Sets up cancellation on the new continuation before any handler is attached to it.
        cancellableContinuationImpl.initCancellability();
        DeferredValue[] deferreds = this.deferreds;
        int length = deferreds.length;
        final AwaitContinuation[] awaitContinuations = new AwaitContinuation[length];

        for (int i = 0; i < length; ++i) {
            final DeferredValue deferred = deferreds[i];
            ((JobBase) deferred).start();
            final AwaitContinuation awaitContinuation = new AwaitContinuation(this, cancellableContinuationImpl);
            awaitContinuation.handle = JobUtils.invokeOnCompletion(deferred, true, awaitContinuation);
            awaitContinuations[i] = awaitContinuation;
        }

        // Created only after the loop above, because it needs the full array of handlers,
        // including every handle.
        final Disposer disposer = new Disposer(awaitContinuations);

        for (int j = 0; j < length; ++j) {
            final AwaitContinuation awaitContinuation2 = awaitContinuations[j];

            awaitContinuation2.getClass();
            // Every handler receives the same disposer, so all registrations can be dropped
            // together.
            AwaitContinuation.disposerUpdater.set(awaitContinuation2, disposer);
        }

        // Checks whether the continuation is still waiting; if it has already been resumed, no
        // cancellation hook is needed.
        boolean active = SuspendContinuation.stateUpdater.get(cancellableContinuationImpl) instanceof IncompleteState;

        if (!active) {
            // The continuation is already complete, so every completion registration is released
            // immediately.
            disposer.disposeAll();
        } else {
            // Otherwise the disposer runs if the waiting caller is cancelled, which unregisters
            // every remaining handler.
            cancellableContinuationImpl.invokeOnCancellation(disposer);
        }

        // Returns either the finished result or a marker telling the caller to suspend.
        return cancellableContinuationImpl.getResult();
    }
}
