/*
 * When run, hands one int and two longs to a listener-side call chosen by type. The runtime class
 * of target must match the type. Types 0 and 2 pass it straight to a static dispatcher method.
 * Type 1 unwraps a holder and reports an audio underrun. Type 3 and every other value build an
 * analytics event time from the most recent period and send a bandwidth estimate event. A target
 * of the wrong class fails with ClassCastException at run time.
 */
package unnamed;

import androidx.media3.common.util.Util;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class EventDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final int count;
    public final long positionUs;
    public final long durationUs;

    public EventDispatchTask(Object target, int count, long positionUs, long durationUs, int type) {
        this.type = type;
        this.target = target;
        this.count = count;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        io.bidmachine.media3.exoplayer.source.d0 lastPeriod;
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                long j = this.positionUs;
                long j2 = this.durationUs;
                AudioRendererEventListener.EventDispatcher.f(eventDispatcher, this.count, j, j2);
                return;
            case 1:
                // count, positionUs and durationUs are passed in that order as the underrun
                // arguments.
                Util.castNonNull((AudioUnderrunListener) ((AudioListenerHolder) this.target).listener).onAudioUnderrun(this.count, this.positionUs, this.durationUs);
                return;
            case 2:
                BandwidthMeter.EventListener.EventDispatcher.a((com.google.android.exoplayer2.upstream.a) this.target, this.count, this.positionUs, this.durationUs);
                return;
            case 3:
                AnalyticsHost host = (AnalyticsHost) ((AnalyticsListenerHolder) this.target).host;
                AnalyticsState state = host.state;
                // An empty period list yields a null period id, so createEventTime receives null
                // instead of CollectionUtils.last failing.
                PeriodId lastPeriodId = state.periods.isEmpty() ? null : (PeriodId) CollectionUtils.last(state.periods);
                AnalyticsEventTime eventTime = host.createEventTime(lastPeriodId);
                host.sendEvent(eventTime, 1006, new BandwidthEstimateEvent(eventTime, this.count, this.positionUs, this.durationUs, 0));
                return;
            default:
                io.bidmachine.media3.exoplayer.upstream.b meter = (io.bidmachine.media3.exoplayer.upstream.b) this.target;
                io.bidmachine.media3.exoplayer.analytics.d collector = meter.b;
                com.moloco.sdk.acm.eventprocessing.h tracker = collector.e;
                // Follows the same pattern as type 3 but reads the tracker's PeriodList: an empty
                // list gives null, otherwise its last element picks the event time. Only the final
                // constructor argument differs (2 here, 0 above).
                if (((PeriodList) tracker.b).isEmpty()) {
                    lastPeriod = null;
                } else {
                    lastPeriod = (io.bidmachine.media3.exoplayer.source.d0) CollectionUtils.last((PeriodList) tracker.b);
                }
                io.bidmachine.media3.exoplayer.analytics.a collectorEventTime = collector.w(lastPeriod);
                collector.z(collectorEventTime, 1006, new BandwidthEstimateEvent(collectorEventTime, this.count, this.positionUs, this.durationUs, 2));
                return;
        }
    }
}
