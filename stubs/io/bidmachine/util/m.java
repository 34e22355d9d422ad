// Stands in for BidMachine (R8 name util.m): hides and shows views.
package io.bidmachine.util;

import android.view.View;

public class m {

    public static void w(Object view) {
        if (view instanceof View) ((View) view).setVisibility(View.GONE);
    }

    public static void S(Object view) {
        if (view instanceof View) ((View) view).setVisibility(View.VISIBLE);
    }
}
