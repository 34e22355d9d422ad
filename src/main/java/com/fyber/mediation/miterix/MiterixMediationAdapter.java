/*
 * Mediation adapter that starts the com.miterix ad SDK from configuration values and exposes an
 * interstitial and a banner sub-adapter. startAdapter stores the config map and checks the two app
 * IDs. If either is present, it posts work to the main thread that initializes the ad manager and
 * builds only the sub-adapters whose ID is set. The getters then hand those sub-adapters out, and
 * getMiterixUserConfig later reads age, zip code and gender from the same stored map. Every call
 * into the ad SDK goes through a static wrapper that logs it, skips it when SafeDK reports the SDK
 * disabled, and otherwise times it with StartTimeStats.
 */
package com.fyber.mediation.miterix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.mediation.miterix.banner.MiterixBannerMediationAdapter;
import com.fyber.mediation.miterix.interstitial.MiterixInterstitialMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.miterix.api.ads.sdk.MiterixAdManager;
import com.miterix.api.ads.sdk.MiterixUserConfig;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.Set;

/**
 * The annotation reuses the constants below for name and version, so it reports the same values as
 * getName and getVersion.
 */
@AdapterDefinition(sdkFeatures = { "banners", "blended" }, version = MiterixMediationAdapter.ADAPTER_VERSION,
  name = MiterixMediationAdapter.ADAPTER_NAME,
  apiVersion = 5)
public class MiterixMediationAdapter extends MediationAdapter {
  public static final String ADAPTER_NAME = "Miterix";
  public static final String ADAPTER_VERSION = "6.4.1-r5";

  // Config keys read by startAdapter; a non-empty value under either app ID key enables the
  // matching sub-adapter.
  public static final String INT_APP_ID_KEY = "intAppId";
  public static final String BAN_APP_ID_KEY = "bannerAppId";
  public static final String KEYWORDS_KEY = "keywords";
  // Stays null when the static block skips initLogTag, and is passed to FyberLogger as it is.
  private static String logTag = null;

