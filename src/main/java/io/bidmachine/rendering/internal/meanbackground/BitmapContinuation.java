/*
 * Continuation state for BackgroundSource.loadBitmap: it keeps that method's saved locals, the
 * last resume result and a label, and on resume calls loadBitmap again with null arguments and
 * itself as the continuation.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import unnamed.BaseContinuation;

public final class BitmapContinuation extends BaseContinuation {
    public Object source;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final BackgroundSource owner;

    public BitmapContinuation(BackgroundSource owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= 0x80000000;
        return this.owner.loadBitmap(null, null, this);
    }
}
