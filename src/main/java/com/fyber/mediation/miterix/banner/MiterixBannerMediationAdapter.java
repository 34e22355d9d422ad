/*
 * Requests Miterix banner ads on behalf of the Fyber banner mediation flow and reports each load
 * result back to it. A banner request reaches checkForAds, which posts a LoadAdTask to the main
 * thread; the task picks an ad type from the requested sizes, builds a fresh MiterixAdView from
 * the configs map, registers this adapter as its listener and starts the load. The SDK then
 * answers through miterixBannerLoaded or miterixBannerFailed, which map the outcome to
 * setAdAvailable, setAdNotAvailable or setAdError. Every touch of a Miterix class goes through a
 * static wrapper that logs the call, skips it while DexBridge reports "com.miterix" as disabled,
 * and otherwise times it with StartTimeStats.
 */
package com.fyber.mediation.miterix.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.banners.BannerSize;
import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.miterix.MiterixMediationAdapter;
import com.fyber.utils.StringUtils;
import com.miterix.api.ads.sdk.MiterixAdView;
import com.miterix.api.ads.sdk.MiterixAdView.AdType;
import com.miterix.api.ads.sdk.MiterixErrorCode;
import com.miterix.api.ads.sdk.MiterixUserConfig;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Map;

/**
 * Bridges the Miterix banner SDK to the Fyber banner mediation flow, and listens to its own ad
 * views for load results.
 */
