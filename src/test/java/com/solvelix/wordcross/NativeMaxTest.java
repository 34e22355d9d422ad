/*
 * Robolectric tests for NativeMax, which drives the AppLovin MAX SDK from static calls against a
 * set-up MonkeyGame activity. The game learns about ad events only by polling NextStatus for JSON
 * strings with ad, operation, status and error fields, so the tests drain that queue with statuses
 * and compare the result with strings built by status. NativeMax keeps its state in static fields,
 * so the setup resets them by reflection before each test. Most tests begin with startMax, which
 * creates and initialises the SDK and discards the start-up statuses. The tests then idle the main
 * looper after each call, since results are only expected after it runs.
 */
package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxDebuggerActivity;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeMaxTest {
	private MonkeyGame game;

	@Before
	public void startGame() throws Exception {
		game = Robolectric.buildActivity(MonkeyGame.class).setup().get();
		// NativeMax keeps its state in statics that outlive a test: put them back as a fresh load has them.
		for (Field field : NativeMax.class.getDeclaredFields()) {
			Class<?> type = field.getType();
			// Only static fields that are not final are reset. Handler fields keep their current
			// value.
			if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || type == Handler.class) continue;
			field.setAccessible(true);
			// Lists are cleared in place rather than replaced. Other fields return to defaults,
			// and the boolean muteAudio is the one that starts true. The casts to Object keep the
			// boolean and float branches boxed as their own types.
			if (type == ArrayList.class) ((ArrayList<?>) field.get(null)).clear();
			else field.set(null, type == boolean.class ? (Object) field.getName().equals("muteAudio") : type == float.class ? (Object) 0f : type == String.class ? "" : null);
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String status(int ad, int operation, int status) {
		// Builds the exact JSON text NextStatus is expected to return for a status added with no
		// error text.
		return "{\"a\":" + ad + ",\"o\":" + operation + ",\"s\":" + status + ",\"e\":\"\"}";
	}

	private static List<String> statuses() {
		List<String> statuses = new ArrayList<>();
		// NextStatus returns an empty string once the queue is empty, and that ends the loop.
		for (String status = NativeMax.NextStatus(); !status.isEmpty(); status = NativeMax.NextStatus()) statuses.add(status);
		return statuses;
	}

	/**
	 * Passes the given interstitial and rewarded unit ids and the banner placement, with the other
	 * ids fixed, then initialises and idles. The start-up statuses are drained so each test sees
	 * only its own.
	 */
	private static void startMax(String interstitial, String rewarded, String placement) {
		NativeMax.Create(interstitial, "foreground", rewarded, "banner", placement);
		NativeMax.PreInit(false);
		idle();
		statuses();
	}

	private static void closeLatestAd(boolean click) {
		// Ads are expected to show as dialogs. When click is set, the first child of the dialog's
		// content view is clicked before the dialog is dismissed to close the ad.
		Dialog ad = ShadowDialog.getLatestDialog();
		if (click) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
		ad.dismiss();
		idle();
	}

	@Test
	public void initReplaysTheCallsMadeBeforeIt() {
		NativeMax.Create("interstitial", "foreground", "rewarded", "banner", "banner_bottom_placeholder");
		// Before PreInit the fetch cannot start and returns false. It and the calls that follow
		// are still expected to be replayed once the SDK is up.
		assertFalse(NativeMax.FetchInterstitialAd());
		NativeMax.FetchRewardedAd();
		NativeMax.FetchBannerAd();
		NativeMax.SetMuted(false);
		NativeMax.SetUserId("player-7");
		NativeMax.PreInit(false);
		idle();

		// The last two statuses are the rewarded (3) and banner (2) fetches completing (1), in the
		// order the fetches were requested. The foreground ad was never fetched, so it is not
		// ready.
		assertEquals(List.of(status(5, 0, 0), status(0, 0, 4), status(0, 0, 1), status(3, 0, 1), status(2, 0, 1)), statuses());
		assertTrue(NativeMax.GetInterstitialAdReady() && NativeMax.GetRewardedAdReady() && NativeMax.GetBannerAdReady());
		assertFalse(NativeMax.GetForegroundAdReady());
		AppLovinSdk sdk = AppLovinSdk.getInstance(game);
		assertEquals("max", sdk.getMediationProvider());
		assertEquals("player-7", sdk.getUserIdentifier());
		assertFalse(sdk.getSettings().isMuted());

		// After initialisation these settings reach the SDK immediately, with no idle needed.
		NativeMax.SetMuted(true);
		NativeMax.SetUserId("player-8");
		assertTrue(sdk.getSettings().isMuted());
		assertEquals("player-8", sdk.getUserIdentifier());
	}

	@Test
	public void statusesComeOutInOrder() {
		// Traced from the expected strings: AD_BANNER is 2, OPERATION_FETCH is 0, STATUS_FAILED is
		// 2, AD_REWARDED is 3, OPERATION_REWARDED is 2 and STATUS_COMPLETED is 1. Double quotes in
		// the error become single quotes so the JSON string stays valid, and the three-argument
		// form leaves the error empty.
		NativeMax.AddStatus(NativeMax.AD_BANNER, NativeMax.OPERATION_FETCH, NativeMax.STATUS_FAILED, "say \"no\"");
		NativeMax.AddStatus(NativeMax.AD_REWARDED, NativeMax.OPERATION_REWARDED, NativeMax.STATUS_COMPLETED);

		assertEquals("{\"a\":2,\"o\":0,\"s\":2,\"e\":\"say 'no'\"}", NativeMax.NextStatus());
		assertEquals(status(3, 2, 1), NativeMax.NextStatus());
		assertEquals("", NativeMax.NextStatus());
	}

	@Test
	public void interstitialsShowAndLogTheirRevenue() {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		assertTrue(NativeMax.FetchInterstitialAd());
		assertTrue(NativeMax.FetchForegroundAd());
		idle();
		// Show returns true once the show has started, and the ad is only checked as showing after
		// idling.
		assertTrue(NativeMax.ShowInterstitialAd());
		idle();
		assertTrue(NativeMax.GetInterstitialAdShowing());
		assertEquals("AppLovin", NativeMax.GetInterstitialAdProvider());
		closeLatestAd(true);
		assertTrue(NativeMax.ShowForegroundAd());
		idle();
		closeLatestAd(false);
		assertTrue(NativeMax.CancelInterstitialAd());

		// Each ad that is shown is fetched again after it closes, which appears as a new
		// operation-0 pair for ads 0 and 1. The clicked close ends its show with status 3, while
		// the unclicked one ends with 1. The last entry comes from CancelInterstitialAd.
		assertEquals(List.of(status(0, 0, 4), status(1, 0, 4), status(0, 0, 1), status(1, 0, 1),
				status(0, 1, 4), status(0, 1, 3), status(0, 0, 4), status(0, 0, 1),
				status(1, 1, 4), status(1, 1, 1), status(1, 0, 4), status(1, 0, 1), status(0, 1, 1)), statuses());
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(game);
		assertEquals("ad_impression", analytics.eventNames.get(analytics.eventNames.size() - 1));
		// The last impression logged belongs to the foreground ad, so the unit name is
		// "foreground" and the revenue is 0.0 in USD.
		Bundle impression = analytics.eventParams.get(analytics.eventParams.size() - 1);
		assertEquals("appLovin/AppLovin/INTER/foreground/0.0/USD", impression.getString("ad_platform") + "/" + impression.getString("ad_source") + "/"
				+ impression.getString("ad_format") + "/" + impression.getString("ad_unit_name") + "/" + impression.getDouble("value") + "/" + impression.getString("currency"));
	}

	@Test
	public void adUnitsAreRebuiltOnlyWhenTheirIdChanges() {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		NativeMax.FetchInterstitialAd();
		idle();
		// An equal string in a new object counts as the same id, so the loaded ad is kept. A
		// different id rebuilds the unit and drops its readiness.
		NativeMax.SetInterstitialAdUnitId(new String("interstitial"));
		idle();
		assertTrue(NativeMax.GetInterstitialAdReady());
		NativeMax.SetInterstitialAdUnitId("interstitial-2");
		idle();
		assertFalse(NativeMax.GetInterstitialAdReady());
	}

	@Test
	public void rewardedAdsRewardAndCancel() {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		assertTrue(NativeMax.FetchRewardedAd());
		idle();
		assertTrue(NativeMax.ShowRewardedAd());
		// A second show is refused while the first one is pending.
		assertFalse(NativeMax.ShowRewardedAd());
		idle();
		closeLatestAd(false);
		assertTrue(NativeMax.CancelRewardedAd());

		// The rewarded statuses are, in order: fetch completed, reward given (operation 2), a
		// status for the show, the refetch after close (operation 0), and one more from the
		// cancel.
		assertEquals(List.of(status(3, 0, 1), status(3, 2, 1), status(3, 1, 1), status(3, 0, 1), status(3, 1, 1)), statuses());
		assertFalse(NativeMax.GetRewardedAdShowing());
	}

	@Test
	public void failedDisplaysAreReportedAndFreeTheAd() throws Exception {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		NativeMax.FetchInterstitialAd();
		NativeMax.FetchRewardedAd();
		idle();
		statuses();
		assertTrue(NativeMax.ShowInterstitialAd());
		assertTrue(NativeMax.ShowRewardedAd());
		// Both ads are destroyed after Show is called but before idling runs the display, so the
		// display finds no ad.
		Field interstitial = NativeMax.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		((MaxInterstitialAd) interstitial.get(null)).destroy();
		MaxRewardedAd.getInstance("rewarded", game).destroy();
		idle();

		String failed = "{\"a\":0,\"o\":1,\"s\":2,\"e\":\"No ad is ready\"}";
		// Only the interstitial reports the failure, with status 2 and the SDK's error text, and
		// then it fetches again. The rewarded ad adds no status and is no longer showing.
		assertEquals(List.of(status(0, 1, 4), failed, status(0, 0, 4)), statuses());
		assertFalse(NativeMax.GetRewardedAdShowing());
	}

	@Test
	public void failedLoadsAreRetriedAfterTwoSeconds() {
		// Empty unit ids make both loads fail. idle runs the first attempts, and moving the clock
		// on by two seconds runs the retries, so the same three statuses appear twice.
		startMax("", "", "banner_bottom_placeholder");
		NativeMax.FetchInterstitialAd();
		NativeMax.FetchRewardedAd();
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		String failed = "{\"a\":0,\"o\":0,\"s\":2,\"e\":\"Invalid ad unit id\"}";
		assertEquals(List.of(status(0, 0, 4), failed, status(3, 0, 2), status(0, 0, 4), failed, status(3, 0, 2)), statuses());
	}

	/**
	 * At xhdpi the density is 2, so the expected 100-pixel banner height is 50 dp.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void bannersAttachAtTheBottomAndShowOnRequest() {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		View banner = NativeMax.GetAdBannerView().view;
		// The banner view is added directly to the activity's content view, at the bottom centre.
		assertSame(game.findViewById(android.R.id.content), banner.getParent());
		FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layout.gravity);
		assertEquals(100, layout.height);
		assertEquals(100f, NativeMax.GetBannerPixelHeight(false, 0), 0f);

		assertTrue(NativeMax.FetchBannerAd());
		idle();
		// A fetched banner stays hidden until ShowBannerAd is called.
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(NativeMax.ShowBannerAd());
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(NativeMax.GetBannerAdShowing());
		((ViewGroup) banner).getChildAt(0).performClick();
		// The click on the banner's first child ends its show with status 3, as happened with the
		// clicked interstitial.
		assertTrue(NativeMax.CancelBannerAd());
		idle();

		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(List.of(status(2, 0, 1), status(2, 1, 3)), statuses());
	}

	@Test
	public void tabletBannersStandOnTheLeftEdge() {
		// The left tablet placement turns the banner a quarter turn onto the left edge. At the
		// default density its 90-pixel height equals 90 dp.
		startMax("interstitial", "rewarded", "tablet_banner_left_placeholder");
		View banner = NativeMax.GetAdBannerView().view;

		assertEquals(90f, banner.getRotation(), 0f);
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(90, banner.getLayoutParams().height);
	}

	@Test
	public void consentDialogAndMediationDebugger() {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		// With false, no consent dialog appears. With true, accepting reports status (4, 1, 1) and
		// grants consent in the AppLovin privacy settings.
		NativeMax.ShowConsentDialog(false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		NativeMax.ShowConsentDialog(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals(List.of(status(4, 1, 1)), statuses());
		assertTrue(AppLovinPrivacySettings.hasUserConsent(game));
		// NativeAppLovin.SetUserConsent writes the same setting, so it can take the consent back.
		NativeAppLovin.SetUserConsent(false);
		assertFalse(AppLovinPrivacySettings.hasUserConsent(game));

		// TestMediation is expected to start the MAX mediation debugger activity.
		NativeMax.TestMediation();
		assertEquals(MaxDebuggerActivity.class.getName(), shadowOf(game.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void amazonBidsGoWithTheirAdsLoads() {
		startMax("interstitial", "rewarded", "banner_bottom_placeholder");
		// The fourth slot is empty. After idling, the banner, rewarded and interstitial fetches
		// complete, the interstitial twice. Banner and interstitial then report "Amazon" as
		// provider, while rewarded keeps "AppLovin".
		NativeMax.CreateAmazonTAM("amazon-app", "interstitial-slot", "video-slot", "", "banner-slot", "tablet-slot");
		idle();

		assertEquals(List.of(status(2, 0, 1), status(3, 0, 1), status(0, 0, 1), status(0, 0, 1)), statuses());
		assertEquals("Amazon", NativeMax.GetBannerAdProvider());
		assertEquals("AppLovin", NativeMax.GetRewardedAdProvider());
		assertEquals("Amazon", NativeMax.GetInterstitialAdProvider());
	}

	@Test
	public void appLovinEventsCarryTheirParameters() {
		// The strings, ints and floats in the JSON are merged into one parameter map, and the
		// expected text lists them in key order.
		NativeAppLovin.Log("level_up", "{\"strings\":{\"world\":\"moon\"},\"ints\":{\"level\":3},\"floats\":{\"score\":7.5}}");

		List<String> events = AppLovinSdk.getInstance(game).trackedEvents;
		assertEquals(List.of("level_up {level=3, score=7.5, world=moon}"), events);
	}
}
