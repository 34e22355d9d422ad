/*
 * Starts the NativeX SDK for Fyber mediation and exposes only a rewarded-video sub-adapter.
 * startAdapter reads one dashboard value and splits it into app id, app key and an optional
 * application id. It validates these and the API level, then posts initSdk to the UI thread and
 * builds the video adapter. initSdk reads the fields set earlier and the stored activity to build
 * the NativeX configuration map and initialise the SDK. NativeX calls go through static safedk
 * wrappers that skip the call when the NativeX SDK is disabled and time it otherwise.
 */
package com.fyber.mediation.nativex;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.nativex.msdk.NativeXSDK;
import com.nativex.msdk.config.system.NativeXSDKImpl;
import com.nativex.msdk.out.NativeXSDKFactory;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The version here repeats the string returned by getVersion; the two are kept equal by hand.
 */
@AdapterDefinition(apiVersion = 5, name = NativeXAdapter.ADAPTER_NAME, sdkFeatures = {"banners",
        "blended"}, version = "8.1.22-r1")
public class NativeXAdapter extends MediationAdapter {

    /**
     * The name of the adapter
     */
    public static final String ADAPTER_NAME = "Nativex";

    /**
     * Debug tag for this adapter
     */
    public static final String TAG = "NativeXFyberAdapter";

    /**
     * The parameter in the fyber dashboard for AppID
     */
    public final static String APP_ID = "FYBNativeXAppID";

    /**
     * The parameter in the fyber dashboard for app key
     */
    public final static String APP_KEY = "FYBNativeXAppKEY";

    /**
     * The parameter in the fyber dashboard for rewarded video
     */
    public static final String REWARDED_VIDEO_PLACEMENT = "FYBNativeXRewardedVideoID";

    public final static String USER_ID = "userId";

    // Null until startAdapter gets past every check; getVideoMediationAdapter returns it as is.
    private NativeXRewardedVideoAdapter videoAdapter;
    // Weak so the adapter does not keep the activity alive; initSdk dereferences it later to get
    // the Application.
    private WeakReference<Activity> activityRef;
    boolean started = false;
    // The three id fields are written only by parseServerParams and keep earlier values when a
    // later parse does not overwrite them.
    private String appId;
    private String appKey;
    private String applicationId;

