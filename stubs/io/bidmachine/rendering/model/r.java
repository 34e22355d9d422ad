// Stands in for BidMachine (R8 name model.r): why an ad was closed.
package io.bidmachine.rendering.model;

public class r {

    public final String reason;

    public r(String reason) {
        this.reason = reason;
    }
}
