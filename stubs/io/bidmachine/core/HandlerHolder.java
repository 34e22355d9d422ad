// Stands in for BidMachine: the main thread's handler.
package io.bidmachine.core;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
