/*
 * Sets up the Adjust SDK once through Create and then forwards lifecycle, event, revenue,
 * push-token and consent calls to it. Create stores the sandbox flag that TrackRevenue reads
 * later. Attribution changes come back asynchronously through a listener and are passed on to
 * bb_adjust.
 */
package com.solvelix.wordcross;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

class NativeAdjust
{
	private static boolean isSandbox=false;
	
	public static void Create( String appToken,boolean sandbox,boolean nopopup)
	{
		NativeAdjust.isSandbox = sandbox;
		
		// The sandbox setting chooses both the Adjust environment and the log level: sandbox logs
		// everything, while production logs only warnings and errors.
		String environment = sandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
		AdjustConfig config=new AdjustConfig( BBAndroidGame.Activity().getApplicationContext(), appToken, environment);
		config.setUrlStrategy(AdjustConfig.URL_STRATEGY_INDIA);
		if (sandbox) {
			config.setLogLevel(LogLevel.VERBOSE); // enable all logs
		} else {
			config.setLogLevel(LogLevel.WARN); // only warnings and errors
		}
		config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
			@Override
			public void onAttributionChanged(AdjustAttribution attribution) {
				if (attribution != null) {
					// A missing attribution field is forwarded as an empty string, so the receiver
					// never gets null.
					String network = attribution.network != null ? attribution.network : "";
					String campaign = attribution.campaign != null ? attribution.campaign : "";
					String adgroup = attribution.adgroup != null ? attribution.adgroup : "";
					String creative = attribution.creative != null ? attribution.creative : "";

					String trackerName = attribution.trackerName != null ? attribution.trackerName : "";
					String trackerToken = attribution.trackerToken != null ? attribution.trackerToken : "";
					String clickLabel = attribution.clickLabel != null ? attribution.clickLabel : "";

					bb_adjust.g_AdjustOnAttributionChanged(network, campaign, adgroup, creative, trackerName, trackerToken, clickLabel, true);
				}
			}
		});

		Adjust.onCreate(config);

		// Create also marks the session as resumed, so tracking starts without waiting for a
		// Resume call.
		Adjust.onResume();
	}

	public static void Update()
	{
	}
	
	public static void Suspend()
	{
		Adjust.onPause();
	}
	
	public static void Resume()
	{
		Adjust.onResume();
	}

	public static void TrackEvent(String eventToken) {
		AdjustEvent adjustEvent = new AdjustEvent(eventToken);
		Adjust.trackEvent(adjustEvent);
	}

	public static void TrackRevenue(String eventToken, float amount, String orderId) {
		AdjustEvent adjustEvent = new AdjustEvent(eventToken);
		// The amount is always reported in USD. The order id is attached only when it is non-empty
		// and not in sandbox.
		adjustEvent.setRevenue(amount, "USD");
		if (orderId.length() > 0 && !isSandbox) {
			adjustEvent.setOrderId(orderId);
		}
		Adjust.trackEvent(adjustEvent);
	}

	public static void RegisterUninstall(String firebaseRegId) {
		Adjust.setPushToken(firebaseRegId, BBAndroidGame.Activity().getApplicationContext());
	}

	public static void SetUserConsent(boolean consent) {
		Adjust.trackMeasurementConsent(consent);
	}

	public static String GetAdjustId()
	{
		String id = Adjust.getAdid();
		// Returns an empty string while the SDK has no id.
		return (id != null) ? id : "";
	}
}
