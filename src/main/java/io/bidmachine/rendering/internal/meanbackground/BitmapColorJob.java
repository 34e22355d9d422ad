/*
 * Wraps one color computation as a one-argument suspend lambda: running it asks the owner's color
 * calculator for a color over the given bitmap region and returns that color boxed as an Integer.
 * invoke rebuilds the job around the passed continuation through create and runs the body at once.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BitmapColorJob extends SuspendLambda implements Function1<Object, Object> {
    public final BackgroundSource owner;
    public final Bitmap bitmap;
    public final Rect region;

    public BitmapColorJob(BackgroundSource owner, Bitmap bitmap, Rect region, Continuation completion) {
        // Arity 1, since this lambda takes only the continuation.
        super(1, completion);
        this.owner = owner;
        this.bitmap = bitmap;
        this.region = region;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new BitmapColorJob(owner, bitmap, region, completion);
    }

    @Override
    public final Object invoke(Object p) {
        return ((BitmapColorJob) this.create((Continuation) p)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // colorCalculator is read from owner when the job runs, not when it is built.
        int color = owner.colorCalculator.computeColor(bitmap, this.region);
        // Boxed because invokeSuspend must return an Object.
        Object boxInt = Integer.valueOf(color);
        return boxInt;
    }
}