  // The log tag is only set when SafeDK has the "com.fyber" SDK enabled
  static {
    Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/mediation/miterix/MiterixMediationAdapter;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.fyber")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fyber",
        "Lcom/fyber/mediation/miterix/MiterixMediationAdapter;-><clinit>()V");
      initLogTag();
      instance.stopMeasure("Lcom/fyber/mediation/miterix/MiterixMediationAdapter;-><clinit>()V");
    }
  }

  static void initLogTag() {
    logTag = MiterixMediationAdapter.class.getSimpleName();
  }

  // Bound to the main looper, so the posted startup Runnable runs on the main thread whichever
  // thread calls startAdapter.
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private MiterixInterstitialMediationAdapter interstitialAdapter;
  private MiterixBannerMediationAdapter bannerAdapter;
  // Null until startAdapter has run.
  private Map<String, Object> configs;

  @Override
  public boolean startAdapter(final Activity activity, final Map<String, Object> configs) {
    // Kept so getMiterixUserConfig can read targeting values later from the same map passed at
    // start.
    this.configs = configs;

    final String intAppId = getConfiguration(configs, INT_APP_ID_KEY, String.class);
    final String bannerAppId = getConfiguration(configs, BAN_APP_ID_KEY, String.class);

    boolean wasStartedSuccessfully = true;

    // Start fails only when both IDs are null or empty; one ID is enough, e.g. intAppId set and
    // bannerAppId empty gives an interstitial sub-adapter and no banner one.
    if (StringUtils.nullOrEmpty(intAppId) && StringUtils.nullOrEmpty(bannerAppId)) {
      FyberLogger.w(logTag, "No application IDs found. At least one application ID is required. Adapter won't start.");
      wasStartedSuccessfully = false;
    } else {
      // The method returns before this Runnable runs, so true only means startup was queued; until
      // it runs, both sub-adapter getters return null.
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          // Runs first so the sub-adapters are built only after the ad manager initialization
          // attempt; both receive this adapter and the full config map.
          initializeAdManager(activity);

          if (StringUtils.notNullNorEmpty(intAppId)) {
            interstitialAdapter = new MiterixInterstitialMediationAdapter(MiterixMediationAdapter.this, configs);
          }

          if (StringUtils.notNullNorEmpty(bannerAppId)) {
            bannerAdapter = new MiterixBannerMediationAdapter(MiterixMediationAdapter.this, configs);
          }
        }
      });
    }
    return wasStartedSuccessfully;
  }

  // SafeDK-measured call; skipped when the "com.miterix" SDK is disabled
  private static void initializeAdManager(Context context) {
    Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdManager;->initialize(Landroid/content/Context;)V");
    // When "com.miterix" is disabled, the ad manager is never initialized, but the
    // sub-adapters are still created by the caller.
    if (!DexBridge.isSDKEnabled("com.miterix")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.miterix",
      "Lcom/miterix/api/ads/sdk/MiterixAdManager;->initialize(Landroid/content/Context;)V");
    MiterixAdManager.initialize(context);
    instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdManager;->initialize(Landroid/content/Context;)V");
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
  public RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter() {
    // Rewarded video is not offered by this adapter.
    return null;
  }

  @Override
  public InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter() {
    // Null until the posted startup Runnable has run, and stays null when intAppId was null or
    // empty.
    return interstitialAdapter;
  }

  @Override
  public MiterixBannerMediationAdapter getBannerMediationAdapter() {
    // Same lifecycle as the interstitial getter, but keyed on bannerAppId.
    return bannerAdapter;
  }

  @Override
  protected Set<?> getListeners() {
    return null;
  }

  /**
   * Create and return a new MiterixUserConfig with the provided data
   *
   * @return The new configuration object
   */
  public MiterixUserConfig getMiterixUserConfig() {
    // Null when the SDK is disabled; each setter below then returns early before touching config,
    // so the method returns null rather than failing on a null object.
    MiterixUserConfig config = createUserConfig();
    // A missing age defaults to 0, which the range check below rejects.
    int age = getConfiguration(configs, "age", 0, Integer.class);
    String zip = getConfiguration(configs, "zipCode", String.class);
    MiterixUserConfig.Gender genderToSet = getConfiguration(configs, "gender", MiterixUserConfig.Gender.class);

    // Only ages 1 to 119 are applied: 35 is set, while 0 and 120 are skipped.
    if ((age > 0) && (age < 120)) {
      // The setter's return value is not used; the method returns the config it created.
      setUserAge(config, age);
    }
    if (StringUtils.notNullNorEmpty(zip)) {
      setUserZipCode(config, zip);
    }
    if (genderToSet != null) {
      setUserGender(config, genderToSet);
    }
    return config;
  }

  // The wrappers below are SafeDK-measured calls; each returns null when the "com.miterix" SDK is disabled
  public static MiterixUserConfig createUserConfig() {
    // The call is logged before the enabled check, so the log line appears even when the call is
    // skipped.
    Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixUserConfig;-><init>()V");
    if (!DexBridge.isSDKEnabled("com.miterix")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixUserConfig;-><init>()V");
    // The constructor call is bracketed by the measurement like every other call to the
    // "com.miterix" SDK in this class.
    MiterixUserConfig config = new MiterixUserConfig();
    instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixUserConfig;-><init>()V");
    return config;
  }

  public static MiterixUserConfig setUserAge(MiterixUserConfig config, int age) {
    Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setAge(I)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    if (!DexBridge.isSDKEnabled("com.miterix")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.miterix",
      "Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setAge(I)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    // Reached only when the SDK is enabled, so config must be non-null here.
    MiterixUserConfig result = config.setAge(age);
    instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setAge(I)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    return result;
  }

  // Same pattern as setUserAge: returns what setGender returns, or null when the SDK is disabled.
  public static MiterixUserConfig setUserGender(MiterixUserConfig config, MiterixUserConfig.Gender gender) {
    Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setGender(Lcom/miterix/api/ads/sdk/MiterixUserConfig$Gender;)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    if (!DexBridge.isSDKEnabled("com.miterix")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.miterix",
      "Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setGender(Lcom/miterix/api/ads/sdk/MiterixUserConfig$Gender;)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    MiterixUserConfig result = config.setGender(gender);
    instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setGender(Lcom/miterix/api/ads/sdk/MiterixUserConfig$Gender;)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    return result;
  }

  // Same pattern again for the zip code; getMiterixUserConfig calls it only with a non-empty
  // string.
  public static MiterixUserConfig setUserZipCode(MiterixUserConfig config, String zipCode) {
    Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setZipCode(Ljava/lang/String;)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    if (!DexBridge.isSDKEnabled("com.miterix")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.miterix",
      "Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setZipCode(Ljava/lang/String;)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    MiterixUserConfig result = config.setZipCode(zipCode);
    instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixUserConfig;->setZipCode(Ljava/lang/String;)Lcom/miterix/api/ads/sdk/MiterixUserConfig;");
    return result;
  }
}
