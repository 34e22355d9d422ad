// Stand-in for Firebase Performance: it keeps the traces it made instead of sending them.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    public final List<Trace> traces = new ArrayList<>();

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
