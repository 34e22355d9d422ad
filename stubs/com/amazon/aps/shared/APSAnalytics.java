// Stands in for the APS SDK: logs its analytics events and keeps them for inspection.
package com.amazon.aps.shared;

import android.util.Log;

import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;

import java.util.ArrayList;
import java.util.List;

public class APSAnalytics {

    private static final List<String> events = new ArrayList<>();

    public static void logEvent(APSEventSeverity severity, APSEventType type, Exception exception) {
        logEvent(severity, type, null, exception);
    }

    public static void logEvent(APSEventSeverity severity, APSEventType type, String message) {
        logEvent(severity, type, message, null);
    }

    public static synchronized void logEvent(APSEventSeverity severity, APSEventType type, String message, Exception exception) {
        String event = severity + " " + type + " " + (message != null ? message : String.valueOf(exception));
        Log.w("APSAnalytics", event, exception);
        events.add(event);
    }

    /** Events logged so far, as "SEVERITY TYPE message-or-exception". */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
