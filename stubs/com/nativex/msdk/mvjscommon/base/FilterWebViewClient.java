// Stands in for the NativeX SDK: a web view client that keeps filtered addresses out and tells its listener of loaded pages.
package com.nativex.msdk.mvjscommon.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nativex.msdk.mvjscommon.windvane.WebViewListener;

public class FilterWebViewClient extends WebViewClient {

    private Themeable filter;
    private WebViewListener webViewListener;

    public void setFilter(Themeable filter) {
        this.filter = filter;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return filter != null && filter.isFiltered(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webViewListener != null) webViewListener.onPageFinished(view, url);
    }
}
