// Stands in for the MobileFuse SDK: an interstitial shown as a plain placeholder dialog.
package com.mobilefuse.sdk;

import android.content.Context;

public class MobileFuseInterstitialAd extends FullscreenAd {

    /**
     * Taps never reach onAdClicked here, unlike MobileFuse, which reports them.
     */
    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdError(AdError error);

        void onAdClosed();
    }

    private Listener listener;

    public MobileFuseInterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    void onLoaded(boolean filled) {
        if (filled) listener.onAdLoaded(); else listener.onAdNotFilled();
    }

    @Override
    void onRendered() {
        listener.onAdRendered();
    }

    @Override
    void onDismissed() {
        listener.onAdClosed();
    }
}
