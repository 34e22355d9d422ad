/*
 * Wraps network-related Android and Java calls made for the "com.nativex" key. Each method logs
 * the call, checks NetworkBridge.isNetworkEnabled for that key, and then makes the real call.
 * Calls that open or complete requests record a start time beforehand and afterwards pass it, with
 * the URL, to NetworkBridge.monitorRequest. Status queries answer "not available" when refused,
 * connection calls throw IOException("Network access denied."), and WebView loads are skipped
 * without error. Some calls also pass the URL, the response stream or the loaded content to
 * CreativeInfoManager, whose result is handed back in place of the raw stream.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class NativeXNetworkBridge {

    /**
     * Returns null when refused, the value getActiveNetworkInfo gives when there is no active
     * network, so callers fall into their offline path.
     */
    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager instance) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");

        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            return null;
        }

        return instance.getActiveNetworkInfo();
    }

    /**
     * When refused, reports the network as unavailable instead of reading networkInfo.
     */
    public static boolean networkInfoIsAvailable(NetworkInfo networkInfo) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->networkInfoIsAvailable(Landroid/net/NetworkInfo;)Z");

        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            return false;
        }

        return networkInfo.isAvailable();
    }

    public static boolean networkInfoIsConnectedOrConnecting(NetworkInfo networkInfo) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->networkInfoIsConnectedOrConnecting(Landroid/net/NetworkInfo;)Z");

        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            return false;
        }

        return networkInfo.isConnectedOrConnecting();
    }

    /**
     * Only creates the connection object; it is timed and reported when a later call such as
     * urlConnectionConnect or urlConnectionGetInputStream goes through this class.
     */
    public static URLConnection urlOpenConnection(URL instance) throws IOException {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            throw new IOException("Network access denied.");
        }

        return instance.openConnection();
    }

    public static void urlConnectionConnect(URLConnection instance) throws IOException {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            throw new IOException("Network access denied.");
        }

        // The time is taken just before connect, so the span passed to monitorRequest covers the
        // connection attempt. If connect throws, monitorRequest is skipped and the failed attempt
        // is not reported.
        final long startNetworkTime = System.currentTimeMillis();
        instance.connect();

        NetworkBridge.monitorRequest("com.nativex", startNetworkTime, instance.getURL().toString());
    }

    public static InputStream urlConnectionGetInputStream(URLConnection instance) throws IOException {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            throw new IOException("Network access denied.");
        }

        // The start time is taken before getHeaderFields and getInputStream, since either of them
        // can open the connection and wait for the response.
        final long startNetworkTime = System.currentTimeMillis();
        final boolean isConnected = (Boolean) g.a(instance, "connected");
        final String finalUrl = instance.getURL().toString();
        final Map<String, List<String>> headerFields = instance.getHeaderFields();
        // The arguments are evaluated left to right, so the URL and headers are read before
        // getInputStream runs. The caller receives the stream returned by CreativeInfoManager.a,
        // not necessarily the connection's own stream.
        InputStream inputStream = com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a("com.nativex",
                finalUrl, instance.getInputStream(), headerFields);
        // Runs only after the stream has been obtained; an exception from getInputStream skips the
        // report.
        NetworkBridge.monitorRequest("com.nativex", startNetworkTime, finalUrl);
        return inputStream;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection instance) throws IOException {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            throw new IOException("Network access denied.");
        }

        final long startNetworkTime = System.currentTimeMillis();
        final boolean isConnected = (Boolean) g.a(instance, "connected");

        // getResponseCode may open the connection and wait for the server, so the start time above
        // covers that wait.
        final int responseCode = instance.getResponseCode();
        final String itemIdentifier = instance.getURL().toString();

        NetworkBridge.monitorRequest("com.nativex", startNetworkTime, itemIdentifier);
        // Reports after monitorRequest, using the same URL string as the item identifier.
        com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a("com.nativex", itemIdentifier);
        return responseCode;
    }

    /**
     * A refusal returns silently, because WebView.loadUrl declares no exception. The page is
     * simply not loaded.
     */
    public static void webviewLoadUrl(WebView instance, String url) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            return;
        }
        // The request is logged before loadUrl, which only starts the load; completion is reported
        // separately through webViewOnPageFinished.
        NetworkBridge.logWebviewLoadURLRequest(instance, url);
        instance.loadUrl(url);
    }

    public static void webviewLoadUrl(WebView instance, String url, Map<String, String> additionalHttpHeaders) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;Ljava/util/Map;)V");
        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            return;
        }
        NetworkBridge.logWebviewLoadURLRequest(instance, url);
        instance.loadUrl(url, additionalHttpHeaders);
    }

    public static void webviewLoadDataWithBaseURL(WebView instance,
                                                  String baseUrl,
                                                  String data,
                                                  String mimeType,
                                                  String encoding,
                                                  String historyUrl) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        // Inverted guard with the same effect as the early returns above: when refused, nothing is
        // reported or loaded. The HTML data and the WebView's toString value are passed to
        // CreativeInfoManager before the content is loaded.
        if (NetworkBridge.isNetworkEnabled("com.nativex")) {
            com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a(data, instance.toString(), "com.nativex");
            instance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Not gated: the page-finished event is always logged, even when loads for this key are
     * refused.
     */
    public static void webViewOnPageFinished(WebView webview, String url) {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        NetworkBridge.logWebviewPageFinished(webview, url, "com.nativex");
    }

    public static HttpResponse httpClientExecute(HttpClient instance, HttpUriRequest request) throws IOException {
        Logger.d("NativeXNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/NativeXNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");
        if (!NetworkBridge.isNetworkEnabled("com.nativex")) {
            throw new IOException("Network access denied");
        }

        // The URI is read before execute, so the identifier stays the request URI whatever the
        // client does during execution.
        String itemIdentifier = request.getURI().toString();
        final long startNetworkTime = System.currentTimeMillis();
        HttpResponse response = instance.execute(request);

        // Only successful executions are reported; an exception from execute skips monitorRequest.
        NetworkBridge.monitorRequest("com.nativex", startNetworkTime, itemIdentifier);

        return response;
    }
}
