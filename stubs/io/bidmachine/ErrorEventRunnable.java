// Stands in for BidMachine: the log text of an error event.
package io.bidmachine;

import io.bidmachine.utils.AdException;
import io.bidmachine.utils.lazy.LazyInitializer;

public class ErrorEventRunnable implements LazyInitializer {

    private final int action;
    private final AdException error;

    public ErrorEventRunnable(int action, AdException error, int kind) {
        this.action = action;
        this.error = error;
    }

    @Override
    public Object get() {
        return "error event " + action + ": " + error.errorCode + " " + error.getMessage();
    }
}
