// Stands in for the APS SDK: records custom metric events for inspection.
package com.amazon.aps.shared;

import java.util.ArrayList;
import java.util.List;

public class ApsMetrics {

    private static final List<String> events = new ArrayList<>();

    public static synchronized void customEvent(String name, String value, Object extra) {
        events.add(name + "=" + value);
    }

    /** Events recorded so far, as "NAME=value". */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
