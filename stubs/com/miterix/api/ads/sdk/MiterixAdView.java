// Stands in for the Miterix SDK: a banner view that loads a plain placeholder on the main thread.
package com.miterix.api.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MiterixAdView extends FrameLayout {

    public enum AdType {
        Banner, Rectangle
    }

    public interface MiterixBannerAdListener {
        void miterixBannerLoaded(MiterixAdView view);

        void miterixBannerFailed(MiterixAdView view, MiterixErrorCode errorCode);

        void miterixBannerClicked(MiterixAdView view);

        void miterixBannerExpanded(MiterixAdView view);

        void miterixBannerCollapsed(MiterixAdView view);

        void miterixBannerResized(MiterixAdView view);

        void miterixAdWillOpenExternalApp(MiterixAdView view);

        void miterixInternalBrowserDismissed(MiterixAdView view);
    }

    private final String appId;
    private final AdType adType;
    private MiterixBannerAdListener listener;
    private MiterixUserConfig userParams;
    private String keywords;
    private int refreshInterval;

    public MiterixAdView(Context context, String appId, AdType adType) {
        super(context);
        this.appId = appId;
        this.adType = adType;
        setOnClickListener(view -> {
            if (listener != null) listener.miterixBannerClicked(this);
        });
    }

    public void setBannerAdListener(MiterixBannerAdListener listener) {
        this.listener = listener;
    }

    public void setUserParams(MiterixUserConfig userParams) {
        this.userParams = userParams;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setRefreshInterval(int seconds) {
        this.refreshInterval = seconds;
    }

    public AdType getAdType() {
        return adType;
    }

    public MiterixUserConfig getUserParams() {
        return userParams;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    /** Loads on the main thread: a placeholder for a known app id, NO_FILL for an empty one. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MiterixAdManager.wasInitialized()) {
                listener.miterixBannerFailed(this, MiterixErrorCode.SDK_NOT_INITIALIZED);
            } else if (appId == null || appId.isEmpty()) {
                listener.miterixBannerFailed(this, MiterixErrorCode.NO_FILL);
            } else {
                setBackgroundColor(Color.LTGRAY);
                listener.miterixBannerLoaded(this);
            }
        });
    }

    @Override
    public String toString() {
        return "MiterixAdView{" + appId + ", " + adType + "}";
    }
}
