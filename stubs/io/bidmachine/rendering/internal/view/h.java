// Stands in for BidMachine (R8 name internal.view.h): a pair of views, one shown in place of the other.
package io.bidmachine.rendering.internal.view;

import android.view.View;

public class h {

    public final View b;
    public final View c;

    public h(View hidden, View shown) {
        this.b = hidden;
        this.c = shown;
    }
}
