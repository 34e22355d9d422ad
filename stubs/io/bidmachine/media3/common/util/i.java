// Stands in for BidMachine's shaded media3 (R8 name common.util.i): an event sent to one listener.
package io.bidmachine.media3.common.util;

public interface i {
    void invoke(Object listener);
}
