/*
 * Holds the fixed tuning values for background color work, all set in the no-argument constructor
 * and final afterwards: the size range for scaled bitmaps, offset and sample-size limits, a
 * sample-step range and three detector thresholds. BackgroundComponent reads these to build its
 * scaler, sampling and detector configs. equals, hashCode and toString cover every field.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.Hashing;
import unnamed.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class MeanBackgroundConfig {
    /**
     * 200..512 px with step 1; BackgroundComponent uses last (512) as the max dimension and
     * ComponentFactory passes both ends to ScaledBitmapConfig.
     */
    public final IntRange dimensionsRange;

    /**
     * 5 px, passed to OffsetSamplingConfig together with maxSampleSizePx, which is 25 px.
     */
    public final int maxOffsetPx;

    public final int maxSampleSizePx;

    /**
     * 1..8 px; its ends become DefaultColorConfig's min and max sample step.
     */
    public final IntRange sampleStepRange;

    /**
     * Defaults 0.01, 0.02 and 0.04; collectBackground copies all three into each
     * BackgroundDetectConfig it builds.
     */
    public final float detectorAlphaThreshold;
    public final float detectorTolerance;
    public final float detectorBrightnessThreshold;

    public MeanBackgroundConfig() {
        this.dimensionsRange = new IntRange(200, 512, 1);
        this.maxOffsetPx =  5;
        this.maxSampleSizePx = 25;
        this.sampleStepRange = new IntRange(1, 8, 1);
        this.detectorAlphaThreshold = 0.01f;
        this.detectorTolerance = 0.02f;
        this.detectorBrightnessThreshold = 0.04f;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MeanBackgroundConfig) {
                MeanBackgroundConfig other = (MeanBackgroundConfig) o;
                // Ranges compare through the null-safe areEqual; floats use Float.compare, so NaN
                // equals NaN.
                if (Intrinsics.areEqual(dimensionsRange, other.dimensionsRange)
                        && maxOffsetPx == other.maxOffsetPx
                        && maxSampleSizePx == other.maxSampleSizePx
                        && Intrinsics.areEqual(sampleStepRange, other.sampleStepRange)
                        && Float.compare(detectorAlphaThreshold, other.detectorAlphaThreshold) == 0
                        && Float.compare(detectorTolerance, other.detectorTolerance) == 0
                        && Float.compare(detectorBrightnessThreshold, other.detectorBrightnessThreshold) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = dimensionsRange.hashCode() * 31;
        int withOffset = Hashing.combineInt(maxOffsetPx, result, 31);
        int withSampleSize = Hashing.combineInt(maxSampleSizePx, withOffset, 31);
        // The range hash is added to the running value and the sum multiplied by 31 inline before
        // the three floats are folded in.
        int withStepRange = (sampleStepRange.hashCode() + withSampleSize) * 31;
        int withAlpha = Hashing.combineFloat(detectorAlphaThreshold, withStepRange, 31);
        int withTolerance = Hashing.combineFloat(detectorTolerance, withAlpha, 31);
        return Float.hashCode(detectorBrightnessThreshold) + withTolerance;
    }

    @Override
    public final String toString() {
        // The labels read dimensionsRangePx and sampleStepRangePx, which differ from the field
        // names, so search logs by the labels.
        return Hashing.appendAndClose(new StringBuilder("Config(dimensionsRangePx=").append(dimensionsRange)
                .append(", maxOffsetPx=").append(maxOffsetPx)
                .append(", maxSampleSizePx=").append(maxSampleSizePx)
                .append(", sampleStepRangePx=").append(sampleStepRange)
                .append(", detectorAlphaThreshold=").append(detectorAlphaThreshold)
                .append(", detectorTolerance=").append(detectorTolerance)
                .append(", detectorBrightnessThreshold="), detectorBrightnessThreshold, ')');
    }
}
