/*
 * Adapts a single analytics callback into a ListenerSet.Event so that a listener set can replay it
 * for each registered AnalyticsListener. The constructor captures the event time, the window index
 * and a kind number. When the set calls invoke once per listener, the kind picks which static
 * DefaultAnalyticsCollector method receives those captured values together with that listener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    /**
     * Selects the collector method: 0 through 4 each map to a distinct method, and every other
     * value, including negatives, falls through to the default branch.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int windowIndex, int kind) {
        super();
        this.kind = kind;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(final Object obj) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.o(eventTime, windowIndex, (AnalyticsListener)
                        obj);
                break;
            case 1:
                DefaultAnalyticsCollector.f(eventTime, windowIndex, (AnalyticsListener)
                        obj);
                break;
            case 2:
                DefaultAnalyticsCollector.r(eventTime, windowIndex, (AnalyticsListener)
                        obj);
                break;
            case 3:
                DefaultAnalyticsCollector.V(eventTime, windowIndex, (AnalyticsListener)
                        obj);
                break;
            case 4:
                DefaultAnalyticsCollector.m(eventTime, windowIndex, (AnalyticsListener)
                        obj);
                break;
            default:
                DefaultAnalyticsCollector.A(eventTime, windowIndex, (AnalyticsListener) obj);
                break;
        }
    }
}
