// Stands in for BidMachine's init holder (R8 name c2): the state of the SDK's init.
package io.bidmachine;

public class c2 {

    public final d2 b;

    public c2(d2 state) {
        this.b = state;
    }
}
