// Stands in for BidMachine (R8 name core.j): the main thread's handler.
package io.bidmachine.core;

import android.os.Handler;
import android.os.Looper;

public class j {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
