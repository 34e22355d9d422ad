package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Rect;

import unnamed.BinaryFunction;
import unnamed.Continuation2;
import unnamed.CoroutineScope;
import unnamed.CoroutineScopes;
import unnamed.IntRange;
import unnamed.SuspendLambdaBase;
import unnamed.UnitResult;

/**
 * Same as BackgroundColorJob, but with no size range: the detector's v receives null where the
 * IntRange goes.
 */
public final class BackgroundSampleJob extends SuspendLambdaBase implements BinaryFunction {
    public final com.moloco.sdk.internal.error.crash.data.network.b detector;
    public final PixelSampler sampler;
    public final Rect region;
    public final int[] pixels;
    public final boolean enabled;

    public BackgroundSampleJob(com.moloco.sdk.internal.error.crash.data.network.b detector,
                               PixelSampler sampler,
                               Rect region,
                               int[] pixels,
                               boolean enabled,
                               Continuation2 completion) {
        super(2, completion);
        this.detector = detector;
        this.sampler = sampler;
        this.region = region;
        this.pixels = pixels;
        this.enabled = enabled;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new BackgroundSampleJob(detector, sampler, region, pixels, enabled, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh job for this scope and completion, then runs it at once with the unit
        // value as the resume result.
        return ((BackgroundSampleJob) this.create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume value is rethrown before the detector is called.
        CoroutineScopes.throwOnFailure(value);
        return detector.v(sampler, region, pixels, enabled, (IntRange) null);
    }
}