    @Override
    public boolean startAdapter(Activity context, Map<String, Object> networkConfiguration) {
        try {
            // Only the APP_ID entry is read, and it carries all ids, for example "12345-abcde".
            // APP_KEY appears only in the error text below.
            String appIdAndKey = getConfiguration(networkConfiguration, APP_ID, String.class);
            parseServerParams(appIdAndKey);
            activityRef = new WeakReference<Activity>(context);
            started = false;
            // On a first start where parsing did not match, appId is still null, so the adapter
            // refuses to start.
            if (StringUtils.nullOrEmpty(appId)) {
                FyberLogger.e(TAG, "You need to provide the parameter: '" + APP_ID
                        + " . NativeX Adapter won’t start");
                return false;
            } else if (StringUtils.nullOrEmpty(appKey)) {
                FyberLogger.e(TAG, "You need to provide the parameter: '" + APP_KEY
                        + " . NativeX Adapter won’t start");
                return false;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                FyberLogger.e(TAG, "NativeX is not supported for devices lower than API 11");
                return false;
            }

            // initSdk runs later on the UI thread, so true is returned before NativeX
            // initialisation happens.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initSdk();
                }
            });
            // The sub-adapter gets the full configuration map and the user id. Construction
            // follows the post, so it does not wait for initSdk.
            videoAdapter = new NativeXRewardedVideoAdapter(this, context, networkConfiguration, getUserId());
            return true;

        } catch (Exception e) {
            // Any setup exception turns into a failed start rather than propagating to the caller.
            FyberLogger.e(TAG, "Caught unhandled exception", e);
            return false;
        }
    }

    private void initSdk() {
        NativeXSDKImpl nativeXSDKSingleton = safedkGetNativeXSDK();
        // The check is repeated because this runs asynchronously and reads the fields at that
        // time.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            Map<String, String> mapConfiguration = safedkGetMVConfigurationMap(nativeXSDKSingleton, appId, appKey);
            // The optional third segment is added under "applicationID" only when present.
            if (!TextUtils.isEmpty(applicationId)) {
                mapConfiguration.put("applicationID", applicationId);
            }
            // Uses the Application of the activity captured in startAdapter.
            safedkInit(nativeXSDKSingleton, mapConfiguration, activityRef.get().getApplication());
        } else {
            FyberLogger.e(TAG, "APPID OR APPKEY IS NULL");
        }
    }

    @Override
    public String getName() {
        return ADAPTER_NAME;
    }

    @Override
    public String getVersion() {
        return "8.1.22-r1";
    }

    @Override
    public RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter() {
        return videoAdapter;
    }

    // No interstitial or banner adapter is provided, so both getters return null.
    @Override
    public InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter() {
        return null;
    }

    @Override
    public BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter() {
        return null;
    }

    @Override
    protected Set<?> getListeners() {
        return null;
    }

    /**
     * @param params The format generates appId, appKey & applicationId
     */
    private void parseServerParams(String params) {
        // Null or empty input leaves appId, appKey and applicationId unchanged.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            // Accepts three or more digits, a dash, three or more alphanumerics, then optionally a
            // dash and alphanumerics or dots. For example "12345-abcde-app.id" matches, while
            // "12-abcde" fails the three-digit minimum.
            Pattern pattern = Pattern.compile("^[0-9]{3,}-[a-zA-Z0-9]{3,}(|-[a-zA-Z0-9\\.]+)$");
            Matcher matcher = pattern.matcher(params);
            if (matcher.matches()) {
                //如果是符合appId-appKey格式的
                String[] settings = params.split("-");
                if (settings != null && settings.length > 0) {
                    appId = settings[0];
                    if (settings.length > 1) {
                        appKey = settings[1];
                        if (settings.length > 2) {
                            applicationId = settings[2];
                        }
                    }
                }
            } else {
                // A mismatch is only logged, and the fields stay as they were.
                Log.e("", "The server parameter is error ");
            }
        } catch (Exception e) {
            FyberLogger.e(TAG, "String params parse failed");
        }
    }

    // SafeDK-measured NativeX calls; skipped when the NativeX SDK is disabled
    public static NativeXSDKImpl safedkGetNativeXSDK() {
        // Returns null when "com.nativex" is disabled; otherwise it returns the factory's SDK
        // instance, timed between startMeasure and stopMeasure.
        Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/NativeXSDKFactory;->getNativeXSDK()Lcom/nativex/msdk/config/system/a;");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/out/NativeXSDKFactory;->getNativeXSDK()Lcom/nativex/msdk/config/system/a;");
        NativeXSDKImpl nativeXSDK = NativeXSDKFactory.getNativeXSDK();
        instance.stopMeasure("Lcom/nativex/msdk/out/NativeXSDKFactory;->getNativeXSDK()Lcom/nativex/msdk/config/system/a;");
        return nativeXSDK;
    }

    public static Map safedkGetMVConfigurationMap(NativeXSDK sdk, String sdkAppId, String sdkAppKey) {
        Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/NativeXSDK;->getMVConfigurationMap(Ljava/lang/String;Ljava/lang/String;)Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            // When disabled it returns an object from DexBridge.generateEmptyObject instead of
            // asking the SDK; initSdk may still add applicationID to it.
            return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/NativeXSDK;->getMVConfigurationMap(Ljava/lang/String;Ljava/lang/String;)Ljava/util/Map;");
        Map<String, String> mvConfigurationMap = sdk.getMVConfigurationMap(sdkAppId, sdkAppKey);
        instance.stopMeasure("Lcom/nativex/msdk/NativeXSDK;->getMVConfigurationMap(Ljava/lang/String;Ljava/lang/String;)Ljava/util/Map;");
        return mvConfigurationMap;
    }

    public static void safedkInit(NativeXSDK sdk, Map configuration, Application application) {
        Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/NativeXSDK;->init(Ljava/util/Map;Landroid/app/Application;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            // Init is skipped entirely when the NativeX SDK is disabled.
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/NativeXSDK;->init(Ljava/util/Map;Landroid/app/Application;)V");
        sdk.init(configuration, application);
        instance.stopMeasure("Lcom/nativex/msdk/NativeXSDK;->init(Ljava/util/Map;Landroid/app/Application;)V");
    }
}
