/*
 * Keeps the request, collector, serializer, index and owner references of
 * RetryingHttpExecutor.executeWithRetryPolling across suspensions. On resumption, it saves the
 * result, sets the sign bit of label, and calls executeWithRetryPolling on the same owner with
 * null arguments and this frame.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializedCollectContinuation extends BaseContinuation {

    public final RetryingHttpExecutor owner;
    public int label;
    public PollingRequest flow;
    public PollingCollector collector;
    public RetryingHttpExecutor firstOwner;
    public RetryingHttpExecutor secondOwner;
    public KSerializer serializer;
    public int index;
    public Object result;

    public SerializedCollectContinuation(final RetryingHttpExecutor retryingHttpExecutor, final BaseContinuation continuation2) {
        super(continuation2);
        this.owner = retryingHttpExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.executeWithRetryPolling(null, null, null, this);
    }
}