public class MiterixBannerMediationAdapter extends BannerMediationAdapter<MiterixMediationAdapter>
											   implements MiterixAdView.MiterixBannerAdListener {

	/**
	 * Runnable that builds, configures and loads one ad view per banner request; as an inner class
	 * it reads the outer adapter, configs and refreshInterval when it runs, not when it is posted.
	 */
	class LoadAdTask implements Runnable {

		/**
		 * Context and requested sizes are captured at post time and used unchanged when the task
		 * runs on the main thread.
		 */
		Context context;
		List<BannerSize> bannerSizes;

		LoadAdTask(Context context, List<BannerSize> bannerSizes) {
			this.context = context;
			this.bannerSizes = bannerSizes;
		}

		@Override
		public void run() {

			// The type comes from the first requested size pickAdType recognises; see pickAdType
			// for the fallback.
			com.miterix.api.ads.sdk.MiterixAdView.AdType adType = MiterixBannerMediationAdapter.this.pickAdType(bannerSizes);
			// Looked up on each run, so entries put into the shared configs map before the task
			// runs are seen.
			String mAppId = MediationAdapter.getConfiguration(configs, "bannerAppId", String.class);
			// A new view is made per request and no field keeps it; it only reaches Fyber later,
			// wrapped in MiterixBannerAd by miterixBannerLoaded.
			MiterixAdView mAdview = new MiterixAdView(context, mAppId, adType);

			// The listener must be in place before loadAd so that the load result is delivered to
			// this adapter's callbacks.
			safedk_InneractiveAdView_setBannerAdListener_aca7b7303f838104a5f027c8d2144d00(mAdview, MiterixBannerMediationAdapter.this);

			safedk_InneractiveAdView_setUserParams_3c969fafaa95541512a2c90ae2ae8c6b(mAdview, adapter.getMiterixUserConfig());

			String keywords = getKeywords();
			// setKeywords is skipped entirely when the "keywords" entry is null or empty, leaving
			// the view's keywords untouched.
			if(StringUtils.notNullNorEmpty(keywords)) {

				safedk_InneractiveAdView_setKeywords_4269f221878c9d06eac10a6509d51de5(mAdview, keywords);
			}

			// Always the fixed value 25 from the outer field; no config entry changes it.
			safedk_InneractiveAdView_setRefreshInterval_9782c0169d067b2efb5042a63f376e57(mAdview, MiterixBannerMediationAdapter.this.refreshInterval);

            // Runs last, after every setter, so the request is made with the listener, user
            // config, keywords and refresh interval already applied.
            safedk_InneractiveAdView_loadAd_a83b2599038ff222b08bf8a388a1c4f4(mAdview);
        }

        /**
         * Each wrapper below logs the call and returns without touching the view while the
         * "com.miterix" SDK is disabled. While it is enabled, the call is timed with
         * StartTimeStats.
         */
        public static void safedk_InneractiveAdView_loadAd_a83b2599038ff222b08bf8a388a1c4f4(MiterixAdView miterixAdView) {
            Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdView;->loadAd()V");
            if (!DexBridge.isSDKEnabled("com.miterix")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView;->loadAd()V");
            miterixAdView.loadAd();
            instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView;->loadAd()V");
        }

        public static void safedk_InneractiveAdView_setBannerAdListener_aca7b7303f838104a5f027c8d2144d00(MiterixAdView miterixAdView, MiterixAdView.MiterixBannerAdListener miterixBannerAdListener) {
            Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdView;->setBannerAdListener(Lcom/miterix/api/ads/sdk/MiterixAdView$MiterixBannerAdListener;)V");
            if (!DexBridge.isSDKEnabled("com.miterix")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView;->setBannerAdListener(Lcom/miterix/api/ads/sdk/MiterixAdView$MiterixBannerAdListener;)V");
            miterixAdView.setBannerAdListener(miterixBannerAdListener);
            instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView;->setBannerAdListener(Lcom/miterix/api/ads/sdk/MiterixAdView$MiterixBannerAdListener;)V");
        }

        public static void safedk_InneractiveAdView_setKeywords_4269f221878c9d06eac10a6509d51de5(MiterixAdView miterixAdView, String str) {
            Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdView;->setKeywords(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.miterix")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView;->setKeywords(Ljava/lang/String;)V");
            miterixAdView.setKeywords(str);
            instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView;->setKeywords(Ljava/lang/String;)V");
        }

        public static void safedk_InneractiveAdView_setRefreshInterval_9782c0169d067b2efb5042a63f376e57(MiterixAdView miterixAdView, int i) {
            Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdView;->setRefreshInterval(I)V");
            if (!DexBridge.isSDKEnabled("com.miterix")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView;->setRefreshInterval(I)V");
            miterixAdView.setRefreshInterval(i);
            instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView;->setRefreshInterval(I)V");
        }

        public static void safedk_InneractiveAdView_setUserParams_3c969fafaa95541512a2c90ae2ae8c6b(MiterixAdView miterixAdView, MiterixUserConfig miterixUserConfig) {
            Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdView;->setUserParams(Lcom/miterix/api/ads/sdk/MiterixUserConfig;)V");
            if (!DexBridge.isSDKEnabled("com.miterix")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView;->setUserParams(Lcom/miterix/api/ads/sdk/MiterixUserConfig;)V");
            miterixAdView.setUserParams(miterixUserConfig);
            instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView;->setUserParams(Lcom/miterix/api/ads/sdk/MiterixUserConfig;)V");
        }
    }

	/**
	 * Compile-time constant handed to every ad view's setRefreshInterval.
	 */
	private final int refreshInterval = 25;

	/**
	 * Same object as the one passed to super; kept here to supply the Miterix user config for each
	 * load.
	 */
	private MiterixMediationAdapter adapter;
	/**
	 * Read at load time for "bannerAppId" and "keywords".
	 */
	private Map<String, Object> configs;
	private Handler handler;

	public MiterixBannerMediationAdapter(MiterixMediationAdapter adapter, Map<String, Object> configs) {

		super(adapter);

		this.adapter = adapter;
		this.configs = configs;

		// Bound to the main looper, so every LoadAdTask, and thus each MiterixAdView construction
		// and load, runs on the UI thread whatever thread calls checkForAds.
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Does not load synchronously: it queues the task and returns true at once, and the outcome is
	 * reported later through the listener callbacks.
	 */
	@Override
	protected boolean checkForAds(Context context, List<BannerSize> bannerSizes) {

		this.handler.post(new LoadAdTask(context, bannerSizes));
		return true;
	}

	private String getKeywords() {

		return MediationAdapter.getConfiguration(this.configs, "keywords", String.class);
	}

	/**
	 * Scans sizes in list order and returns on the first match, so [300x250, 320x50] yields
	 * Rectangle while [320x50, 300x250] yields Banner. An empty list, or one with neither size,
	 * falls back to Banner; a null list throws in the loop.
	 */
	private AdType pickAdType(List<BannerSize> bannerSizes) {

		for(BannerSize size : bannerSizes) {

			// 320x50 is matched by equals against the predefined constant, whereas 300x250 below
			// is matched by width and height alone.
			if(size.equals(BannerSize.FIXED_SIZE_320_50)) {

				return safedk_getSField_MiterixAdView$AdType_Banner_3a1db517f238a58d32fa8c3b061a343f();
			}
			else if(size.getWidth() == 300 && size.getHeight() == 250) {

				return safedk_getSField_MiterixAdView$AdType_Rectangle_a52ca5c7da836865a1b1148ac1ed0a0a();
			}
		}

		return safedk_getSField_MiterixAdView$AdType_Banner_3a1db517f238a58d32fa8c3b061a343f(); // AdType.Banner
	}

	/**
	 * Wraps the loaded view for Fyber; this is the only path by which a created view is handed
	 * back.
	 */
	@Override
	public void miterixBannerLoaded(MiterixAdView miterixAdView) {

		setAdAvailable(new MiterixBannerAd(miterixAdView));
	}

	/**
	 * Splits failures in two: only NO_FILL counts as "no ad"; every other code, including null, is
	 * reported as an error.
	 */
	@Override
	public void miterixBannerFailed(MiterixAdView miterixAdView, MiterixErrorCode miterixErrorCode) {

		// Identity comparison against the value from the NO_FILL wrapper, which is the enum
		// constant itself while the SDK is enabled.
		if(safedk_getSField_InneractiveErrorCode_NO_FILL_220efa1fabfd36551b1d35ff3781355a() == miterixErrorCode) {

			setAdNotAvailable();
		}
		else {

			// The message carries the view's toString, not the error code, so the code itself is
			// not part of the reported text.
			setAdError("Miterix Banner Error: " + safedk_InneractiveAdView_toString_3347abf06fd1b907d17ef77ce6db2d3b(miterixAdView));
		}
	}

	/**
	 * Interaction and browser callbacks are required by the listener interface but do nothing
	 * here; clicks, expansion, resizing and external opens are not forwarded to Fyber.
	 */
	@Override
	public void miterixBannerClicked(MiterixAdView miterixAdView) {

	}

	@Override
	public void miterixBannerExpanded(MiterixAdView miterixAdView) {

	}

	@Override
	public void miterixBannerCollapsed(MiterixAdView miterixAdView) {

	}

	@Override
	public void miterixBannerResized(MiterixAdView miterixAdView) {

	}

	@Override
	public void miterixAdWillOpenExternalApp(MiterixAdView miterixAdView) {

	}

	@Override
	public void miterixInternalBrowserDismissed(MiterixAdView miterixAdView) {

	}

    /**
     * Used only to build the error text; while the SDK is disabled it returns whatever
     * DexBridge.generateEmptyObject produces for String instead of calling toString.
     */
    public static String safedk_InneractiveAdView_toString_3347abf06fd1b907d17ef77ce6db2d3b(MiterixAdView miterixAdView) {
        Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixAdView;->toString()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.miterix")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView;->toString()Ljava/lang/String;");
        String miterixAdView2 = miterixAdView.toString();
        instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView;->toString()Ljava/lang/String;");
        return miterixAdView2;
    }

    /**
     * Serves both the 320x50 match and the fallback in pickAdType.
     */
    public static AdType safedk_getSField_MiterixAdView$AdType_Banner_3a1db517f238a58d32fa8c3b061a343f() {
        Logger.d("Miterix|SafeDK: SField> Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;->Banner:Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        if (!DexBridge.isSDKEnabled("com.miterix")) {
            // While the SDK is disabled, pickAdType and then the MiterixAdView constructor receive
            // this generated object rather than AdType.Banner.
            return (AdType) DexBridge.generateEmptyObject("Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;->Banner:Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        AdType adType = AdType.Banner;
        instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;->Banner:Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        return adType;
    }

    /**
     * Returned by pickAdType only when a 300x250 size is found before any 320x50 one.
     */
    public static AdType safedk_getSField_MiterixAdView$AdType_Rectangle_a52ca5c7da836865a1b1148ac1ed0a0a() {
        Logger.d("Miterix|SafeDK: SField> Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;->Rectangle:Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        if (!DexBridge.isSDKEnabled("com.miterix")) {
            return (AdType) DexBridge.generateEmptyObject("Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;->Rectangle:Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        AdType adType = AdType.Rectangle;
        instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;->Rectangle:Lcom/miterix/api/ads/sdk/MiterixAdView$AdType;");
        return adType;
    }

    /**
     * Same pattern, for MiterixErrorCode.NO_FILL. The result is compared by reference in
     * miterixBannerFailed.
     */
    public static MiterixErrorCode safedk_getSField_InneractiveErrorCode_NO_FILL_220efa1fabfd36551b1d35ff3781355a() {
        Logger.d("Miterix|SafeDK: SField> Lcom/miterix/api/ads/sdk/MiterixErrorCode;->NO_FILL:Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
        if (!DexBridge.isSDKEnabled("com.miterix")) {
            return (MiterixErrorCode) DexBridge.generateEmptyObject("Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixErrorCode;->NO_FILL:Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
        MiterixErrorCode miterixErrorCode = MiterixErrorCode.NO_FILL;
        instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixErrorCode;->NO_FILL:Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
        return miterixErrorCode;
    }
}
