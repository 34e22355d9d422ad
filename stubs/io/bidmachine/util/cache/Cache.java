// Stands in for BidMachine: an in-memory cache of values.
package io.bidmachine.util.cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cache {

    public final List<Object> values = new CopyOnWriteArrayList<>();

    public void put(Object value) {
        values.add(value);
    }
}
