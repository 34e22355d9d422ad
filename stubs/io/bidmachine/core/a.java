// Stands in for BidMachine's logger (R8 name core.a): lazy messages and caught failures.
package io.bidmachine.core;

import android.util.Log;

public class a {

    public static void a(Object message) {
        Log.d("BidMachine", Logger.text(message));
    }

    public static void i(Throwable failure) {
        Log.w("BidMachine", failure);
    }
}
