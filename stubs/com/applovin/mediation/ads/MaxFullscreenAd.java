// Stand-in for AppLovin MAX's full-screen ads: loads a placeholder on the main looper and shows it as a plain
// full-screen dialog; a tap is a click and closing the dialog hides the ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

abstract class MaxFullscreenAd {
    final String adUnitId;
    private final MaxAdFormat format;
    Activity activity;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private PlaceholderAd loadedAd;
    private boolean destroyed;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format, Activity activity) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.activity = activity;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        // Requests nothing from a server: any non-empty ad unit id loads a placeholder on a later
        // main-looper turn, unlike MAX, which can also fail when no network fills the request.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, () -> "Invalid ad unit id");
                return;
            }
            loadedAd = new PlaceholderAd(adUnitId, format, localExtraParameters);
            listener.onAdLoaded(loadedAd);
        });
    }

    public void showAd(String placement) {
        final PlaceholderAd ad = loadedAd;
        if (ad == null) {
            listener.onAdDisplayFailed(null, () -> "No ad is ready");
            return;
        }
        loadedAd = null;
        View creative = new View(activity);
        creative.setBackgroundColor(Color.DKGRAY);
        creative.setOnClickListener(v -> listener.onAdClicked(ad));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(creative);
        dialog.setOnShowListener(d -> {
            onDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        dialog.setOnDismissListener(d -> onClosed(ad));
        dialog.show();
    }

    /** Drops the loaded ad; a destroyed ad calls back no more. */
    public void destroy() {
        destroyed = true;
        loadedAd = null;
    }

    void onDisplayed(PlaceholderAd ad) {
        listener.onAdDisplayed(ad);
    }

    void onClosed(PlaceholderAd ad) {
        listener.onAdHidden(ad);
    }
}
