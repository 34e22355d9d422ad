// Stands in for BidMachine (R8 name util.k): runs code on the main thread.
package io.bidmachine.util;

import android.os.Handler;
import android.os.Looper;

public class k {

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void a(Runnable runnable) {
        main.post(runnable);
    }
}
