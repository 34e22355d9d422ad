// Stands in for the Smaato SOMA SDK: a parsed VAST ad (media, duration, tracking URLs, click target).
package com.smaato.soma.internal.vast;

import android.net.Uri;

import com.smaato.soma.internal.extensions.Extension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class VASTAd {

    public Uri videoURL;
    public long durationInSeconds;
    public String videoClickThrough;
    public final Vector<String> impressionTracker = new Vector<>();
    public final Vector<String> errorUrls = new Vector<>();
    public final Vector<String> videoClickTracking = new Vector<>();
    /** Tracking URLs by VAST event name ("start", "firstQuartile", "complete" ...). */
    public final Map<String, Vector<String>> trackingEvents = new HashMap<>();
    public final Collection<Extension> extensions = new ArrayList<>();

    public Uri getVideoURL() {
        return videoURL;
    }

    public long getDurationInSeconds() {
        return durationInSeconds;
    }

    public Collection<Extension> getExtensions() {
        return extensions;
    }

    /** The event's URLs; empty when the ad has none for it. */
    public Vector<String> getTrackingEvent(String event) {
        Vector<String> urls = trackingEvents.get(event);
        return urls == null ? new Vector<>() : urls;
    }

    public Vector<String> getImpressionTracker() {
        return impressionTracker;
    }

    public Vector<String> getErrorUrls() {
        return errorUrls;
    }

    public Vector<String> getVideoClickTracking() {
        return videoClickTracking;
    }

    public String getVideoClickThrough() {
        return videoClickThrough;
    }
}
