// Stands in for BidMachine: the log text of a tracked event.
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyInitializer;

public class TrackEventRunnable implements LazyInitializer {

    private final TrackEventType eventType;

    public TrackEventRunnable(TrackEventType eventType, int kind) {
        this.eventType = eventType;
    }

    @Override
    public Object get() {
        return "track event " + eventType;
    }
}
