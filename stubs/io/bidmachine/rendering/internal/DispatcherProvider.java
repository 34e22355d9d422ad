// Stands in for BidMachine's coroutine dispatchers, under each name its callers use.
package io.bidmachine.rendering.internal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class DispatcherProvider {

    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    public CoroutineDispatcher getIO() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher main() {
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher computation() {
        return Dispatchers.getDefault();
    }

    public CoroutineDispatcher dispatcher() {
        return Dispatchers.getDefault();
    }
}
