// Stands in for the SafeDK runtime: records the creatives (files, URLs, data, players) SDKs touch.
package com.safedk.android.analytics.brandsafety.creatives;

import android.view.View;

import com.safedk.android.internal.f;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {

    private static final int MAX_EVENTS = 500;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** A file an SDK writes; the caller keeps using the same stream. */
    public static FileOutputStream a(String sdk, String path, FileOutputStream stream) {
        record("file-out " + sdk + " " + path);
        return stream;
    }

    /** A file an SDK reads. */
    public static void a(String sdk, FileInputStream stream, String path) {
        record("file-in " + sdk + " " + path);
    }

    /** A response an SDK reads: handed back as an f, which tracks it until its connection ends. */
    public static InputStream a(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        record("response " + sdk + " " + url);
        return stream == null ? null : new f(stream, sdk, url);
    }

    /** A URL an SDK requested. */
    public static void a(String sdk, String url) {
        record("url " + sdk + " " + url);
    }

    /** Data an SDK loads into a view. */
    public static void a(String data, String viewId, String sdk) {
        record("data " + sdk + " " + viewId + " " + (data == null ? 0 : data.length()));
    }

    /** A video player an SDK starts. */
    public static void a(String sdk, View player) {
        record("player " + sdk + " " + (player == null ? null : player.getClass().getName()));
    }

    /** The events recorded so far, oldest first, as "kind sdk detail". */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void record(String event) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.remove(0);
            }
            events.add(event);
        }
    }
}
