// Stands in for BidMachine's HTML part (R8 name html.b): shows loaded HTML in its WebView, or keeps the error.
package io.bidmachine.rendering.internal.adform.html;

import android.webkit.WebView;

import io.bidmachine.ads.networks.gam_dynamic.AdError;

public class b implements HtmlAdCallback {

    public final WebView webView;
    public io.bidmachine.ads.networks.gam_dynamic.e error;

    public b(WebView webView) {
        this.webView = webView;
    }

    public void A(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void z(io.bidmachine.ads.networks.gam_dynamic.e error) {
        this.error = error;
    }

    @Override
    public void onError(AdError error) {
        z(error);
    }
}
