// Stands in for BidMachine (R8 name r1): the log text of an event sent with an error.
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyInitializer;

public class r1 implements LazyInitializer {

    private final int action;
    private final io.bidmachine.utils.AdException error;

    public r1(int action, io.bidmachine.utils.AdException error, int kind) {
        this.action = action;
        this.error = error;
    }

    @Override
    public Object get() {
        return "send event " + action + " with error " + error.a + " " + error.b;
    }
}
