// Stands in for the SafeDK runtime: its log calls go to android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        d("SafeDK", message);
    }

    /** Never throws: it runs before super() in constructors and on every instrumented call. */
    public static void d(String tag, String message) {
        try {
            Log.d(tag, String.valueOf(message));
        } catch (Throwable ignored) {
        }
    }
}
