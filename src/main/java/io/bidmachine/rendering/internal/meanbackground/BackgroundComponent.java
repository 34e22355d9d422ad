/*
 * Builds and owns the shared pieces used for background color work from one MeanBackgroundConfig:
 * a coroutine scope, lazily created helpers, a scaling strategy and two sampling configs.
 * collectBackground and createSampleChunk combine these with a caller-supplied color, so each
 * object they return shares this component's scope and strategy while getting its own
 * color-specific config.
 */
package io.bidmachine.rendering.internal.meanbackground;

import io.bidmachine.nativead.e;
import io.bidmachine.rendering.internal.DispatcherProvider;

import unnamed.IntProgression;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import unnamed.SamplingStrategy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class BackgroundComponent {
    public final CoroutineScope scope;

    public final MeanBackgroundConfig config;

    public final Lazy coroutineLazy;

    public final Lazy handlerLazy;

    public final Lazy utilsLazy;

    public final Lazy logLazy;

    public final Lazy defaultLazy;

    public final Lazy renderLazy;

    public final ScalingStrategy strategy;

    public final e handler;

    public final MinContentConfig minContentConfig;

    public BackgroundComponent() {
        CoroutineScope backgroundScope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getDefault().plus(
                DispatcherProvider.INSTANCE.getIO()));
        MeanBackgroundConfig config = new MeanBackgroundConfig();
        this.scope = backgroundScope;
        this.config = config;

        // No lazy here runs its factory until its first getValue. logLazy's PerformanceMeasurer
        // forces utilsLazy, and renderLazy's BitmapScaler forces handlerLazy, so first use of
        // either also creates that dependency.
        this.coroutineLazy = (LazyKt.lazy(new ComponentFactory(this, 2)));
        this.renderLazy = (LazyKt.lazy(new ComponentFactory(this, 1)));
        this.logLazy = (LazyKt.lazy(new ComponentFactory(this, 0)));
        this.utilsLazy = (LazyKt.lazy(TaskManagerFactory.utilsFactory));
        this.defaultLazy = (LazyKt.lazy(TaskManagerFactory.defaultFactory));
        // Its first getValue starts a new handler thread through TaskManagerFactory, so first use
        // of renderLazy does too.
        this.handlerLazy = (LazyKt.lazy(TaskManagerFactory.handlerFactory));

        this.strategy = (new ScalingStrategy());
        // With the default config this is 512, the upper end of 200..512; it sizes both sampling
        // strategies below.
        int maxDimension = this.config.dimensionsRange.last;
        SamplingStrategy samplingStrategy = new SamplingStrategy(maxDimension);
        // With defaults this is OffsetSamplingConfig(5, 25, strategy for 512).
        OffsetSamplingConfig offsetSamplingConfig = new OffsetSamplingConfig(this.config.maxOffsetPx, this.config.maxSampleSizePx, samplingStrategy);
        e sampler = new e(offsetSamplingConfig, 12);
        this.handler = sampler;
        // A separate SamplingStrategy instance from the one in the offset config, built with the
        // same size.
        SamplingStrategy minStrategy = new SamplingStrategy(maxDimension);
        this.minContentConfig = (new MinContentConfig(minStrategy));
    }

    /**
     * Creates new objects on every call. The color, which may be null, goes into a
     * BackgroundDetectConfig with the configured thresholds (0.01, 0.02 and 0.04 by default),
     * while the scope, min-content config and strategy are shared with every other result of this
     * component.
     */
    public final com.moloco.sdk.internal.error.crash.data.network.b collectBackground(Integer color) {
        float alphaThreshold = this.config.detectorAlphaThreshold;
        float tolerance = this.config.detectorTolerance;
        float brightnessThreshold = this.config.detectorBrightnessThreshold;
        BackgroundDetectConfig detectConfig = new BackgroundDetectConfig(color, alphaThreshold, tolerance, brightnessThreshold);
        e detectHandler = new e(detectConfig, 13);
        return new com.moloco.sdk.internal.error.crash.data.network.b(this.scope, this.minContentConfig, detectHandler, this.strategy);
    }

    /**
     * Unboxes color, so a null color throws NullPointerException here. With defaults the result
     * wraps DefaultColorConfig(color, 512, 1, 8), the step bounds coming from sampleStepRange
     * 1..8.
     */
    public final io.bidmachine.media3.exoplayer.source.chunk.c createSampleChunk(Integer color) {
        IntProgression stepRange = this.config.sampleStepRange;
        io.bidmachine.media3.exoplayer.source.chunk.c sampleUtil = new io.bidmachine.media3.exoplayer.source.chunk.c(
                new DefaultColorConfig(
                        color.intValue(), this.config.dimensionsRange.last,
                        stepRange.first,
                        stepRange.last),
                this.strategy
        );
        return sampleUtil;
    }
}
