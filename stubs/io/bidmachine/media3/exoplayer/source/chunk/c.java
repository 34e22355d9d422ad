// Stands in for a BidMachine helper (R8 name chunk.c): a colour sampler's settings, or a named log tag.
package io.bidmachine.media3.exoplayer.source.chunk;

import io.bidmachine.rendering.internal.meanbackground.DefaultColorConfig;
import io.bidmachine.rendering.internal.meanbackground.ScalingStrategy;

public class c {

    public final DefaultColorConfig config;
    public final ScalingStrategy strategy;
    private final String tag;

    public c(DefaultColorConfig config, ScalingStrategy strategy) {
        this.config = config;
        this.strategy = strategy;
        this.tag = "MeanBackground";
    }

    public c(String tag) {
        this.config = null;
        this.strategy = null;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
