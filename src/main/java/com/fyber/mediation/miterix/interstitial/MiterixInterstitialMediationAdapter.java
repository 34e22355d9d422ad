/*
 * Adapts a Miterix interstitial view to the mediation framework's interstitial lifecycle.
 * checkForAds posts an AdLoader to a main-thread handler; the loader builds the view, registers
 * this adapter as its listener, applies the user config and any keywords, then starts loading,
 * storing the view in interstitialView for show to use later. The SDK's callbacks map a load, a
 * no-fill or error, a show, a click and a dismiss onto the base class's availability and event
 * methods. Every direct SDK call goes through a wrapper that first checks
 * DexBridge.isSDKEnabled("com.miterix") and times the call with StartTimeStats.
 */
package com.fyber.mediation.miterix.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.miterix.MiterixMediationAdapter;
import com.fyber.utils.StringUtils;
import com.miterix.api.ads.sdk.MiterixAdView;
import com.miterix.api.ads.sdk.MiterixErrorCode;
import com.miterix.api.ads.sdk.MiterixInterstitialView;
import com.miterix.api.ads.sdk.MiterixUserConfig;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class MiterixInterstitialMediationAdapter extends InterstitialMediationAdapter<MiterixMediationAdapter> implements MiterixInterstitialView.MiterixInterstitialAdListener {
	/**
	 * Mediation settings read by key ("intAppId", "keywords") each time an ad is loaded, not once
	 * at construction.
	 */
	private Map<String, Object> configs;
	private Handler handler;
	/**
	 * Null until the first AdLoader runs, and replaced by a new view on every checkForAds; it is
	 * written on the main thread and read by show.
	 */
	private MiterixInterstitialView interstitialView;
	/**
	 * Held as the concrete adapter type so AdLoader can call getMiterixUserConfig on it.
	 */
	private MiterixMediationAdapter mediationAdapter;

	public MiterixInterstitialMediationAdapter(MiterixMediationAdapter mediationAdapter, Map<String, Object> configs) {
		super(mediationAdapter);
		this.mediationAdapter = mediationAdapter;
		this.configs = configs;
		// Bound to the main looper, so AdLoader runs on the UI thread whichever thread calls
		// checkForAds.
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void checkForAds(Context context) {
		// Loading is deferred, so a show that arrives before this runnable executes sees a null or
		// previous view.
		handler.post(new AdLoader(context));
	}

	@Override
	protected void show(Activity activity) {
		// The null check covers show before any load; isViewReady also returns false when the SDK
		// is disabled, so that case reports "Ad is not ready yet" too.
		if (interstitialView != null && isViewReady(interstitialView)) {
			// The boolean from showView is ignored; the shown event arrives later through
			// miterixInterstitialShown.
			showView(interstitialView);
		} else {
			interstitialError("Ad is not ready yet");
		}
	}

	private String getKeywords() {
		return MediationAdapter.getConfiguration(configs, "keywords", String.class);
	}

	/**
	 * Inner, non-static class, so run can write the adapter's interstitialView and read configs
	 * and mediationAdapter; the context is captured when the loader is posted.
	 */
	class AdLoader implements Runnable {
		Context context;

		AdLoader(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			String appId = MediationAdapter.getConfiguration(configs, "intAppId", String.class);
			interstitialView = new MiterixInterstitialView(context, appId);
			// The listener is registered before loadAd, so the loaded and failed callbacks have a
			// target once loading starts.
			setViewListener(interstitialView, MiterixInterstitialMediationAdapter.this);
			setViewUserParams(interstitialView, mediationAdapter.getMiterixUserConfig());

			String keywords = getKeywords();

			// Keywords are applied only when non-null and non-empty; for example "" or a missing
			// key skips setKeywords entirely.
			if (StringUtils.notNullNorEmpty(keywords)) {
				setViewKeywords(interstitialView, keywords);
			}
			// Loading starts last, after the listener, user config and keywords are all set on the
			// view.
			loadView(interstitialView);
		}

		/**
		 * Each wrapper below logs the call and returns without touching the view when the
		 * "com.miterix" SDK is disabled, otherwise times the call between startMeasure and
		 * stopMeasure.
		 */
		public void loadView(MiterixInterstitialView view) {
			Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->loadAd()V");
			if (!DexBridge.isSDKEnabled("com.miterix")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.miterix",
					"Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->loadAd()V");
			view.loadAd();
			instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->loadAd()V");
		}

		public void setViewListener(MiterixInterstitialView view,
				MiterixInterstitialView.MiterixInterstitialAdListener listener) {
			Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setInterstitialAdListener(Lcom/miterix/api/ads/sdk/MiterixInterstitialView$MiterixInterstitialAdListener;)V");
			if (!DexBridge.isSDKEnabled("com.miterix")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.miterix",
					"Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setInterstitialAdListener(Lcom/miterix/api/ads/sdk/MiterixInterstitialView$MiterixInterstitialAdListener;)V");
			view.setInterstitialAdListener(listener);
			instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setInterstitialAdListener(Lcom/miterix/api/ads/sdk/MiterixInterstitialView$MiterixInterstitialAdListener;)V");
		}

		public void setViewKeywords(MiterixInterstitialView view, String keywords) {
			Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setKeywords(Ljava/lang/String;)V");
			if (!DexBridge.isSDKEnabled("com.miterix")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.miterix",
					"Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setKeywords(Ljava/lang/String;)V");
			view.setKeywords(keywords);
			instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setKeywords(Ljava/lang/String;)V");
		}

		public void setViewUserParams(MiterixInterstitialView view, MiterixUserConfig userConfig) {
			Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setUserParams(Lcom/miterix/api/ads/sdk/MiterixUserConfig;)V");
			if (!DexBridge.isSDKEnabled("com.miterix")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.miterix",
					"Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setUserParams(Lcom/miterix/api/ads/sdk/MiterixUserConfig;)V");
			view.setUserParams(userConfig);
			instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->setUserParams(Lcom/miterix/api/ads/sdk/MiterixUserConfig;)V");
		}
	}

	///////////////////////
	// Miterix Ad Listener
	///////////////////////
	@Override
	public void miterixInterstitialLoaded(MiterixInterstitialView interstitialView) {
		// Marks an ad as available to the mediation layer; show still re-checks isViewReady before
		// displaying.
		setAdAvailable();
	}

	/**
	 * This method is called once the interstitial fails to load an ad.
	 *
	 * @param interstitialView -
	 *                              the interstitial view
	 * @param miterixErrorCode -
	 *                              the type of error
	 **/
	@Override
	public void miterixInterstitialFailed(MiterixInterstitialView interstitialView, MiterixErrorCode miterixErrorCode) {
		// Compared by reference with the NO_FILL value; a no-fill is reported as "not available"
		// rather than as an error. Any other code becomes setAdError, with a message such as
		// "Miterix ad error: " followed by the code's toString text.
		if (noFillErrorCode() == miterixErrorCode) {
			setAdNotAvailable();
		} else {
			setAdError("Miterix ad error: " + errorCodeToString(miterixErrorCode));
		}
	}

	/**
	 * This method is called once the current interstitial is being shown to the user.
	 *
	 * @param interstitialView -
	 *                              the interstitial view
	 **/
	@Override
	public void miterixInterstitialShown(MiterixInterstitialView interstitialView) {
		// Forwards the SDK's shown event to the base class.
		interstitialShown();
	}

	/**
	 * This method is called once the interstitial is clicked by the user.
	 *
	 * @param interstitialView -
	 *                              the interstitial view
	 **/
	@Override
	public void miterixInterstitialClicked(MiterixInterstitialView interstitialView) {
		// Forwards a click on the interstitial to the base class.
		interstitialClicked();
	}

	/**
	 * This method is called once the interstitial is dismissed by the user.
	 *
	 * @param interstitialView -
	 *                              the interstitial view
	 **/
	@Override
	public void miterixInterstitialDismissed(MiterixInterstitialView interstitialView) {
		// A user dismissal is reported to the base class as the interstitial being closed.
		interstitialClosed();
	}

	/**
	 * No adapter event is raised when the SDK's internal browser closes.
	 */
	@Override
	public void miterixInternalBrowserDismissed(MiterixAdView adView) {
	}

	/**
	 * No adapter event is raised when the ad opens an external app.
	 */
	@Override
	public void miterixAdWillOpenExternalApp(MiterixAdView adView) {
	}

	/**
	 * Video completion is not forwarded to the base class.
	 */
	@Override
	public void miterixInterstitialVideoCompleted(MiterixInterstitialView interstitialView) {
	}

	/**
	 * Returns the code's toString text, or the object produced by DexBridge.generateEmptyObject
	 * for a String when the SDK is disabled.
	 */
	public static String errorCodeToString(MiterixErrorCode errorCode) {
		Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixErrorCode;->toString()Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/MiterixErrorCode;->toString()Ljava/lang/String;");
		String s = errorCode.toString();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixErrorCode;->toString()Ljava/lang/String;");
		return s;
	}

	/**
	 * Returns false without touching the view when the SDK is disabled, otherwise the view's own
	 * isReady result.
	 */
	public static boolean isViewReady(MiterixInterstitialView view) {
		Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->isReady()Z");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return false;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->isReady()Z");
		boolean ready = view.isReady();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->isReady()Z");
		return ready;
	}

	/**
	 * Returns the result of the view's showAd, or false without calling it when the SDK is
	 * disabled.
	 */
	public static boolean showView(MiterixInterstitialView view) {
		Logger.d("Miterix|SafeDK: Call> Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->showAd()Z");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return false;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->showAd()Z");
		boolean showAd = view.showAd();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixInterstitialView;->showAd()Z");
		return showAd;
	}

	/**
	 * When the SDK is disabled, this returns a generated placeholder, so the no-fill comparison in
	 * miterixInterstitialFailed may not match.
	 */
	public static MiterixErrorCode noFillErrorCode() {
		Logger.d("Miterix|SafeDK: SField> Lcom/miterix/api/ads/sdk/MiterixErrorCode;->NO_FILL:Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return (MiterixErrorCode) DexBridge.generateEmptyObject("Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/MiterixErrorCode;->NO_FILL:Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
		// The NO_FILL constant is read between startMeasure and stopMeasure, like the wrapped
		// method calls above.
		MiterixErrorCode code = MiterixErrorCode.NO_FILL;
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/MiterixErrorCode;->NO_FILL:Lcom/miterix/api/ads/sdk/MiterixErrorCode;");
		return code;
	}

}
