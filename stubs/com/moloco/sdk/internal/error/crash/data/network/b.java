// Stands in for BidMachine's background detector (R8 name network.b): its scope, dispatchers and handler,
// and the mean colour of a region's samples.
package com.moloco.sdk.internal.error.crash.data.network;

import android.graphics.Rect;

import io.bidmachine.nativead.e;
import io.bidmachine.rendering.internal.DispatcherProvider;
import io.bidmachine.rendering.internal.meanbackground.MinContentConfig;
import io.bidmachine.rendering.internal.meanbackground.PixelSampler;
import io.bidmachine.rendering.internal.meanbackground.ScalingStrategy;

import kotlinx.coroutines.CoroutineScope;
import unnamed.IntRange;

public class b {

    public final e c;
    public final Object d_3;
    public final Object e_3;
    /** The error to report when there is no result. */
    public Object f_2;
    public final MinContentConfig minContentConfig;
    public final ScalingStrategy strategy;

    public b(CoroutineScope scope, MinContentConfig minContentConfig, e handler, ScalingStrategy strategy) {
        this.d_3 = scope;
        this.e_3 = DispatcherProvider.INSTANCE;
        this.c = handler;
        this.minContentConfig = minContentConfig;
        this.strategy = strategy;
    }

    /**
     * The mean colour of the region's samples, or null when sampling is off, the region's width is
     * outside the size range, or nothing was sampled.
     */
    public Object v(PixelSampler sampler, Rect region, int[] pixels, boolean enabled, IntRange sizeRange) {
        if (!enabled || sizeRange != null && (region.width() < sizeRange.first || region.width() > sizeRange.last)) {
            return null;
        }
        int count = sampler.sample(region, pixels);
        return count == 0 ? null : PixelSampler.meanColor(pixels, count);
    }
}
