/*
 * Starts IronSource mediation for the Fyber SDK. startAdapter reads an app key and two placement
 * names from the config map. When a key is present, it resumes, tags and initialises the
 * IronSource SDK, then creates the rewarded-video and interstitial sub-adapters that the getters
 * return. Every IronSource call goes through a static safedk wrapper that logs the call and
 * returns early unless SafeDK reports com.supersonicads as enabled; otherwise it times the call
 * with StartTimeStats. The sub-adapter fields stay null until a start succeeds, so the getters
 * return null before that.
 */
package com.fyber.mediation.ironsource;

import android.app.Activity;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.mediation.ironsource.interstitial.IronSourceInterstitialMediationAdapter;
import com.fyber.mediation.ironsource.rv.IronSourceVideoMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.ironsource.mediationsdk.IronSource;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.Set;

@AdapterDefinition(name = IronSourceMediationAdapter.ADAPTER_NAME, version = IronSourceMediationAdapter.ADAPTER_VERSION, apiVersion = 5, sdkFeatures = {"banners", "blended"})
public class IronSourceMediationAdapter extends MediationAdapter {

    // FyberLogger calls in startAdapter receive this value as their tag, so they log with a null
    // tag whenever the static block skipped the setup.
    private static String logTag = null;

    public static final String ADAPTER_NAME = "IronSource";
    public static final String ADAPTER_VERSION = "6.7.7-r1";

    // These are keys into the map passed to startAdapter; only the app key is checked, and the two
    // placement names are handed on unchecked.
    public static final String APP_KEY = "ironsource-app-key";
    public static final String REWARDED_VIDEO_PLACEMENT_NAME = "ironsource-rv-placement-name";
    public static final String INTERSTITIAL_PLACEMENT_NAME = "ironsource-int-placement-name";

    // Both sub-adapters are assigned together on a successful start and are never cleared in this
    // class.
    private IronSourceVideoMediationAdapter videoAdapter;
    private IronSourceInterstitialMediationAdapter interstitialAdapter;

    // the log tag is only set when SafeDK has the Fyber SDK enabled
    static {
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/mediation/ironsource/IronSourceMediationAdapter;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            // The startMeasure/stopMeasure pair records the time spent setting the tag under the
            // com.fyber SDK id.
            instance.startMeasure("com.fyber",
                    "Lcom/fyber/mediation/ironsource/IronSourceMediationAdapter;-><clinit>()V");
            safedkInitLogTag();
            instance.stopMeasure("Lcom/fyber/mediation/ironsource/IronSourceMediationAdapter;-><clinit>()V");
        }
    }

    static void safedkInitLogTag() {
        logTag = IronSourceMediationAdapter.class.getSimpleName();
    }

    @Override
    public boolean startAdapter(Activity activity, Map<String, Object> configs) {
        FyberLogger.i(logTag, "Starting mediation adapter " + ADAPTER_NAME + ' ' + ADAPTER_VERSION);
        boolean success = false;

        // All three values are requested as String; a null or empty placement name still reaches
        // the sub-adapter constructors, where only the interstitial one warns about it.
        String appKey = getConfiguration(configs, APP_KEY, String.class);
        String rewardedVideoPlacementName = getConfiguration(configs, REWARDED_VIDEO_PLACEMENT_NAME, String.class);
        String interstitialPlacementName = getConfiguration(configs, INTERSTITIAL_PLACEMENT_NAME, String.class);

        // With no app key, nothing is initialised, the sub-adapter fields keep their previous
        // values and the start reports false.
        if (StringUtils.nullOrEmpty(appKey)) {
            FyberLogger.w(logTag, "You need to provide the parameter: '" + APP_KEY + " . Adapter won’t start");
        } else {
            // onResume, setMediationType and init run in this order before any sub-adapter exists.
            // With com.supersonicads disabled, all three wrappers return early, yet success is
            // still set to true.
            safedkIronSourceOnResume(activity);
            safedkIronSourceSetMediationType("fyber");
            safedkIronSourceInit(activity, appKey);
            success = true;
            //set placement when calling show()
            interstitialAdapter = new IronSourceInterstitialMediationAdapter(this, interstitialPlacementName);
            videoAdapter = new IronSourceVideoMediationAdapter(this, rewardedVideoPlacementName);
        }

        return success;
    }

    @Override
    public String getName() {
        return ADAPTER_NAME;
    }

    @Override
    public String getVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    protected IronSourceVideoMediationAdapter getVideoMediationAdapter() {
        return videoAdapter;
    }

    @Override
    protected IronSourceInterstitialMediationAdapter getInterstitialMediationAdapter() {
        return interstitialAdapter;
    }

    @Override
    protected BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter() {
        // No banner adapter is supplied, so this returns null.
        return null;
    }

    @Override
    protected Set<?> getListeners() {
        return null;
    }

    // If com.supersonicads is disabled, init is skipped silently; otherwise IronSource.init runs
    // between startMeasure and stopMeasure under that SDK id.
    public static void safedkIronSourceInit(Activity activity, String appKey) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->init(Landroid/app/Activity;Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->init(Landroid/app/Activity;Ljava/lang/String;)V");
        IronSource.init(activity, appKey);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->init(Landroid/app/Activity;Ljava/lang/String;)V");
    }

    // This follows the same guard-and-time pattern as the init wrapper, but forwards the activity
    // to IronSource.onResume.
    public static void safedkIronSourceOnResume(Activity activity) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->onResume(Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->onResume(Landroid/app/Activity;)V");
        IronSource.onResume(activity);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->onResume(Landroid/app/Activity;)V");
    }

    // The pattern is the same; startAdapter passes the fixed value "fyber" here.
    public static void safedkIronSourceSetMediationType(String mediationType) {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/IronSource;->setMediationType(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/mediationsdk/IronSource;->setMediationType(Ljava/lang/String;)V");
        IronSource.setMediationType(mediationType);
        instance.stopMeasure("Lcom/ironsource/mediationsdk/IronSource;->setMediationType(Ljava/lang/String;)V");
    }
}
