/*
 * Frame used when a suspended MediaRepository.loadFrame call resumes; it stores the value, marks
 * the label's sign bit and re-invokes loadFrame.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class QueryContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public QueryContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadFrame = this.this$0.loadFrame(null, null, this);
        // A completed value is boxed in Result, but the COROUTINE_SUSPENDED marker is handed back
        // unboxed so the caller sees the suspension.
        return loadFrame == CoroutineSingletons.COROUTINE_SUSPENDED ? loadFrame : new Result(loadFrame);
    }
}
