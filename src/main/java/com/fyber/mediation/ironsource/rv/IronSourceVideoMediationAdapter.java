/*
 * Wraps IronSource's static rewarded-video API as a Fyber rewarded-video mediation adapter. The
 * constructor registers the instance as IronSource's rewarded-video listener. Fyber then drives it
 * through videosAvailable and startVideo, and IronSource calls back through the listener methods.
 * Both paths turn IronSource state into Fyber validation events and video notifications. Every
 * IronSource call goes through a static safedk wrapper that logs it, skips it when the IronSource
 * SDK is disabled in SafeDK, and times it with StartTimeStats.
 */
package com.fyber.mediation.ironsource.rv;

import android.app.Activity;
import android.content.Context;

import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.mediation.ironsource.IronSourceMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Implementation of a RewardedVideoMediationAdapter, a wrapper for an IronSource RewardedVideoListener
 */
public class IronSourceVideoMediationAdapter extends
                                            RewardedVideoMediationAdapter<IronSourceMediationAdapter>
                                            implements RewardedVideoListener {

    /**
     * Set only by safedkInitLogTag, which the static initializer calls when the "com.fyber" SDK is
     * enabled; otherwise it stays null and the FyberLogger calls receive a null tag.
     */
    private static String logTag = null;

    /**
     * Passed unchanged to showRewardedVideo on each start, so a null or empty value reaches
     * IronSource as is.
     */
    private final String placementName;

    // The log tag is only set when the Fyber SDK is enabled in SafeDK
    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/mediation/ironsource/rv/IronSourceVideoMediationAdapter;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            // The measurement label passed to startMeasure must match the one passed to
            // stopMeasure so the two calls pair up.
            instance.startMeasure("com.fyber",
                    "Lcom/fyber/mediation/ironsource/rv/IronSourceVideoMediationAdapter;-><clinit>()V");
            safedkInitLogTag();
            instance.stopMeasure("Lcom/fyber/mediation/ironsource/rv/IronSourceVideoMediationAdapter;-><clinit>()V");
        }
    }

    static void safedkInitLogTag() {
        // Yields "IronSourceVideoMediationAdapter", the simple name without the package.
        logTag = IronSourceVideoMediationAdapter.class.getSimpleName();
    }

    /**
     * Instantiates a new IronSourceVideoMediationAdapter
     *
     * @param adapter a reference to the IronSourceMediationAdapter which created this wrapper
     * @param rvPlacementName name for the rewarded video placement in IronSource Dashboard
     */
    public IronSourceVideoMediationAdapter(IronSourceMediationAdapter adapter, String rvPlacementName) {
        super(adapter);
        this.placementName = rvPlacementName;

        if (StringUtils.nullOrEmpty(rvPlacementName)) {
            FyberLogger.w(logTag, "Rewarded video placement name is null. Ads will be loaded based on the default IronSource configs");
        }

        // Registration is global on the static IronSource API, so callbacks from IronSource's
        // single listener slot reach this instance. When "com.supersonicads" is disabled the
        // wrapper returns without registering, and no listener callbacks arrive.
        safedkSetRewardedVideoListener(this);
    }

    @Override
    public void videosAvailable(Context context) {
        // Polls availability synchronously. If the IronSource SDK is disabled the wrapper returns
        // false, so the result is NoVideoAvailable.
        if (safedkIsRewardedVideoAvailable()) {
            sendValidationEvent(TPNVideoValidationResult.Success);

        } else {
            sendValidationEvent(TPNVideoValidationResult.NoVideoAvailable);
        }
    }

    @Override
    public void startVideo(Activity activity) {
        // Availability is checked again at show time because it can change after validation; a
        // false result reports an error instead of showing.
        if (safedkIsRewardedVideoAvailable()) {
            // IronSource decides which video it will display based on the placement name. If the
            // given placement name is null or empty, then the default IronSource video configuration will be used.
            safedkShowRewardedVideo(placementName);

        } else {
            FyberLogger.i(logTag, "Rewarded video is not yet available.");
            this.notifyVideoError();
        }
    }

    @Override
    public void startPrecaching() {
        // left empty
    }

    // IronSource listener methods
    @Override
    public void onRewardedVideoAdOpened() {
        // Fyber's start is tied to the open callback, not to onRewardedVideoAdStarted.
        this.notifyVideoStarted();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        this.notifyCloseEngagement();
    }

    /**
     * Pushes the same validation results as videosAvailable, but unprompted, whenever IronSource
     * reports a change.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean availability) {
        if (availability) {
            sendValidationEvent(TPNVideoValidationResult.Success);

        } else {
            sendValidationEvent(TPNVideoValidationResult.NoVideoAvailable);
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        // left empty. It is considered to be a started rewarded video when IronSource's onRewardedVideoAdOpened
        // is called
    }

    @Override
    public void onRewardedVideoAdEnded() {
        // left empty.
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The only call to setVideoPlayed in this class, so a video closed without this callback
        // is not marked as played.
        setVideoPlayed();
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // Maps a show failure to the same error notification as the unavailable branch of
        // startVideo.
        this.notifyVideoError();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        // left empty
    }

    // SafeDK-measured IronSource calls; skipped when the IronSource SDK is disabled
    public static boolean safedkIsRewardedVideoAvailable() {
        // Returns false without calling IronSource when "com.supersonicads" is disabled; otherwise
        // it returns the SDK's answer, timed between startMeasure and stopMeasure.
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->isRewardedVideoAvailable()Z");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->isRewardedVideoAvailable()Z");
        boolean rewardedVideoAvailable = IronSource.isRewardedVideoAvailable();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->isRewardedVideoAvailable()Z");
        return rewardedVideoAvailable;
    }

    public static void safedkSetRewardedVideoListener(RewardedVideoListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->setRewardedVideoListener(Lcom/ironsource/mediationsdk/sdk/RewardedVideoListener;)V");
        // Disabled SDK means the listener is silently not set.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->setRewardedVideoListener(Lcom/ironsource/mediationsdk/sdk/RewardedVideoListener;)V");
        IronSource.setRewardedVideoListener(listener);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->setRewardedVideoListener(Lcom/ironsource/mediationsdk/sdk/RewardedVideoListener;)V");
    }

    public static void safedkShowRewardedVideo(String placement) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->showRewardedVideo(Ljava/lang/String;)V");
        // When disabled nothing is shown, and no listener callback follows to report it.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->showRewardedVideo(Ljava/lang/String;)V");
        IronSource.showRewardedVideo(placement);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->showRewardedVideo(Ljava/lang/String;)V");
    }
}
