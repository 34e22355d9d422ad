/*
 * Continuation state for CollectCallbacks.collect: it keeps saved locals, the last resume result
 * and a label, and on resume calls collect on the owner again with a null first argument and
 * itself as the continuation.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.BaseContinuation;
import unnamed.ManagedScope;

public final class CollectContinuation extends BaseContinuation {
    public CollectCallbacks outer;
    public ManagedScope scope;
    public Object result;
    public int label;
    public final CollectCallbacks owner;

    public CollectContinuation(CollectCallbacks owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= 0x80000000;
        return owner.collect(null, this);
    }
}
