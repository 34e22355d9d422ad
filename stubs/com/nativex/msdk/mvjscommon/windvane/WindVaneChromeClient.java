// Stands in for the NativeX SDK: the chrome client of a WindVane web view; passes load progress on.
package com.nativex.msdk.mvjscommon.windvane;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WindVaneChromeClient extends WebChromeClient {

    private final WindVaneWebView webView;
    private WebViewListener webViewListener;

    public WindVaneChromeClient(WindVaneWebView webView) {
        this.webView = webView;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (webViewListener != null) webViewListener.onProgressChanged(view, progress);
    }
}
