// Stands in for BidMachine: a value made when first asked for.
package io.bidmachine.utils.lazy;

public interface LazyInitializer {
    Object get();
}
