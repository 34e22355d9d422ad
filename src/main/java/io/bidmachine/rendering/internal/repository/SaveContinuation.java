/*
 * Saved frame for a suspended MediaRepository.loadSource call, which takes a single argument plus
 * the continuation.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class SaveContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public SaveContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resumption the value is stored, the label's sign bit set, and loadSource re-entered
        // with null and this frame; only a completed value is wrapped in Result.
        this.label |= Integer.MIN_VALUE;
        Object loadSource = this.this$0.loadSource(null, this);
        return loadSource == CoroutineSingletons.COROUTINE_SUSPENDED ? loadSource : new Result(loadSource);
    }
}
