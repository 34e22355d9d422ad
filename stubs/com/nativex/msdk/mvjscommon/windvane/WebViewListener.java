// Stands in for the NativeX SDK: told of a WindVane web view's page loads.
package com.nativex.msdk.mvjscommon.windvane;

import android.webkit.WebView;

public interface WebViewListener {
    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView view, int progress);
}
