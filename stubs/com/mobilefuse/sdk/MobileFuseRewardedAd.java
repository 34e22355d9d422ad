// Stands in for the MobileFuse SDK: a rewarded ad shown as a plain placeholder dialog; watching it to its close earns the reward.
package com.mobilefuse.sdk;

import android.content.Context;

public class MobileFuseRewardedAd extends FullscreenAd {

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdError(AdError error);

        void onAdClosed();

        void onUserEarnedReward();
    }

    private Listener listener;

    public MobileFuseRewardedAd(Context context, String placementId) {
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
        listener.onUserEarnedReward();
        listener.onAdClosed();
    }
}
