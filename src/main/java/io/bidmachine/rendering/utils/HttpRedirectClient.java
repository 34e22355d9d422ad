/*
 * Opens a GET connection to a URL and follows HTTP redirects by hand, reissuing the request with
 * the same request headers to each valid Location target, and returns the last connection for the
 * caller to read. Recursion depth counts the hops, and a failure at any hop hands that hop's
 * connection to d.l before the exception is rethrown. dispatchUrl is separate: it launches a
 * BackgroundTask on the coroutine scope and dispatcher carried by the context object, and picks
 * the task by whether a URL was given.
 */
package io.bidmachine.rendering.utils;

import android.text.TextUtils;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;
import com.safedk.android.internal.partials.BidMachineNetworkBridge;

import io.bidmachine.ads.networks.gam_dynamic.GamDynamicData;
import io.bidmachine.nativead.utils.TaskDispatcher;
import io.bidmachine.rendering.internal.DispatcherProvider;
import io.bidmachine.rendering.internal.controller.RenderingController;
import io.bidmachine.rendering.internal.meanbackground.BackgroundTask;
import io.bidmachine.util.UrlUtils;
import io.bidmachine.util.taskmanager.TaskManager;
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HttpRedirectClient {

    public final String url;
    public final Map requestHeaders;
    public final Map responseHeaders;
    public RenderingController controller;
    public TaskManager taskManager;
    public final TaskDispatcher dispatcher;
    /**
     * May be null, in which case dispatchUrl does nothing.
     */
    public final com.moloco.sdk.internal.error.crash.data.network.b context;

    public HttpRedirectClient(
            String url,
            HashMap requestHeaders,
            HashMap responseHeaders,
            TaskDispatcher dispatcher,
            com.moloco.sdk.internal.error.crash.data.network.b context) {
        this.url = url;
        this.dispatcher = dispatcher;
        this.requestHeaders = requestHeaders;
        this.responseHeaders = responseHeaders;
        this.context = context;
    }

    /**
     * Public entry point, which starts the hop counter at 0.
     */
    public final HttpURLConnection openConnection(String urlString) throws IOException {
        return openConnection(urlString, 0);
    }

    /**
     * Redirect limit: calls at depth 0 through 19 follow a valid Location, so at most 20 redirects
     * are followed, and a redirect response met at depth 20 is returned as it is.
     */
    private static final int MAX_REDIRECTS = 20;

    private HttpURLConnection openConnection(String urlString, int redirectCount) throws IOException {
        URL requestUrl = new URL(urlString);
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            // Automatic following is turned off so that each Location can be validated and counted
            // here.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("GET");

            // Every hop opens a new connection, so the headers are set again each time; keys and
            // values are cast to String, and any other type throws inside the try.
            Set<Map.Entry<String, String>> entrySet = requestHeaders.entrySet();
            for (Map.Entry entry : entrySet) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                httpURLConnection.setRequestProperty(key, value);
            }

            // Redirects are followed manually so that only valid target URLs are opened
            switch (BidMachineNetworkBridge.httpUrlConnectionGetResponseCode(httpURLConnection)) {
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                case HttpURLConnection.HTTP_USE_PROXY:
                // 307 and 308 have no named constants in HttpURLConnection, so their numbers are
                // used directly.
                case 307:
                case 308: {
                    String locationHeader = httpURLConnection.getHeaderField("Location");
                    // A missing or empty Location, an invalid URL, or reaching the limit returns
                    // the redirect response itself instead of throwing.
                    if (!TextUtils.isEmpty(locationHeader)) {
                        if (UrlUtils.isValidUrl(locationHeader) && redirectCount < MAX_REDIRECTS) {
                            d.l(httpURLConnection);
                            // Recursing returns the connection from the final hop, so intermediate
                            // connections are not returned to the caller.
                            return openConnection(locationHeader, redirectCount + 1);
                        }
                    }
                    return httpURLConnection;
                }
                default:
                    break;
            }

            return httpURLConnection;

        } catch (Throwable throwable) {
            // The connection is null here when openConnection itself threw; the exception is
            // rethrown unchanged after d.l.
            d.l(httpURLConnection);
            throw throwable;
        }
    }

    /**
     * Reads the scope and dispatcher from fields of context; a non-null url launches the URL task
     * with arguments 3 and false, and a null url launches a task built from context.f_2 as
     * GamDynamicData instead.
     */
    public final void dispatchUrl(String url) {
        com.moloco.sdk.internal.error.crash.data.network.b context = this.context;
        if (context != null) {
            DispatcherProvider dispatcherProvider = (DispatcherProvider) context.e_3;
            CoroutineScope scope = (CoroutineScope) context.d_3;
            if (url != null) {
                BuildersKt.launch(scope, dispatcherProvider.dispatcher(), CoroutineStart.DEFAULT, new BackgroundTask(context, url, null, 3, false));
                return;
            }
            GamDynamicData data = (GamDynamicData) context.f_2;
            BuildersKt.launch(scope, dispatcherProvider.dispatcher(), CoroutineStart.DEFAULT, new BackgroundTask(context, data, null, 2));
        }
    }

    /**
     * Created once when the class loads and shared by every user of the class.
     */
    public static final CoroutineTaskManager taskScope = new CoroutineTaskManager();
}
