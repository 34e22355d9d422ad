// Stands in for the Smaato SOMA SDK landing page: shows the "string_url" extra in a WebView.
package com.smaato.soma;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.smaato.soma.internal.dispatcher.VideoAdDispatcher;
import com.smaato.soma.video.VideoAdDispatcherCache;

public class ExpandedBannerActivity extends Activity {

    /** The dispatcher stored under the intent's "videoAdDispatcherCacheId", or null. */
    public VideoAdDispatcher videoAdDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoAdDispatcher = VideoAdDispatcherCache.getVideoAdDispatcher(getIntent().getLongExtra("videoAdDispatcherCacheId", 0));
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("string_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
