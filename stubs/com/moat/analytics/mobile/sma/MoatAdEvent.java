// Stands in for the Moat analytics SDK (Smaato build): one video event.
package com.moat.analytics.mobile.sma;

public class MoatAdEvent {

    public final MoatAdEventType eventType;

    public MoatAdEvent(MoatAdEventType eventType) {
        this.eventType = eventType;
    }
}
