/*
 * Connects Fyber's interstitial flow to IronSource's static interstitial API. The constructor
 * stores a placement name and registers the instance as IronSource's interstitial listener.
 * checkForAds asks IronSource to load, and the load callbacks turn the outcome into
 * setAdAvailable, setAdNotAvailable or setAdError. show checks readiness first and shows with the
 * stored placement; the open, click, close and show-failure callbacks then map to the matching
 * interstitial events. Each IronSource call goes through a static safedk wrapper that returns a
 * default (nothing, 0, false or an empty object) when SafeDK reports com.supersonicads as
 * disabled, and otherwise times the call.
 */
package com.fyber.mediation.ironsource.interstitial;

import android.app.Activity;
import android.content.Context;

import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.mediation.ironsource.IronSourceMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class IronSourceInterstitialMediationAdapter extends InterstitialMediationAdapter<IronSourceMediationAdapter> implements InterstitialListener
{
    private static String interstitialLogTag = null;

    /**
     * This is fixed at construction, may be null or empty, and is passed as is to
     * showInterstitial.
     */
    private final String placementName;

    // the log tag is only set when SafeDK has the Fyber SDK enabled
    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/mediation/ironsource/interstitial/IronSourceInterstitialMediationAdapter;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fyber",
                    "Lcom/fyber/mediation/ironsource/interstitial/IronSourceInterstitialMediationAdapter;-><clinit>()V");
            safedkInitLogTag();
            instance.stopMeasure("Lcom/fyber/mediation/ironsource/interstitial/IronSourceInterstitialMediationAdapter;-><clinit>()V");
        }
    }

    static void safedkInitLogTag() {
        interstitialLogTag = IronSourceInterstitialMediationAdapter.class.getSimpleName();
    }

    public IronSourceInterstitialMediationAdapter(IronSourceMediationAdapter adapter, String intPlacementName) {
        super(adapter);
        placementName = intPlacementName;
        // An empty or null name only produces a warning; construction continues and the name is
        // still stored.
        if (StringUtils.nullOrEmpty(intPlacementName)) {
            FyberLogger.w(interstitialLogTag, "Interstitial placement name is null. Ads will be loaded based on the default IronSource configs");
        }
        // Listener registration happens inside the constructor, so no separate setup call is
        // needed before checkForAds; with com.supersonicads disabled, the wrapper skips it.
        safedkIronSourceSetInterstitialListener(this);
    }

    @Override
    protected void checkForAds(Context context) {
        // This returns nothing, so the load outcome can only arrive through onInterstitialAdReady
        // or onInterstitialAdLoadFailed.
        safedkIronSourceLoadInterstitial();
    }

    @Override
    protected void show(Activity activity) {
        // With the SDK disabled, the readiness wrapper returns false, so show reports
        // "Interstitial is not ready" instead of attempting to show.
        if (safedkIronSourceIsInterstitialReady()) {
            safedkIronSourceShowInterstitial(placementName);
        } else {
            interstitialError("Interstitial is not ready");
        }
    }

    @Override
    public void onInterstitialAdReady() {
        setAdAvailable();
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // Code 509 leads to setAdNotAvailable, and every other code becomes an ad error. With
        // com.supersonicads disabled, the code wrapper returns 0, which falls to the default
        // branch. For example, code 520 with message "timeout" yields "Ad load failed: timeout.
        // Error Code: 520".
        switch (safedkIronSourceErrorGetErrorCode(ironSourceError)) {
            case 509:
                setAdNotAvailable();
                break;
            default:
                // The error code is read a second time through the wrapper here, so that read is
                // logged and timed again.
                setAdError("Ad load failed: " + safedkIronSourceErrorGetErrorMessage(ironSourceError) + ". Error Code: " + safedkIronSourceErrorGetErrorCode(ironSourceError));
                break;
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        // The shown event comes only from this callback, because onInterstitialAdShowSucceeded
        // does nothing.
        interstitialShown();
    }

    @Override
    public void onInterstitialAdClosed() {
        interstitialClosed();
    }

    /**
     * This does nothing; interstitialShown is raised from onInterstitialAdOpened instead.
     */
    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // A show failure becomes an interstitial error that carries IronSource's message but not
        // its code.
        interstitialError(safedkIronSourceErrorGetErrorMessage(ironSourceError));
    }

    @Override
    public void onInterstitialAdClicked() {
        interstitialClicked();
    }

    /**
     * Returns 0 without touching the error when com.supersonicads is disabled, so the error object
     * is dereferenced only on the enabled path.
     */
    public static int safedkIronSourceErrorGetErrorCode(IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;->getErrorCode()I");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronSourceError;->getErrorCode()I");
        int errorCode = error.getErrorCode();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;->getErrorCode()I");
        return errorCode;
    }

    /**
     * On the disabled path, this returns whatever DexBridge.generateEmptyObject produces for the
     * String descriptor, cast to String.
     */
    public static String safedkIronSourceErrorGetErrorMessage(IronSourceError error) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/logger/IronSourceError;->getErrorMessage()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/logger/IronSourceError;->getErrorMessage()Ljava/lang/String;");
        String errorMessage = error.getErrorMessage();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/logger/IronSourceError;->getErrorMessage()Ljava/lang/String;");
        return errorMessage;
    }

    /**
     * The disabled path returns false, which makes show report that the interstitial is not ready.
     */
    public static boolean safedkIronSourceIsInterstitialReady() {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->isInterstitialReady()Z");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/IronSource;->isInterstitialReady()Z");
        boolean interstitialReady = IronSource.isInterstitialReady();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->isInterstitialReady()Z");
        return interstitialReady;
    }

    /**
     * When disabled, the load is skipped entirely, so this adapter receives no load callback for
     * the request and its availability is not updated.
     */
    public static void safedkIronSourceLoadInterstitial() {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->loadInterstitial()V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads", "Lcom/ironsource/mediationsdk/IronSource;->loadInterstitial()V");
        IronSource.loadInterstitial();
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->loadInterstitial()V");
    }

    /**
     * The constructor passes this adapter itself as the listener; when disabled, the registration
     * is skipped.
     */
    public static void safedkIronSourceSetInterstitialListener(InterstitialListener listener) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->setInterstitialListener(Lcom/ironsource/mediationsdk/sdk/InterstitialListener;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->setInterstitialListener(Lcom/ironsource/mediationsdk/sdk/InterstitialListener;)V");
        IronSource.setInterstitialListener(listener);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->setInterstitialListener(Lcom/ironsource/mediationsdk/sdk/InterstitialListener;)V");
    }

    /**
     * The placement name may be null or empty and is forwarded unchanged to
     * IronSource.showInterstitial.
     */
    public static void safedkIronSourceShowInterstitial(String placementName) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->showInterstitial(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->showInterstitial(Ljava/lang/String;)V");
        IronSource.showInterstitial(placementName);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->showInterstitial(Ljava/lang/String;)V");
    }

}
