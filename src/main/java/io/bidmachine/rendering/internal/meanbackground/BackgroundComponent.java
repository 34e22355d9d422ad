package io.bidmachine.rendering.internal.meanbackground;

import io.bidmachine.nativead.NativeAdEventHandler;
import io.bidmachine.rendering.internal.DispatcherProvider;

import unnamed.CoroutineScopes2;
import unnamed.Dispatchers3;
import unnamed.IntProgression;
import unnamed.LazyValue;
import unnamed.ManagedScope;
import unnamed.SamplingStrategy;

/**
 * Wires the mean background pipeline from one scope, one config and several lazily wrapped
 * helpers.
 */
public final class BackgroundComponent {
    public final ManagedScope scope;

    public final MeanBackgroundConfig config;

    public final LazyValue coroutineLazy;

    public final LazyValue handlerLazy;

    public final LazyValue utilsLazy;

    public final LazyValue logLazy;

    public final LazyValue defaultLazy;

    public final LazyValue renderLazy;

    public final ScalingStrategy strategy;

    public final NativeAdEventHandler handler;

    public final MinContentConfig minContentConfig;

    public BackgroundComponent() {
        ManagedScope backgroundScope = CoroutineScopes2.create(
                Dispatchers3.getDefault(),
                DispatcherProvider.INSTANCE.getIO());
        MeanBackgroundConfig config = new MeanBackgroundConfig();
        this.scope = backgroundScope;
        this.config = config;

        // The ComponentFactory instances read scope, config and other lazies from this object, so
        // scope and config are assigned above, before any factory runs.
        this.coroutineLazy = (new LazyValue(new ComponentFactory(this, 2)));
        this.renderLazy = (new LazyValue(new ComponentFactory(this, 1)));
        this.logLazy = (new LazyValue(new ComponentFactory(this, 0)));
        this.utilsLazy = (new LazyValue(TaskManagerFactory.utilsFactory));
        this.defaultLazy = (new LazyValue(TaskManagerFactory.defaultFactory));
        this.handlerLazy = (new LazyValue(TaskManagerFactory.handlerFactory));

        this.strategy = (new ScalingStrategy());
        // 512 with the default config. Both sampling strategies are built from it.
        int maxDimension = this.config.dimensionsRange.last;
        SamplingStrategy samplingStrategy = new SamplingStrategy(maxDimension);
        OffsetSamplingConfig offsetSamplingConfig = new OffsetSamplingConfig(this.config.maxOffsetPx, this.config.maxSampleSizePx, samplingStrategy);
        NativeAdEventHandler sampler = new NativeAdEventHandler(offsetSamplingConfig, 12);
        this.handler = sampler;
        // This is a separate instance, so minContentConfig's strategy is not reference-equal to
        // the one in offsetSamplingConfig.
        SamplingStrategy minStrategy = new SamplingStrategy(maxDimension);
        this.minContentConfig = (new MinContentConfig(minStrategy));
    }

    /**
     * Every call returns a new b built from the config thresholds. color must not be null, since
     * BackgroundDetectConfig dereferences it in equals and hashCode.
     */
    public final com.moloco.sdk.internal.error.crash.data.network.b collectBackground(Integer color) {
        float alphaThreshold = this.config.detectorAlphaThreshold;
        float tolerance = this.config.detectorTolerance;
        float brightnessThreshold = this.config.detectorBrightnessThreshold;
        BackgroundDetectConfig detectConfig = new BackgroundDetectConfig(color, alphaThreshold, tolerance, brightnessThreshold);
        NativeAdEventHandler detectHandler = new NativeAdEventHandler(detectConfig, 13);
        return new com.moloco.sdk.internal.error.crash.data.network.b(this.scope, this.minContentConfig, detectHandler, this.strategy);
    }

    /**
     * color is unboxed, so null throws NullPointerException. With the default config this builds
     * DefaultColorConfig(color, 512, 1, 8).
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
