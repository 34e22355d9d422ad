/*
 * Holds the saved frame for one suspended call to MeanBackgroundPreloader.preload: three spill
 * slots, the last resumed value and the step label. Resuming stores the value, flags the label,
 * and re-enters preload with null arguments and this frame.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import unnamed.BaseContinuation;
import unnamed.CoroutineContext;

public final class PreloadContinuation extends BaseContinuation {
    public Object L$0;
    public CoroutineContext L$1;
    public Bitmap L$2;
    public Object result;
    public int label;
    public final MeanBackgroundPreloader this$0;

    public PreloadContinuation(MeanBackgroundPreloader preloader, BaseContinuation completion) {
        super(completion);
        this.this$0 = preloader;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.preload(null, null, this);
    }
}
