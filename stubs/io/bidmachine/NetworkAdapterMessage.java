// Stands in for BidMachine: the log text of an adapter event (kind 2: initialised).
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyInitializer;

public class NetworkAdapterMessage implements LazyInitializer {

    private final NetworkAdapter adapter;
    private final int kind;

    public NetworkAdapterMessage(NetworkAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return (kind == 2 ? "initialized: " : "event " + kind + ": ") + adapter.getClass().getSimpleName();
    }
}
