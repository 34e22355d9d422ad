// Stands in for BidMachine (R8 name model.z): the events a creative part emits.
package io.bidmachine.rendering.model;

public enum z {
    OnComplete
}
