// Stands in for the Moloco static ad view factory (R8-merged): a WebView showing the creative's HTML.
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.CheckoutCallbackSource;

public class ViewFactory {

    public Object b(Context context, Object source, Object serverDataKey, Object flagState, Object publisherListener,
                    Object callback, Object serviceLocator, Object adConfig, Object padding, Object fullscreen) {
        WebView webView = new WebView(context);
        webView.loadDataWithBaseURL(null, ((CheckoutCallbackSource) source).html, "text/html", "utf-8", null);
        return webView;
    }
}
