// Stands in for BidMachine's shaded media3 (R8 name common.j0): the player events of one iteration.
package io.bidmachine.media3.common;

public class j0 {

    public final l flags;

    public j0(l flags) {
        this.flags = flags;
    }
}
