// Stands in for a BidMachine value (R8-merged): how pixels are sampled, up to a largest dimension.
package unnamed;

public final class SamplingStrategy {

    public final int maxDimensionPx;

    public SamplingStrategy(int maxDimensionPx) {
        this.maxDimensionPx = maxDimensionPx;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SamplingStrategy && ((SamplingStrategy) o).maxDimensionPx == maxDimensionPx;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(maxDimensionPx);
    }

    @Override
    public String toString() {
        return "SamplingStrategy(maxDimensionPx=" + maxDimensionPx + ")";
    }
}
