// Stands in for BidMachine's shaded media3 (R8 name common.k0): a player listener.
package io.bidmachine.media3.common;

public interface k0 {
    void o(j0 events);
    void l(io.bidmachine.media3.exoplayer.m error);
}
