// Stands in for the MobileFuse SDK: shared load and show of its fullscreen ads, shown as a plain placeholder dialog.
package com.mobilefuse.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

abstract class FullscreenAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    final String placementId;
    private boolean loaded;

    FullscreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    abstract void onLoaded(boolean filled);

    abstract void onRendered();

    abstract void onDismissed();

    /** A non-empty token loads the ad, an empty one is a no-fill; either is told on the main thread. */
    public void loadAdFromBiddingToken(String token) {
        handler.post(() -> {
            loaded = token != null && !token.isEmpty();
            onLoaded(loaded);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the placeholder; closing it ends the ad. An ad is shown once. */
    public void showAd() {
        if (!loaded) {
            throw new IllegalStateException("MobileFuse ad " + placementId + " is not loaded");
        }
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new View(context));
        dialog.setOnDismissListener(shown -> onDismissed());
        dialog.show();
        onRendered();
    }
}
