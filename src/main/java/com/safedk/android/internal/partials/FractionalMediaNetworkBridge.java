/*
 * Stands in for network calls made by com.fractionalmedia.sdk. Each method logs first and then
 * asks NetworkBridge whether networking is enabled for that package. When it is enabled, the call
 * goes through, and stream reads, WebView loads and page-finish events are also reported to
 * CreativeInfoManager or NetworkBridge. When it is off, the call returns null or false, throws
 * IOException, or does nothing, depending on the method.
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
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class FractionalMediaNetworkBridge
{

    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager connectivityManager)
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");


        // When networking is off this returns null, as if there were no active network, so callers
        // must handle null.
        if (NetworkBridge.isNetworkEnabled("com.fractionalmedia.sdk"))
        {
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    public static boolean networkInfoIsConnected(NetworkInfo networkInfo)
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");


        // When networking is off, networkInfo is never touched, so a null from
        // connectivityManagerGetActiveNetworkInfo still yields false here.
        if (NetworkBridge.isNetworkEnabled("com.fractionalmedia.sdk"))
        {
            return networkInfo.isConnected();
        }
        return false;
    }

    // urls and url connections

    public static URLConnection urlOpenConnection(URL url) throws IOException
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");


        if (NetworkBridge.isNetworkEnabled("com.fractionalmedia.sdk"))
        {
            return url.openConnection();
        }
        else
        {
            // Denial is raised as IOException, so the caller's existing IOException handling
            // covers it.
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");


        if (NetworkBridge.isNetworkEnabled("com.fractionalmedia.sdk"))
        {
            // The start time is taken before the input stream is opened and is later passed to
            // monitorRequest together with the URL.
            long startTime = System.currentTimeMillis();

            ((Boolean) g.a(urlConnection, "connected")).booleanValue();

            String url = urlConnection.getURL().toString();
            Map<String, List<String>> headers = urlConnection.getHeaderFields();
            // The stream returned to the caller is whatever CreativeInfoManager.a returns, given
            // the package, URL, original stream and headers. If getInputStream throws, the
            // exception propagates and monitorRequest is skipped.
            InputStream response = CreativeInfoManager.a("com.fractionalmedia.sdk", url, urlConnection.getInputStream(), headers);

            NetworkBridge.monitorRequest("com.fractionalmedia.sdk", startTime, url);

            return response;
        }
        else
        {
            throw new IOException("Network access denied.");
        }
    }

    public static void webviewLoadUrl(WebView webView, String url)
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");


        if (NetworkBridge.isNetworkEnabled("com.fractionalmedia.sdk"))
        {
            // The request is logged before the load starts; when networking is off, the URL is
            // neither logged nor loaded.
            NetworkBridge.logWebviewLoadURLRequest(webView, url);
            webView.loadUrl(url);
        }
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String url, String data, String mimeType, String encoding, String historyUrl)
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");


        if (NetworkBridge.isNetworkEnabled("com.fractionalmedia.sdk"))
        {
            // The page data goes to CreativeInfoManager, keyed by the WebView's toString value,
            // before the WebView loads it.
            CreativeInfoManager.a(data, webView.toString(), "com.fractionalmedia.sdk");
            webView.loadDataWithBaseURL(url, data, mimeType, encoding, historyUrl);
        }
    }

    public static void webViewOnPageFinished(WebView webView, String url)
    {
        Logger.d( "FractionalMediaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FractionalMediaNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");


        // Unlike the load methods, this logs the finished page whether or not networking is
        // enabled.
        NetworkBridge.logWebviewPageFinished(webView, url, "com.fractionalmedia.sdk");
    }

}
