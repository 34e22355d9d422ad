// Stands in for a BidMachine lambda (R8-merged, kind 3): the log text of a delayed init retry.
package unnamed;

import io.bidmachine.utils.lazy.LazyInitializer;

public class LongArgSupplier implements LazyInitializer {

    private final long delay;

    public LongArgSupplier(long delay, int kind) {
        this.delay = delay;
    }

    @Override
    public Object get() {
        return "retry init in " + delay + " ms";
    }
}
