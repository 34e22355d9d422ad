/*
 * Value object with an offset limit, a sample-size limit and a sampling strategy;
 * BackgroundComponent builds one with 5 px and 25 px from its config.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.Hashing;
import unnamed.SamplingStrategy;

public final class OffsetSamplingConfig {
    public final int                maxOffsetPx;
    public final int                maxSampleSizePx;
    /**
     * Built in BackgroundComponent from the max dimension, 512 by default.
     */
    public final SamplingStrategy samplingStrategy;

    public OffsetSamplingConfig(int maxOffsetPx, int maxSampleSizePx, SamplingStrategy samplingStrategy) {
        this.maxOffsetPx = maxOffsetPx;
        this.maxSampleSizePx = maxSampleSizePx;
        this.samplingStrategy = samplingStrategy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof OffsetSamplingConfig) {
            OffsetSamplingConfig other = (OffsetSamplingConfig) o;
            if (maxOffsetPx == other.maxOffsetPx && maxSampleSizePx == other.maxSampleSizePx) {
                // The strategy is compared by reference, unlike the ints, so configs with equal
                // but distinct strategy objects are unequal.
                return samplingStrategy == other.samplingStrategy;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is maxOffsetPx's hash times 31, with maxSampleSizePx folded in next and the
        // strategy's hash added last with no further multiply.
        int result = Integer.hashCode(maxOffsetPx) * 31;
        int withSampleSize = Hashing.combineInt(maxSampleSizePx, result, 31);
        return samplingStrategy.hashCode() + withSampleSize;
    }

    @Override
    public final String toString() {
        return "Config(maxOffsetPx=" + maxOffsetPx + ", maxSampleSizePx=" + maxSampleSizePx + ", samplingStrategy="
                + samplingStrategy + ")";
    }
}
