// Stands in for BidMachine (R8 name model.s0): a named event of an ad.
package io.bidmachine.rendering.model;

public class s0 {

    public final String name;

    public s0(String name) {
        this.name = name;
    }
}
