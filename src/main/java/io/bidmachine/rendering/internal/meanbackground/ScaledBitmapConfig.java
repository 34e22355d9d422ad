/*
 * Value object for bitmap scaling: a min and max dimension from the caller, with the pixel format
 * fixed to RGB_565 and the strategy fixed to ScalingStrategy.DEFAULT. ComponentFactory builds it
 * from the config's dimensions range, 200 and 512 px by default.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import unnamed.Hashing;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledBitmapConfig {
    public final int        minDimensionPx;
    public final int        maxDimensionPx;
    public final ScalingStrategy scalingStrategy;
    public final Bitmap.Config   bitmapConfig;

    public ScaledBitmapConfig(int minDimensionPx, int maxDimensionPx) {
        // RGB_565 stores two bytes per pixel and no alpha, so a 512 by 512 bitmap takes 524288
        // bytes.
        this.bitmapConfig            = Bitmap.Config.RGB_565;
        this.minDimensionPx = minDimensionPx;
        this.maxDimensionPx = maxDimensionPx;
        this.scalingStrategy         = ScalingStrategy.DEFAULT;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScaledBitmapConfig)) {
            return false;
        }
        ScaledBitmapConfig other = (ScaledBitmapConfig) o;
        // Enum constants compare by reference; the strategy goes through areEqual, which defers to
        // its equals.
        if (bitmapConfig != other.bitmapConfig) {
            return false;
        }
        if (minDimensionPx != other.minDimensionPx) {
            return false;
        }
        if (maxDimensionPx != other.maxDimensionPx) {
            return false;
        }
        if (!Intrinsics.areEqual(scalingStrategy, other.scalingStrategy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Bitmap.Config is an enum, whose hashCode is identity-based and may differ between runs,
        // so this hash is not stable across processes.
        int result = bitmapConfig.hashCode() * 31;
        int withMin = Hashing.combineInt(minDimensionPx, result, 31);
        int withMax = Hashing.combineInt(maxDimensionPx, withMin, 31);
        return scalingStrategy.hashCode() + withMax;
    }

    @Override
    public final String toString() {
        return "Config(bitmapConfig=" + bitmapConfig + ", minDimensionPx=" + minDimensionPx + ", maxDimensionPx="
                + maxDimensionPx + ", scalingStrategy=" + scalingStrategy + ")";
    }
}
