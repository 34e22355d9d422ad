// Stands in for BidMachine: hands a launch result to its callback on the main thread.
package io.bidmachine.util;

import android.os.Handler;
import android.os.Looper;

public class CallbackDispatcher {

    public static void dispatch(LaunchResult result, LaunchCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onLaunchResult(result));
        }
    }
}
