// Stands in for the SafeDK runtime: records the last touch seen per SDK.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DetectTouchUtils {

    private static final Map<String, String> lastTouch = new ConcurrentHashMap<>();

    public static void viewOnTouch(String sdk, View view, MotionEvent event) {
        record(sdk, event);
    }

    public static void activityOnTouch(MotionEvent event) {
        record("activity", event);
    }

    public static void webViewOnTouch(WebView webView, MotionEvent event) {
        record("webview", event);
    }

    /** The last touch recorded under a key (an sdk, "activity" or "webview"), as "action x y", or null. */
    public static String getLastTouch(String key) {
        return lastTouch.get(key);
    }

    /** Reads the event only: the callers dispatch it afterwards. */
    private static void record(String key, MotionEvent event) {
        if (event != null) {
            lastTouch.put(String.valueOf(key), event.getActionMasked() + " " + event.getX() + " " + event.getY());
        }
    }
}
