/*
 * Wraps URL and HttpURLConnection calls from the "oauth.signpost" package. Every call first checks
 * NetworkBridge.isNetworkEnabled, and denied calls throw IOException("Network access denied."),
 * except that disconnect then does nothing. The connect, input-stream and response-code paths
 * record a start time just before the operation and pass the package, start time and URL to
 * NetworkBridge.monitorRequest. The input-stream path stores the returned stream under its
 * connection with NetworkBridge.b.put, and disconnect takes it back out with remove.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Handle partial for Oauth Signpost SDK
 */
public class OauthSignpostNetworkBridge {

    /**
     * Opening the connection is gated but not timed or reported; reporting begins with connect or
     * with reading results.
     */
    public static URLConnection urlOpenConnection(URL target) throws IOException {
        Logger.d("OauthSignpostNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OauthSignpostNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (NetworkBridge.isNetworkEnabled("oauth.signpost")) {
            return target.openConnection();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static void urlConnectionConnect(URLConnection target) throws IOException {
        Logger.d("OauthSignpostNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OauthSignpostNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (NetworkBridge.isNetworkEnabled("oauth.signpost")) {
            // startTime is taken before connect so that the reported duration covers the connect
            // itself.
            long startTime = System.currentTimeMillis();
            target.connect();
            NetworkBridge.monitorRequest("oauth.signpost", startTime, target.getURL().toString());
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream urlConnectionGetInputStream(URLConnection target) throws IOException {

        Logger.d("OauthSignpostNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OauthSignpostNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (NetworkBridge.isNetworkEnabled("oauth.signpost")) {
            long startTime = System.currentTimeMillis();
            String urlString = target.getURL().toString();
            // getHeaderFields can itself make the request on an unconnected connection, so
            // startTime is taken before it and the timed span covers whichever call performs it.
            Map<String, List<String>> headers = target.getHeaderFields();
            // The raw stream goes to CreativeInfoManager.a with the package, URL and headers. The
            // stream returned by that call, which may be of a different type, is what the caller
            // receives.
            InputStream inputStream = CreativeInfoManager.a("oauth.signpost", urlString, target.getInputStream(), headers);
            NetworkBridge.monitorRequest("oauth.signpost", startTime, urlString);

            // Only when the connection is HTTP and the returned stream is an f is that stream
            // stored under the connection and given the connection through a(...);
            // httpUrlConnectionDisconnect later removes it.
            if ((target instanceof HttpURLConnection) && (inputStream instanceof f)) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + target + " and stream: " + inputStream);
                f safedkInputStream = (f) inputStream;
                NetworkBridge.b.put((HttpURLConnection) target, safedkInputStream);
                safedkInputStream.a((HttpURLConnection) target);
            }
            return inputStream;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection target) throws IOException {
        Logger.d("OauthSignpostNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OauthSignpostNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (NetworkBridge.isNetworkEnabled("oauth.signpost")) {
            long startTime = System.currentTimeMillis();
            // getResponseCode runs before the request is reported, so a failing request throws
            // IOException and is not reported. A -1 result for a response that is not valid HTTP
            // is still reported and returned as is.
            int code = target.getResponseCode();
            String urlString = target.getURL().toString();
            NetworkBridge.monitorRequest("oauth.signpost", startTime, urlString);
            CreativeInfoManager.a("oauth.signpost", urlString);
            return code;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static String httpUrlConnectionGetResponseMessage(HttpURLConnection target) throws IOException {
        Logger.d("OauthSignpostNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OauthSignpostNetworkBridge;->httpUrlConnectionGetResponseMessage(Ljava/net/HttpURLConnection;)Ljava/lang/String;");
        if (NetworkBridge.isNetworkEnabled("oauth.signpost")) {

            long startTime = System.currentTimeMillis();
            // The Boolean obtained from g.a for "connected" is read before getResponseMessage. The
            // request is reported only when that value is false, so an already connected request
            // is not reported again here.
            boolean connected = (Boolean) g.a(target, "connected");

            String retVal = target.getResponseMessage();

            if (!connected) {
                NetworkBridge.monitorRequest("oauth.signpost", startTime, target.getURL().toString());
            }

            return retVal;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection target) {
        Logger.d("OauthSignpostNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OauthSignpostNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // When the network is disabled, the method returns without disconnecting. Any Throwable
        // from removing or calling a() on the stored stream is swallowed so that
        // target.disconnect() still runs.
        if (NetworkBridge.isNetworkEnabled("oauth.signpost")) {
            try {
                f inputStream = NetworkBridge.b.remove(target);
                if (inputStream != null) {
                    inputStream.a();
                }
            } catch (Throwable th) {
            }
            target.disconnect();
        }
    }


}
