// Stands in for BidMachine's broken-creative detector state (R8 name brokencreative.b): stopped flag, result callback, result.
package io.bidmachine.rendering.internal.detector.brokencreative;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public class b {

    /** Set once detection is stopped. */
    public final AtomicBoolean c = new AtomicBoolean();
    /** Gets the result when detection ends. */
    public final Function1<Object, ?> g;
    /** The names of the algorithms that found the creative broken. */
    public final List<String> k = new CopyOnWriteArrayList<>();

    public b(Function1<Object, ?> callback) {
        this.g = callback;
    }
}
