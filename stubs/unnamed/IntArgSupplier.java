// Stands in for a BidMachine lambda (R8-merged, kind 10): the log text of a sent SDK event.
package unnamed;

import io.bidmachine.utils.lazy.LazyInitializer;

public class IntArgSupplier implements LazyInitializer {

    private final int action;

    public IntArgSupplier(int action, int kind) {
        this.action = action;
    }

    @Override
    public Object get() {
        return "send event " + action;
    }
}
