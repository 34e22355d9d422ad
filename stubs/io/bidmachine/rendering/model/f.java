// Stands in for BidMachine (R8 name model.f): an animation's phase.
package io.bidmachine.rendering.model;

public enum f {
    Show, Hide
}
