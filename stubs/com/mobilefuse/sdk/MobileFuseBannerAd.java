// Stands in for the MobileFuse SDK: a banner that renders a plain placeholder once attached to a window.
package com.mobilefuse.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MobileFuseBannerAd extends FrameLayout {

    public enum AdSize {
        BANNER_320x50(320, 50), BANNER_728x90(728, 90), BANNER_300x250(300, 250);

        public final int width;
        public final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdError(AdError error);

        void onAdExpanded();

        void onAdCollapsed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private Listener listener;
    private boolean loaded;
    private boolean rendered;

    public MobileFuseBannerAd(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setOnClickListener(view -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** A non-empty token fills the banner, an empty one is a no-fill; either is told on the main thread. */
    public void loadAdFromBiddingToken(String token) {
        // Any non-empty token fills here, unlike MobileFuse, which sends the token to its ad
        // server and may still get no fill.
        handler.post(() -> {
            if (token == null || token.isEmpty()) {
                if (listener != null) listener.onAdNotFilled();
                return;
            }
            loaded = true;
            setBackgroundColor(Color.LTGRAY);
            setContentDescription("MobileFuse banner " + placementId);
            if (listener != null) listener.onAdLoaded();
            renderIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        renderIfShown();
    }

    private void renderIfShown() {
        if (loaded && !rendered && isAttachedToWindow()) {
            rendered = true;
            if (listener != null) listener.onAdRendered();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
        removeAllViews();
    }
}
