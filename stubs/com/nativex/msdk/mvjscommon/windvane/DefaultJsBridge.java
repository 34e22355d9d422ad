// Stands in for the NativeX SDK: the default bridge; page scripts reach the view's plugins through window.WindVane.
package com.nativex.msdk.mvjscommon.windvane;

import android.content.Context;

public class DefaultJsBridge implements JsBridge {

    private final Context context;
    private WindVaneWebView webView;

    public DefaultJsBridge(Context context) {
        this.context = context;
    }

    @Override
    public void setWebView(WindVaneWebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "WindVane");
    }
}
