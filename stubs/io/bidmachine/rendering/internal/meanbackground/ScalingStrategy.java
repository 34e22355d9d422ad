// Stands in for BidMachine: how bitmaps are scaled before sampling.
package io.bidmachine.rendering.internal.meanbackground;

public class ScalingStrategy {

    public static final ScalingStrategy DEFAULT = new ScalingStrategy();
    public static final ScalingStrategy DEFAULT_SAMPLING = new ScalingStrategy();

    @Override
    public String toString() {
        return this == DEFAULT_SAMPLING ? "Sampling" : "Scaling";
    }
}
