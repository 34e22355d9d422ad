/*
 * Bridges the NativeX rewarded-video SDK into Fyber's rewarded-video mediation. The constructor
 * reads a unit string from the configuration and splits it into a unit id and an optional
 * placement. If an activity and a unit id are present, it creates, wires and loads an SDK handler
 * on the UI thread. Fyber then calls videosAvailable to reload and startVideo to show. The SDK
 * calls back through the RewardVideoListener methods, which turn load results into validation
 * events and show and close events into Fyber notifications. Every SDK call goes through a static
 * wrapper that first asks SafeDK whether the SDK is enabled and times the call.
 */
package com.fyber.mediation.nativex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.nativex.msdk.out.MVRewardVideoHandler;
import com.nativex.msdk.out.RewardVideoListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeXRewardedVideoAdapter extends RewardedVideoMediationAdapter<NativeXAdapter> implements RewardVideoListener {

	private final Activity activity;
	private String unitId;
	/**
	 * Second part of the configured unit string; it stays null when the string has no dash suffix,
	 * and is then passed as null to show.
	 */
	private String placementId;
	/**
	 * Null until the UI-thread task posted by initRewardVideo has run, and stays null when
	 * initialization is skipped or SafeDK reports the SDK disabled.
	 */
	private MVRewardVideoHandler rewardVideoHandler;
	/**
	 * When null or empty, startVideo uses the show overload that takes no user id.
	 */
	public String userId;
	private String configUnitId;

	/**
	 * Constructor
	 * 
	 * @param mediationAdapter
	 *          The Mediation Adapter that it's invoking this constructor.
	 * @param activity
	 *          The Activity.
	 * @param configuration
	 *          The configuration for NativeX SDK. As defined in
	 *          {@link NativeXAdapter}
	 * @param userId
	 *          The user id.
	 * */
	public NativeXRewardedVideoAdapter(NativeXAdapter mediationAdapter,
			Activity activity, Map<String, Object> configuration, String userId) {
		super(mediationAdapter);
		this.activity = activity;
		this.userId = userId;

		configUnitId = MediationAdapter.getConfiguration(configuration,
				"FYBNativeXRewardedVideoID", String.class);
		// Without this key nothing is initialized, so rewardVideoHandler stays null and
		// videosAvailable does nothing.
		if (StringUtils.nullOrEmpty(configUnitId)) {
			FyberLogger
					.w("NativeXRewardedVideoAdapter",
							"You need to provide the parameter: 'FYBNativeXRewardedVideoID. NativeX rewarded video will not be available");
		} else {
			parseUnitId(configUnitId);
			// unitId is still unset here when parseUnitId rejected the string, which also skips
			// initialization.
			if (activity == null || TextUtils.isEmpty(unitId)) {
				Log.e("", "activity  is  null or UnitId is null");
			} else {
				initRewardVideo();
			}
		}
	}

	/**
	 * Splits a unit parameter of the form "unitId" or "unitId-placementId".
	 */
	void parseUnitId(String unit) {
		if (!TextUtils.isEmpty(unit)) {
			try {
				// Accepts three or more digits, optionally followed by a dash and letters or
				// digits: "12345-abc" gives unitId "12345" and placementId "abc", "12345" gives
				// only unitId, and "12-abc" or "12345-a_b" fail the match and leave both fields
				// unchanged.
				String patternStr = "^[0-9]{3,}(|-[a-zA-Z0-9]+)$";
				Pattern pattern = Pattern.compile(patternStr);
				Matcher matcher = pattern.matcher(unit);
				boolean matchResult = matcher.matches();
				if (!matchResult) {
					Log.e("", "The unit server parameter is error ");
				} else {
					// After a successful match at most one dash is present, so the split yields
					// one or two parts.
					String arr[] = unit.split("-");
					if (arr != null && arr.length > 0) {
						unitId = arr[0];
						if (arr.length > 1) {
							placementId = arr[1];
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void initRewardVideo() {
		// Handler creation, listener wiring and the first load run in this order on the UI thread,
		// so the listener is attached before load results can arrive as validation events.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				rewardVideoHandler = createRewardVideoHandler(activity, unitId);
				attachRewardVideoListener(rewardVideoHandler, NativeXRewardedVideoAdapter.this);
				loadRewardVideo(rewardVideoHandler);
			}
		});
	}

	@Override
	public void videosAvailable(Context context) {
		// Reloads only once the constructor's UI-thread task has created a handler; before that,
		// or when initialization was skipped, the call is ignored.
		if (rewardVideoHandler != null) {
			loadRewardVideo(rewardVideoHandler);
		}
	}

	@Override
	public void startVideo(Activity startingActivity) {
		// Nothing is shown, and no Fyber event is sent, when the handler is not ready or the SDK
		// is disabled.
		if (isRewardVideoReady(rewardVideoHandler)) {
			// Posts to the UI thread of the activity given to the constructor; startingActivity is
			// not used.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (TextUtils.isEmpty(userId)) {
						showRewardVideo(rewardVideoHandler, placementId);
					} else {
						showRewardVideoForUser(rewardVideoHandler, placementId, userId);
					}
				}
			});
		}
	}

	@Override
	public void startPrecaching() {
		// Only logs; loading is started by the constructor and by videosAvailable.
		FyberLogger.i("NativeXRewardedVideoAdapter", "startPrecaching()");
	}

	@Override
	public void onVideoAdClicked(String adUnitId) {

	}

	@Override
	public void onVideoLoadSuccess() {
		// Load results are reported as validation outcomes rather than as playback events.
		super.sendValidationEvent(TPNVideoValidationResult.Success);
	}

	@Override
	public void onVideoLoadFail() {
		super.sendValidationEvent(TPNVideoValidationResult.Error);

	}

	@Override
	public void onShowFail(String errorMsg) {
		super.notifyVideoError();
	}

	@Override
	public void onAdShow() {
		super.notifyVideoStarted();
	}

	@Override
	public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
		// The reward is granted only for a completed view, while the close engagement is sent
		// either way; the SDK's reward name and amount are not forwarded.
		if (isCompleteView) {
			super.setVideoPlayed();
		}
		super.notifyCloseEngagement();
	}

	// The wrappers below only reach the NativeX SDK while SafeDK reports it enabled.

	private static MVRewardVideoHandler createRewardVideoHandler(Activity activity, String unitId) {
		// Returns null when the SDK is disabled, which leaves the adapter without a handler;
		// otherwise the constructor call is timed between startMeasure and stopMeasure under the
		// same signature string.
		Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/MVRewardVideoHandler;-><init>(Landroid/app/Activity;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/out/MVRewardVideoHandler;-><init>(Landroid/app/Activity;Ljava/lang/String;)V");
		MVRewardVideoHandler handler = new MVRewardVideoHandler(activity, unitId);
		instance.stopMeasure("Lcom/nativex/msdk/out/MVRewardVideoHandler;-><init>(Landroid/app/Activity;Ljava/lang/String;)V");
		return handler;
	}

	private static void attachRewardVideoListener(MVRewardVideoHandler handler, RewardVideoListener listener) {
		Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/MVRewardVideoHandler;->setRewardVideoListener(Lcom/nativex/msdk/out/RewardVideoListener;)V");
		// Returning here means the SDK never gets this adapter as its listener, so no callbacks
		// reach it.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/out/MVRewardVideoHandler;->setRewardVideoListener(Lcom/nativex/msdk/out/RewardVideoListener;)V");
		handler.setRewardVideoListener(listener);
		instance.stopMeasure("Lcom/nativex/msdk/out/MVRewardVideoHandler;->setRewardVideoListener(Lcom/nativex/msdk/out/RewardVideoListener;)V");
	}

	private static void showRewardVideo(MVRewardVideoHandler handler, String placement) {
		Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/MVRewardVideoHandler;->show(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/out/MVRewardVideoHandler;->show(Ljava/lang/String;)V");
		handler.show(placement);
		instance.stopMeasure("Lcom/nativex/msdk/out/MVRewardVideoHandler;->show(Ljava/lang/String;)V");
	}

	private static void showRewardVideoForUser(MVRewardVideoHandler handler, String placement, String user) {
		Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/MVRewardVideoHandler;->show(Ljava/lang/String;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/out/MVRewardVideoHandler;->show(Ljava/lang/String;Ljava/lang/String;)V");
		handler.show(placement, user);
		instance.stopMeasure("Lcom/nativex/msdk/out/MVRewardVideoHandler;->show(Ljava/lang/String;Ljava/lang/String;)V");
	}

	public static boolean isRewardVideoReady(MVRewardVideoHandler handler) {
		Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/MVRewardVideoHandler;->isReady()Z");
		// Reports not ready when the SDK is disabled, which turns startVideo into a no-op.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return false;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/out/MVRewardVideoHandler;->isReady()Z");
		boolean ready = handler.isReady();
		instance.stopMeasure("Lcom/nativex/msdk/out/MVRewardVideoHandler;->isReady()Z");
		return ready;
	}

	public static void loadRewardVideo(MVRewardVideoHandler handler) {
		Logger.d("NativeX|SafeDK: Call> Lcom/nativex/msdk/out/MVRewardVideoHandler;->load()V");
		// Skips the load when the SDK is disabled; callers pass the handler explicitly because the
		// method is static.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/out/MVRewardVideoHandler;->load()V");
		handler.load();
		instance.stopMeasure("Lcom/nativex/msdk/out/MVRewardVideoHandler;->load()V");
	}

}
