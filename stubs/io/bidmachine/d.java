// Stands in for BidMachine (R8 name d): the failure of a "when" with no matching branch.
package io.bidmachine;

public class d {

    public static void b() {
        throw new IllegalStateException("no when branch matched");
    }
}
