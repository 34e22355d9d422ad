// Stands in for the Moloco SDK: the source of a static ad's creative.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

public class CheckoutCallbackSource {

    public final String html;

    public CheckoutCallbackSource(String html) {
        this.html = html;
    }
}
