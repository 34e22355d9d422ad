/*
 * Resumption frame for MediaRepository.remove, keeping the resumed value and step label between
 * suspensions.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class RemoveContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public RemoveContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, remove is re-entered with null arguments and this frame; a
        // finished value is wrapped in Result, the suspended marker is not.
        this.label |= Integer.MIN_VALUE;
        Object remove = this.this$0.remove(null, null, this);
        return remove == CoroutineSingletons.COROUTINE_SUSPENDED ? remove : new Result(remove);
    }
}
