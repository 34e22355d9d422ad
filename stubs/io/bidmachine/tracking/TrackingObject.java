// Stands in for BidMachine: something whose events are tracked, by key, with its own event configuration and URLs.
package io.bidmachine.tracking;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.utils.AdException;

import java.util.List;

public abstract class TrackingObject {

    private final Object trackingKey;

    public TrackingObject(Object trackingKey) {
        this.trackingKey = trackingKey;
    }

    public Object getTrackingKey() {
        return trackingKey;
    }

    /** Its own event configuration; none unless a subclass has one. */
    public AdExtension.EventConfiguration getEventConfiguration() {
        return null;
    }

    /** Its tracking URLs for an event; none unless a subclass has some. */
    public List<String> getTrackingUrls(TrackEventType eventType) {
        return null;
    }

    public abstract void eventStart(TrackEventType eventType, EventSession session);

    public abstract void eventFinish(TrackEventType eventType, AdsType adType, EventParams params, AdException error);

    public abstract void clearEvent(TrackEventType eventType);
}
