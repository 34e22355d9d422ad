// Stands in for the ironSource SDK: init, one listener per ad kind, ads shown as a plain placeholder dialog on the init activity.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public static final int ERROR_NOT_INITIALIZED = 508;
    public static final int ERROR_NOT_READY = 509;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Activity activity;
    private static String appKey;
    private static String mediationType;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static boolean showing;

    /**
     * Availability is reported right after init with no request made, unlike ironSource, which
     * loads an ad before reporting it.
     */
    public static void init(Activity activity, String appKey) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
        mainHandler.post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static void onResume(Activity activity) {
        IronSource.activity = activity;
    }

    public static void setMediationType(String mediationType) {
        IronSource.mediationType = mediationType;
    }

    public static String getMediationType() {
        return mediationType;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** A rewarded video is ready once the SDK is initialised and none is on screen. */
    public static boolean isRewardedVideoAvailable() {
        return appKey != null && !showing;
    }

    /**
     * The reward always follows the dialog's close here, unlike ironSource, which grants it only
     * when the video has been watched.
     */
    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NOT_READY, "No ads to show"));
            return;
        }
        Placement placement = new Placement(placementName);
        show(view -> rewardedVideoListener.onRewardedVideoAdClicked(placement), () -> {
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(placement);
            rewardedVideoListener.onRewardedVideoAdClosed();
        });
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
    }

    public static void loadInterstitial() {
        mainHandler.post(() -> {
            if (appKey == null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "init() not called"));
                return;
            }
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady && !showing;
    }

    public static void showInterstitial(String placementName) {
        if (!isInterstitialReady()) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NOT_READY, "No ads to show"));
            return;
        }
        interstitialReady = false;
        show(view -> interstitialListener.onInterstitialAdClicked(), () -> interstitialListener.onInterstitialAdClosed());
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
    }

    private static void show(View.OnClickListener onClick, Runnable onClose) {
        showing = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setOnClickListener(onClick);
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> {
            showing = false;
            onClose.run();
        });
        dialog.show();
    }
}
