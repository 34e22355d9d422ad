/*
 * Saved frame for a suspended MediaRepository.clear call; resuming records the value, flags the
 * label and re-enters clear with this frame.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class ClearContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public ClearContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object clear = this.this$0.clear(null, null, this);
        // The suspended marker must pass through unchanged so the caller keeps waiting; any
        // finished value is wrapped in Result.
        return clear == CoroutineSingletons.COROUTINE_SUSPENDED ? clear : new Result(clear);
    }
}
