/*
 * Value object with a default color and pixel bounds for size and sample step, compared and hashed
 * field by field; the sampling strategy it reports is always the shared
 * ScalingStrategy.DEFAULT_SAMPLING rather than a field.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.Hashing;

public final class DefaultColorConfig {
    public final int defaultColor;
    public final int maxDimensionPx;
    /**
     * Smallest and largest step between samples, in px; 1 and 8 with BackgroundComponent's
     * defaults.
     */
    public final int minSampleStepPx;
    public final int maxSampleStepPx;

    public DefaultColorConfig(int defaultColor, int maxDimensionPx, int minSampleStepPx, int maxSampleStepPx) {
        this.defaultColor = defaultColor;
        this.maxDimensionPx = maxDimensionPx;
        this.minSampleStepPx = minSampleStepPx;
        this.maxSampleStepPx = maxSampleStepPx;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DefaultColorConfig) {
                DefaultColorConfig other = (DefaultColorConfig) o;
                // DEFAULT_SAMPLING is not compared, since every instance reports the same one.
                if (defaultColor == other.defaultColor && maxDimensionPx == other.maxDimensionPx
                        && minSampleStepPx == other.minSampleStepPx && maxSampleStepPx == other.maxSampleStepPx) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four ints with multiplier 31, then adds DEFAULT_SAMPLING's hash last; that
        // term is the same for every instance, so it only shifts the value.
        int result = Integer.hashCode(defaultColor) * 31;
        int withMaxDimension = Hashing.combineInt(maxDimensionPx, result, 31);
        int withMinStep = Hashing.combineInt(minSampleStepPx, withMaxDimension, 31);
        int withMaxStep = Hashing.combineInt(maxSampleStepPx, withMinStep, 31);
        return ScalingStrategy.DEFAULT_SAMPLING.hashCode() + withMaxStep;
    }

    @Override
    public final String toString() {
        // With BackgroundComponent's defaults this reads Config(defaultColor=<color>,
        // maxDimensionPx=512, minSampleStepPx=1, maxSampleStepPx=8, samplingStrategy=...).
        return "Config(defaultColor=" + defaultColor + ", maxDimensionPx=" + maxDimensionPx + ", minSampleStepPx="
                + minSampleStepPx + ", maxSampleStepPx=" + maxSampleStepPx + ", samplingStrategy="
                + ScalingStrategy.DEFAULT_SAMPLING + ")";
    }
}
