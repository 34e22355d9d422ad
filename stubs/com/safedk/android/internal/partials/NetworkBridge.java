// Stands in for the SafeDK runtime: the per-SDK network switch and request monitor.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class NetworkBridge {

    private static final int MAX_REQUESTS = 500;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Response streams being followed, by the connection they come from. */
    public static final Map<HttpURLConnection, f> b = Collections.synchronizedMap(new WeakHashMap<>());

    public static boolean isNetworkEnabled(String sdk) {
        return DexBridge.isSDKEnabled(sdk);
    }

    public static void monitorRequest(String sdk, long startTimeMillis, String url) {
        record("request " + sdk + " " + url + " " + (System.currentTimeMillis() - startTimeMillis) + "ms");
    }

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
        record("webview-load " + url);
    }

    public static void logWebviewPageFinished(WebView webView, String url, String sdk) {
        record("webview-finished " + sdk + " " + url);
    }

    /** Calls a method by name; the call's own IOException or unchecked exception reaches the caller as it is. */
    public static Object invokeMethod(String className, String methodName, Object target, Class<?>[] parameterTypes,
                                      Object[] arguments) throws IOException {
        try {
            return Class.forName(className, true, NetworkBridge.class.getClassLoader())
                    .getMethod(methodName, parameterTypes).invoke(target, arguments);
        } catch (InvocationTargetException failed) {
            Throwable cause = failed.getCause();
            if (cause instanceof IOException) throw (IOException) cause;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IOException(cause);
        } catch (ReflectiveOperationException notCallable) {
            throw new IOException("cannot call " + className + "." + methodName, notCallable);
        }
    }

    /** The requests and WebView loads recorded so far, oldest first: "request sdk url Nms", "webview-load url", "webview-finished sdk url". */
    public static List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static void record(String request) {
        Logger.d("SafeDKNetwork", request);
        synchronized (requests) {
            if (requests.size() == MAX_REQUESTS) {
                requests.remove(0);
            }
            requests.add(request);
        }
    }
}
