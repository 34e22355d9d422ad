// Stands in for BidMachine (R8 name model.h): one animation, its type (0 none, 1 fade, 2 slide) and direction.
package io.bidmachine.rendering.model;

public class h {

    public final int a;
    public final e d;

    public h(int type, e direction) {
        this.a = type;
        this.d = direction;
    }
}
