// Stands in for the Fyber SDK: its log calls go to android.util.Log (a null tag is allowed).
package com.fyber.utils;

import android.util.Log;

public class FyberLogger {

    private static String tag(String tag) {
        return tag == null ? "Fyber" : tag;
    }

    public static void i(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void w(String tag, String message) {
        Log.w(tag(tag), message);
    }

    public static void e(String tag, String message) {
        Log.e(tag(tag), message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag(tag), message, error);
    }
}
