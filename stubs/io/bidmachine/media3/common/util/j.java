// Stands in for BidMachine's shaded media3 (R8 name common.util.j): a listener's end-of-iteration event.
package io.bidmachine.media3.common.util;

public interface j {
    void a(Object listener, io.bidmachine.media3.common.l flags);
}
