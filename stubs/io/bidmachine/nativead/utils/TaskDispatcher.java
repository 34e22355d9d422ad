// Stands in for BidMachine's task dispatcher (the same R8 class as nativead.utils.a).
package io.bidmachine.nativead.utils;

public class TaskDispatcher extends a {
    public TaskDispatcher(int kind) {
        super(kind);
    }
}
