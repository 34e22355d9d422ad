/*
 * Holds one sampling strategy and reports a constant minimum content size alongside it; equality
 * compares the strategy by reference.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.SamplingStrategy;

public final class MinContentConfig {
    public final SamplingStrategy samplingStrategy;

    public MinContentConfig(SamplingStrategy samplingStrategy) {
        this.samplingStrategy = samplingStrategy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MinContentConfig)) {
            return false;
        }
        MinContentConfig other = (MinContentConfig) o;
        // Reference comparison, so configs holding distinct strategy objects are unequal even when
        // those objects compare equal.
        return samplingStrategy == other.samplingStrategy;
    }

    @Override
    public final int hashCode() {
        // The minimum content dimension is fixed at 35 px.
        int result = Integer.hashCode(35) * 31;
        // The constant term keeps the same multiply-by-31 layout as the other configs' hashes.
        return samplingStrategy.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Config(minContentDimensionPx=35, samplingStrategy=" + samplingStrategy + ")";
    }
}
