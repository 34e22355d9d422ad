// Stands in for the SafeDK runtime: counts the threads and tasks each SDK starts.
package com.safedk.android.internal.partials;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadBridge {

    private static final Map<String, AtomicInteger> reports = new ConcurrentHashMap<>();

    public static void sendThreadReport(String sdk) {
        reports.computeIfAbsent(sdk, key -> new AtomicInteger()).incrementAndGet();
    }

    /** How many thread starts an SDK has reported. */
    public static int getReportCount(String sdk) {
        AtomicInteger count = reports.get(sdk);
        return count == null ? 0 : count.get();
    }
}
