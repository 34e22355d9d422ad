// Stands in for BidMachine (R8 name viewabilitytracker.model.a): how much of an ad is visible.
package io.bidmachine.util.viewabilitytracker.model;

public class a {

    public final float visiblePercent;

    public a(float visiblePercent) {
        this.visiblePercent = visiblePercent;
    }
}
