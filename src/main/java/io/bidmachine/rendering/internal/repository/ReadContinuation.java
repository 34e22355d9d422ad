/*
 * Saved state for a suspended MediaRepository.read call; invokeSuspend stores the incoming value,
 * sets the label's sign bit and calls read again with this frame.
 */
package io.bidmachine.rendering.internal.repository;

import unnamed.BaseContinuation;
import unnamed.CoroutineSingletons;
import unnamed.Result;

public final class ReadContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MediaRepository this$0;

    public ReadContinuation(MediaRepository mediaRepository, BaseContinuation completion) {
        super(completion);
        this.this$0 = mediaRepository;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object read = this.this$0.read(null, null, this);
        // The suspended marker passes straight through; anything else is wrapped in Result before
        // returning.
        return read == CoroutineSingletons.COROUTINE_SUSPENDED ? read : new Result(read);
    }
}
