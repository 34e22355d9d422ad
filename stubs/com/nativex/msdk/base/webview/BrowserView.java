// Stands in for the NativeX SDK: the in-app browser, a web view with its loading bar and toolbar.
package com.nativex.msdk.base.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class BrowserView extends LinearLayout {

    public interface BrowserListener {
        void onUrlClick(String url);

        void onClose();
    }

    private final WebView webView;
    private final ProgressBar progressBar;
    private BrowserListener listener;

    public BrowserView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context);
        progressBar.initResource(false);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6));
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) listener.onUrlClick(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisible(true);
                progressBar.setProgressState(5);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setProgressState(7);
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        ToolBar toolBar = new ToolBar(context);
        toolBar.setOnItemClickListener(this::onToolClick);
        addView(toolBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onToolClick(View item) {
        Object tag = item.getTag();
        if ("backward".equals(tag) && webView.canGoBack()) {
            webView.goBack();
        } else if ("forward".equals(tag) && webView.canGoForward()) {
            webView.goForward();
        } else if ("refresh".equals(tag)) {
            webView.reload();
        } else if ("exits".equals(tag) && listener != null) {
            listener.onClose();
        }
    }

    public void setListener(BrowserListener listener) {
        this.listener = listener;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
