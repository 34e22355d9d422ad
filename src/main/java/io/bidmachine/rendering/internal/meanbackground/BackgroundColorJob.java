/*
 * Wraps one call of the detector's v method as a two-argument suspend lambda, passing the captured
 * sampler, region, pixel buffer and flag plus a step-1 IntRange built from sizeRange. invoke
 * builds a fresh copy through create and runs its body at once, returning whatever v returns.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Rect;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import unnamed.IntRange;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BackgroundColorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final com.moloco.sdk.internal.error.crash.data.network.b detector;
    public final PixelSampler sampler;
    public final Rect region;
    public final int[] pixels;
    public final boolean enabled;
    /**
     * Must hold at least two Number elements, and only the first two are read. The list is kept by
     * reference, so changes made to it before the job runs are seen by the job.
     */
    public final ArrayList sizeRange;

    public BackgroundColorJob(com.moloco.sdk.internal.error.crash.data.network.b detector,
                              PixelSampler sampler,
                              Rect region,
                              int[] pixels,
                              boolean enabled,
                              ArrayList sizeRange,
                              Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, completion);
        this.detector = detector;
        this.sampler = sampler;
        this.region = region;
        this.pixels = pixels;
        this.enabled = enabled;
        this.sizeRange = sizeRange;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope passed as value is not kept; only the captured fields and the new completion
        // carry over.
        return new BackgroundColorJob(detector, sampler, region, pixels, enabled, sizeRange, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BackgroundColorJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(value);
        // For a list holding 200 and 512 the range built below is 200..512 with step 1; a list
        // with fewer than two entries throws IndexOutOfBoundsException.
        ArrayList bounds = sizeRange;
        // The first two entries hold the lower and upper size bound.
        IntRange range = new IntRange(((Number) bounds.get(0)).intValue(), ((Number) bounds.get(1)).intValue(), 1);
        return detector.v(sampler, region, pixels, enabled, range);
    }
}
