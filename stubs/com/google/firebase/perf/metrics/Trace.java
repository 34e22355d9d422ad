// Stand-in for a Firebase Performance trace: its start and stop times, metrics and attributes.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Times and metrics are kept here, not sent; start and stop each take effect once, and a stop
 * before start is ignored.
 */
public class Trace {
    public final String name;
    public final Map<String, Long> metrics = new HashMap<>();
    public final Map<String, String> attributes = new HashMap<>();
    public long startMillis;
    public long stopMillis;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startMillis == 0) startMillis = System.currentTimeMillis();
    }

    public void stop() {
        if (startMillis != 0 && stopMillis == 0) stopMillis = System.currentTimeMillis();
    }

    public void incrementMetric(String metric, long by) {
        Long value = metrics.get(metric);
        metrics.put(metric, (value == null ? 0 : value) + by);
    }

    public void putMetric(String metric, long value) {
        metrics.put(metric, value);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }
}
