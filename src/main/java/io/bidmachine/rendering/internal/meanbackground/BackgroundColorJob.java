package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Rect;

import java.util.ArrayList;

import unnamed.BinaryFunction;
import unnamed.Continuation2;
import unnamed.CoroutineScope;
import unnamed.CoroutineScopes;
import unnamed.IntRange;
import unnamed.SuspendLambdaBase;
import unnamed.UnitResult;

/**
 * Coroutine body that calls the detector's v with an IntRange built from sizeRange. The scope
 * argument is not used.
 */
public final class BackgroundColorJob extends SuspendLambdaBase implements BinaryFunction {
    public final com.moloco.sdk.internal.error.crash.data.network.b detector;
    public final PixelSampler sampler;
    public final Rect region;
    public final int[] pixels;
    public final boolean enabled;
    public final ArrayList sizeRange;

    public BackgroundColorJob(com.moloco.sdk.internal.error.crash.data.network.b detector,
                              PixelSampler sampler,
                              Rect region,
                              int[] pixels,
                              boolean enabled,
                              ArrayList sizeRange,
                              Continuation2 completion) {
        // Arity 2: invoked with a coroutine scope and a continuation.
        super(2, completion);
        this.detector = detector;
        this.sampler = sampler;
        this.region = region;
        this.pixels = pixels;
        this.enabled = enabled;
        this.sizeRange = sizeRange;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The value argument is ignored; the new job copies every captured field and takes only
        // the new completion.
        return new BackgroundColorJob(detector, sampler, region, pixels, enabled, sizeRange, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BackgroundColorJob) this.create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume value is rethrown before any work is done.
        CoroutineScopes.throwOnFailure(value);
        ArrayList bounds = sizeRange;
        // The first two entries hold the lower and upper size bound.
        IntRange range = new IntRange(((Number) bounds.get(0)).intValue(), ((Number) bounds.get(1)).intValue(), 1);
        return detector.v(sampler, region, pixels, enabled, range);
    }
}
