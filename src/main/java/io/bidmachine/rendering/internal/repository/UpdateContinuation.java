/*
 * Resumption frame for MediaRepository.decodeBitmap, which takes three arguments plus the
 * continuation.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class UpdateContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public UpdateContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit and re-entering decodeBitmap with three null arguments resumes it
        // from this frame; COROUTINE_SUSPENDED is returned unwrapped, anything else inside Result.
        this.label |= Integer.MIN_VALUE;
        Object decodeBitmap = this.this$0.decodeBitmap(null, null, null, this);
        return decodeBitmap == CoroutineSingletons.COROUTINE_SUSPENDED ? decodeBitmap : new Result(decodeBitmap);
    }
}
