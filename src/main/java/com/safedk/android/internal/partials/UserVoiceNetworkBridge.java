/*
 * Routes one SDK's network operations (URL streams, OkHttp calls, WebView loads) through
 * NetworkBridge, which decides per SDK package whether network access is allowed and receives
 * timing and URL reports. Each method logs its own signature, checks the permission, performs the
 * real call and then reports it.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UserVoiceNetworkBridge {

    public static InputStream urlOpenStream(URL urlTarget) throws IOException {

        Logger.d("UserVoiceNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/UserVoiceNetworkBridge;->urlOpenStream(Ljava/net/URL;)Ljava/io/InputStream;");

        // When access is denied the connection is never opened, and callers see an IOException
        // just as they would for an ordinary network failure.
        if(!NetworkBridge.isNetworkEnabled("com.uservoice.uservoicesdk")){
            throw new IOException("Network access denied.");
        }

        // The start time is taken before openStream so the reported duration includes opening the
        // connection. If openStream throws, no monitoring report is sent.
        long reqStartTime = System.currentTimeMillis();
        InputStream resp = urlTarget.openStream();

        NetworkBridge.monitorRequest("com.uservoice.uservoicesdk", reqStartTime, urlTarget.toString());
        return resp;
    }

    public static void webviewLoadUrl(WebView wvTarget, String url) {

        Logger.d("UserVoiceNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/UserVoiceNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        // When network is disabled the load is skipped silently, with no exception, and the
        // WebView keeps whatever it was showing.
        if(NetworkBridge.isNetworkEnabled("com.uservoice.uservoicesdk")){
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
            NetworkBridge.logWebviewLoadURLRequest(wvTarget, url);
            wvTarget.loadUrl(url);
        }
    }
    public static void webviewLoadData(WebView wvTarget, String data, String type, String encoding) {

        Logger.d("UserVoiceNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/UserVoiceNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        // Unlike webviewLoadUrl, a permitted data load is neither logged nor reported to
        // NetworkBridge.
        if(NetworkBridge.isNetworkEnabled("com.uservoice.uservoicesdk")){
        	wvTarget.loadData(data, type, encoding);
        }
    }

    public static void webViewOnPageFinished(WebView webview, String url) {
    	Logger.d("UserVoiceNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/UserVoiceNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
    	// This report is sent whether or not network access is enabled for the package.
    	NetworkBridge.logWebviewPageFinished(webview, url, "com.uservoice.uservoicesdk");
    }

    public static Object okhttpCallExecute(Object callTarget) throws IOException {

        Logger.d("UserVoiceNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/UserVoiceNetworkBridge;->okhttpCallExecute(Ljava/lang/Object;)Ljava/lang/Object;");
        if(!NetworkBridge.isNetworkEnabled("com.uservoice.uservoicesdk")){
            throw new IOException("Network access denied");
        }

        long reqStartTime = System.currentTimeMillis();
        // OkHttp types are reached only through class and method names as strings. If execute
        // throws, the exception propagates and nothing is reported.
        Object resp = NetworkBridge.invokeMethod("com.squareup.okhttp.Call", "execute", callTarget, new Class[0], new Object[0]);

        // The URL is read from the response's request, by reflection as the call was made.
        Object request = NetworkBridge.invokeMethod("com.squareup.okhttp.Response", "request", resp, new Class[0], new Object[0]);
        // The report is sent once execute returns, before the caller reads the response body.
        NetworkBridge.monitorRequest("com.uservoice.uservoicesdk", reqStartTime,
                (String) NetworkBridge.invokeMethod("com.squareup.okhttp.Request", "urlString", request, new Class[0], new Object[0]));
        return resp;
    }

}
