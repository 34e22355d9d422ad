// Stand-in for Android Browser Helper's TwaLauncher (com.google.androidbrowserhelper:androidbrowserhelper).
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

/** Opens a Trusted Web Activity's URL as a Custom Tab, then runs the completion callback. */
public class TwaLauncher {
    private Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder builder, CustomTabsCallback callback,
                       Object splashScreenStrategy, Runnable completionCallback) {
        if (context == null) return;
        builder.buildCustomTabsIntent().intent.setData(builder.getUri());
        builder.buildCustomTabsIntent().launchUrl(context, builder.getUri());
        if (completionCallback != null) completionCallback.run();
    }

    public void destroy() {
        context = null;
    }
}
