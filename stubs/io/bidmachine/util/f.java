// Stands in for BidMachine (R8 name util.f): a click check's result and the click.
package io.bidmachine.util;

public class f {

    public final boolean a;
    public final Object b;

    public f(boolean verified, Object click) {
        this.a = verified;
        this.b = click;
    }
}
