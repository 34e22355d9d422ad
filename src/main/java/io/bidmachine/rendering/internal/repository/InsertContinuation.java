/*
 * Resumption frame for MediaRepository.insert: it keeps the resumed value and step label, then
 * calls insert again with null arguments and itself.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class InsertContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public InsertContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object insert = this.this$0.insert(null, null, this);
        // Only a completed value is wrapped in Result; COROUTINE_SUSPENDED is returned as is so
        // the suspension still reaches the caller.
        return insert == CoroutineSingletons.COROUTINE_SUSPENDED ? insert : new Result(insert);
    }
}
