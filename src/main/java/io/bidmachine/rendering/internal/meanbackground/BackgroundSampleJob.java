/*
 * Wraps one call of the detector's v method as a two-argument suspend lambda with the captured
 * sampler, region, pixel buffer and flag, passing null where BackgroundColorJob passes a size
 * range. invoke builds a fresh instance through create and runs its body at once.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Rect;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import unnamed.IntRange;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BackgroundSampleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final com.moloco.sdk.internal.error.crash.data.network.b detector;
    public final PixelSampler sampler;
    public final Rect region;
    public final int[] pixels;
    /**
     * Forwarded unchanged to v; this job does not read it itself.
     */
    public final boolean enabled;

    public BackgroundSampleJob(com.moloco.sdk.internal.error.crash.data.network.b detector,
                               PixelSampler sampler,
                               Rect region,
                               int[] pixels,
                               boolean enabled,
                               Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair handed to invoke.
        super(2, completion);
        this.detector = detector;
        this.sampler = sampler;
        this.region = region;
        this.pixels = pixels;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope passed as value is dropped; the new instance differs from this one only in its
        // completion.
        return new BackgroundSampleJob(detector, sampler, region, pixels, enabled, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BackgroundSampleJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume rethrows here, so v is not called.
        ResultKt.throwOnFailure(value);
        // Null goes in the range position, where BackgroundColorJob passes a range built from its
        // size list.
        return detector.v(sampler, region, pixels, enabled, (IntRange) null);
    }
}
