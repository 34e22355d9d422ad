/*
 * Starts the Fractional Media SDK for the mediation framework and builds one sub-adapter per
 * configured ad format. startAdapter checks the Android version and reads the interstitial and
 * rewarded video zone values, and at least one of them must be non-empty. It then posts SDK
 * start-up and sub-adapter construction to the main thread and returns at once. The two fields
 * those getters read stay null until that posted task runs, and for any format whose zone is
 * missing. Banners are not offered.
 */
package com.fyber.mediation.fractionalmedia;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.fractionalmedia.sdk.InitializationListener;
import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.mediation.fractionalmedia.interstitial.FractionalMediaInterstitialMediationAdapter;
import com.fyber.mediation.fractionalmedia.rv.FractionalMediaVideoMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adapter Fractional Media SDK to mediation.
 */
@AdapterDefinition(
    name = FractionalMediaMediationAdapter.ADAPTER_NAME,
    apiVersion = 5,
    version = FractionalMediaMediationAdapter.ADAPTER_VERSION,
    sdkFeatures = {"banners", "blended"})
public class FractionalMediaMediationAdapter extends MediationAdapter {

    public static final String ADAPTER_NAME = "FractionalMedia";
    public static final String ADAPTER_VERSION = "1.2.0-r1";
    // These keys match the names declared on FractionalMediaConfigs, so the configuration read
    // here is the one that annotation describes.
    public static final String INT_AD_ZONE = "fractionalmedia-int-ad-zone";
    public static final String RV_AD_ZONE = "fractionalmedia-rv-ad-zone";
    private static final String logTag = FractionalMediaMediationAdapter.class.getSimpleName();
    // Assigned only inside the posted main-thread task, and only when the interstitial zone is
    // non-empty; otherwise it stays null.
    private FractionalMediaInterstitialMediationAdapter interstitialAdapter;
    private FractionalMediaVideoMediationAdapter videoAdapter;
    // Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
    // startAdapter.
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean startAdapter(final Activity activity, Map<String, Object> configs) {
        FyberLogger.i(logTag, "Starting Fractional Media mediation adapter "+ ADAPTER_VERSION);
        FyberLogger.i(logTag, "Fractional Media SDK version" + AdZone.getVersion());

        // Below API 21 the adapter refuses to start before any configuration is read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            FyberLogger.w(logTag, "Fractional Media requires Android 5.0 (API 21) or higher.\nThe mediation adapter will not start.");
            return false;
        }

        final String intAdZone = getConfiguration(configs, INT_AD_ZONE, String.class);
        final String rvAdZone = getConfiguration(configs, RV_AD_ZONE, String.class);

        // Example: an empty interstitial zone and a null video zone are both empty, so start
        // fails; with only the video zone set, start goes on and only the video sub-adapter is
        // created.
        if (StringUtils.nullOrEmpty(intAdZone) && StringUtils.nullOrEmpty(rvAdZone)) {
            FyberLogger.w(logTag, "You need to provide at least one of the parameters: 'fractionalmedia-int-ad-zone' or 'fractionalmedia-rv-ad-zone'. " +
                    "Adapter won\u2019t start");
            return false;
        }

        // Initializing Adapter on UI Thread
        handler.post(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> settings = new HashMap<>();

                // The initialization result is only logged: sub-adapters are created right after
                // Start returns, without waiting for onSuccess, and onFailure does not undo them.
                AdZone.Start(activity.getApplication(), new InitializationListener() {
                    @Override
                    public void onSuccess() {
                        FyberLogger.i(logTag, "Fractional Media SDK initialization successful.");
                    }

                    @Override
                    public void onFailure(AdZoneError adZoneError) {
                        FyberLogger.i(logTag, "Fractional Media SDK initialization failed: " + adZoneError.toString());
                    }
                }, settings);

                if (StringUtils.notNullNorEmpty(intAdZone)) {
                    interstitialAdapter = new FractionalMediaInterstitialMediationAdapter(FractionalMediaMediationAdapter.this, intAdZone);
                }

                if (StringUtils.notNullNorEmpty(rvAdZone)) {
                    videoAdapter = new FractionalMediaVideoMediationAdapter(FractionalMediaMediationAdapter.this, rvAdZone);
                }

            }
        });

        // True means start-up was scheduled, not that the SDK initialized.
        return true;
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
    protected RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter() {
        // Null until the posted task has run, or permanently when no video zone was configured.
        return this.videoAdapter;
    }

    @Override
    protected InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter() {
        return this.interstitialAdapter;
    }

    @Override
    protected BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter() {
        // Banners are not supported, so no banner sub-adapter exists.
        return null;
    }

    @Override
    protected Set<?> getListeners() {
        // no listeners needed
        return null;
    }
}
