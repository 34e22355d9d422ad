// Stands in for BidMachine (R8 name util.g): hears the result of a click check.
package io.bidmachine.util;

public interface g {
    void k(Object result);
}
