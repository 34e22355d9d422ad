// Stands in for BidMachine's shaded media3 (R8 name common.l): a set of event flags.
package io.bidmachine.media3.common;

import java.util.BitSet;

public class l {

    public final BitSet flags = new BitSet();
}
