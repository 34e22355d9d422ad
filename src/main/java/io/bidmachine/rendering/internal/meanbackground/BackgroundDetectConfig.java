/*
 * Value object holding a background color and three float detector thresholds, with field-by-field
 * equality, hashing and a readable string.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.Hashing;

public final class BackgroundDetectConfig {
    /**
     * Boxed and may be null when built by BackgroundComponent.collectBackground. equals and
     * hashCode call methods on it, so for a null color both throw NullPointerException.
     */
    public final Integer backgroundColor;
    public final float   alphaThreshold;
    public final float   tolerance;
    public final float   brightnessThreshold;

    public BackgroundDetectConfig(
            Integer backgroundColor, float alphaThreshold, float tolerance, float brightnessThreshold) {
        this.backgroundColor = backgroundColor;
        this.alphaThreshold = alphaThreshold;
        this.tolerance = tolerance;
        this.brightnessThreshold = brightnessThreshold;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BackgroundDetectConfig) {
                BackgroundDetectConfig other = (BackgroundDetectConfig) o;
                // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
                // which matches the Float.hashCode term used in the hash.
                if (backgroundColor.equals(other.backgroundColor)
                        && Float.compare(alphaThreshold, other.alphaThreshold) == 0
                        && Float.compare(tolerance, other.tolerance) == 0
                        && Float.compare(brightnessThreshold, other.brightnessThreshold) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; the brightness term is added
        // last, with no multiply after it.
        int result = backgroundColor.hashCode() * 31;
        int withAlpha = Hashing.combineFloat(alphaThreshold, result, 31);
        int withTolerance = Hashing.combineFloat(tolerance, withAlpha, 31);
        return Float.hashCode(brightnessThreshold) + withTolerance;
    }

    @Override
    public final String toString() {
        return Hashing.appendAndClose(new StringBuilder("Config(backgroundColor=").append(backgroundColor)
                .append(", alphaThreshold=").append(alphaThreshold).append(", tolerance=").append(tolerance)
                .append(", brightnessThreshold="), brightnessThreshold, ')');
    }
}
