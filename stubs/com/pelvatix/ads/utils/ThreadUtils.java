// Stands in for the Verizon Ads SDK: runs code on the main thread.
package com.pelvatix.ads.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
