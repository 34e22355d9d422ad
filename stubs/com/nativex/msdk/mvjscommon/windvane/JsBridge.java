// Stands in for the NativeX SDK: the JavaScript-to-Java bridge of a WindVane web view.
package com.nativex.msdk.mvjscommon.windvane;

public interface JsBridge {
    void setWebView(WindVaneWebView webView);
}
