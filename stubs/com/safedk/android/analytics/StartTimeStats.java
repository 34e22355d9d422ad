// Stands in for the SafeDK runtime: times instrumented SDK methods per SDK.
package com.safedk.android.analytics;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class StartTimeStats {

    private static final StartTimeStats INSTANCE = new StartTimeStats();

    /** Open measures of the current thread: method key to a stack of {sdk key, start nanos}. */
    private final ThreadLocal<Map<String, ArrayDeque<Object[]>>> open = ThreadLocal.withInitial(HashMap::new);
    private final Map<String, AtomicLong> totalNanos = new ConcurrentHashMap<>();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public void startMeasure(String sdkKey, String methodKey) {
        open.get().computeIfAbsent(methodKey, key -> new ArrayDeque<>()).push(new Object[]{sdkKey, System.nanoTime()});
    }

    /** Adds the time since the matching startMeasure to its SDK; a stop with no open start does nothing. */
    public void stopMeasure(String methodKey) {
        ArrayDeque<Object[]> starts = open.get().get(methodKey);
        if (starts == null || starts.isEmpty()) {
            return;
        }
        Object[] start = starts.pop();
        if (starts.isEmpty()) {
            open.get().remove(methodKey);
        }
        long elapsed = System.nanoTime() - (Long) start[1];
        totalNanos.computeIfAbsent((String) start[0], key -> new AtomicLong()).addAndGet(elapsed);
    }

    /** Time measured so far for an SDK, in nanoseconds. */
    public long getTotalNanos(String sdkKey) {
        AtomicLong total = totalNanos.get(sdkKey);
        return total == null ? 0 : total.get();
    }
}
