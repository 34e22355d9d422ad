/*
 * Keeps Firebase Performance traces by name so the engine can address them with strings. Every
 * call except StopTrace creates the trace on first use through GetTrace. StopTrace stops the trace
 * and removes it from the map, so the next use of that name starts a fresh trace.
 */
package com.solvelix.wordcross;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;

class NativeFirebasePerformance {
    public static String TAG = "NativeFirebasePerformance";

    public static HashMap<String, Trace> traces = new HashMap<String, Trace>();

    private static Trace GetTrace(String traceName) {
        Trace trace = traces.get(traceName);
        if (trace == null) {
            trace = FirebasePerformance.getInstance().newTrace(traceName);
            traces.put(traceName, trace);
        }
        return trace;
    }

    /**
     * startingAt is the amount added to the metric, not a starting value.
     */
    public static void IncrementMetricForTrace(String traceName, String metricName, int startingAt) {
        GetTrace(traceName).incrementMetric(metricName, startingAt);
    }

    public static void Initialize() {

    }

    public static void PutAttributeForTrace(String traceName, String attributeName, String attributeValue) { GetTrace(traceName).putAttribute(attributeName, attributeValue);
    }

    public static void RemoveAttributeForTrace(String traceName, String attributeName) { GetTrace(traceName).removeAttribute(attributeName);
    }

    /**
     * Overwrites the metric with startingAt instead of adding to it.
     */
    public static void SetMetricForTrace(String traceName, String metricName, int startingAt) {
        GetTrace(traceName).putMetric(metricName, startingAt);
    }

    public static void StartTrace(String traceName) {
        GetTrace(traceName).start();
    }

    public static void StopTrace(String traceName) {
        // Removing first means an unknown or already-stopped name does nothing.
        Trace trace = traces.remove(traceName);

        if (trace != null) {
            trace.stop();
        }
    }
}
