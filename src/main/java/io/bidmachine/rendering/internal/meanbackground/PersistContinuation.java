package io.bidmachine.rendering.internal.meanbackground;

import unnamed.BaseContinuation;

/**
 * Saved state for one suspended call to measure; the long field holds a value kept across the
 * suspension.
 */
public final class PersistContinuation extends BaseContinuation {
    public PerformanceMeasurer L$0;
    public String L$1;
    public long J$0;
    public Object result;
    public int label;
    public final PerformanceMeasurer this$0;

    public PersistContinuation(PerformanceMeasurer performanceMeasurer, BaseContinuation completion) {
        super(completion);
        this.this$0 = performanceMeasurer;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as a resumption, so measure reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.measure(null, null, this);
    }
}
