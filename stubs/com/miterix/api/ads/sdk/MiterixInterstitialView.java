// Stands in for the Miterix SDK: an interstitial shown as a plain placeholder dialog.
package com.miterix.api.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MiterixInterstitialView {

    public interface MiterixInterstitialAdListener {
        void miterixInterstitialLoaded(MiterixInterstitialView view);

        void miterixInterstitialFailed(MiterixInterstitialView view, MiterixErrorCode errorCode);

        void miterixInterstitialShown(MiterixInterstitialView view);

        void miterixInterstitialClicked(MiterixInterstitialView view);

        void miterixInterstitialDismissed(MiterixInterstitialView view);

        void miterixInterstitialVideoCompleted(MiterixInterstitialView view);

        void miterixInternalBrowserDismissed(MiterixAdView view);

        void miterixAdWillOpenExternalApp(MiterixAdView view);
    }

    private final Context context;
    private final String appId;
    private MiterixInterstitialAdListener listener;
    private MiterixUserConfig userParams;
    private String keywords;
    private boolean ready;

    public MiterixInterstitialView(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void setInterstitialAdListener(MiterixInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setUserParams(MiterixUserConfig userParams) {
        this.userParams = userParams;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public MiterixUserConfig getUserParams() {
        return userParams;
    }

    public String getKeywords() {
        return keywords;
    }

    /** Loads on the main thread: ready for a known app id, NO_FILL for an empty one. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MiterixAdManager.wasInitialized()) {
                listener.miterixInterstitialFailed(this, MiterixErrorCode.SDK_NOT_INITIALIZED);
            } else if (appId == null || appId.isEmpty()) {
                listener.miterixInterstitialFailed(this, MiterixErrorCode.NO_FILL);
            } else {
                ready = true;
                listener.miterixInterstitialLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad once; false when nothing is loaded. */
    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(context);
        content.setOnClickListener(view -> listener.miterixInterstitialClicked(this));
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> listener.miterixInterstitialDismissed(this));
        dialog.show();
        listener.miterixInterstitialShown(this);
        return true;
    }
}
