package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.ImageMessage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.helpshift.Core;
import com.helpshift.support.Support;
import com.tapjoy.Tapjoy;
import com.tapr.sdk.TapResearch;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.types.ClientOptions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CerberusServicesTest {

	@After
	public void reset() {
		Tapjoy.serverReachable = false;
		NativeTapjoy.connected = false;
		NativeTapjoy.placements.clear();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ActivityController<MonkeyGame> startGame() {
		return Robolectric.buildActivity(MonkeyGame.class).setup();
	}

	private static List<String> drainAbly() {
		List<String> events = new ArrayList<>();
		for (String e = NativeAbly.NextCallback(); !e.isEmpty(); e = NativeAbly.NextCallback()) events.add(e);
		return events;
	}

	@Test
	public void ablyChannelsDeliverMessagesAndCountPresence() throws Exception {
		NativeAbly.Start("", "app.key:secret", "", "", "alice");
		NativeAbly.Subscribe("room");
		NativeAbly.Enter("room", "{}");
		ClientOptions options = new ClientOptions();
		options.token = "token";
		options.clientId = "bob";
		AblyRealtime bob = new AblyRealtime(options);
		idle();
		bob.channels.get("room").presence.enter(null, null);
		bob.channels.get("room").publish("chat", "hi \"all\"");
		idle();
		NativeAbly.UpdateMemberCount("room");
		NativeAbly.UpdateClientCount("room");
		assertEquals(List.of("{\"t\":1,\"v\":true}", "{\"t\":2,\"c\":\"room\",\"n\":\"chat\",\"d\":\"hi \\\"all\\\"\"}",
				"{\"t\":3,\"c\":\"room\",\"v\":2}", "{\"t\":4,\"c\":\"room\",\"v\":2}"), drainAbly());

		// Equal settings in other String objects reconnect the same client.
		AblyRealtime client = NativeAbly.realtime;
		NativeAbly.Stop();
		NativeAbly.Start(new String(""), new String("app.key:secret"), "", "", new String("alice"));
		idle();
		assertSame(client, NativeAbly.realtime);
		assertEquals(List.of("{\"t\":1,\"v\":true}"), drainAbly());

		// Settings the client refuses report a failed connection, and Subscribe then does nothing.
		NativeAbly.Start("", "", "", "", "alice");
		NativeAbly.Subscribe("room");
		assertEquals(List.of("{\"t\":1,\"v\":false}"), drainAbly());
	}

	@Test
	public void crashlyticsKeepsKeysLogAndUser() {
		NativeCrashlytics.Create();
		NativeCrashlytics.Log(4, "Store", "opened");
		NativeCrashlytics.Log("plain");
		NativeCrashlytics.SetString("mode", "daily");
		NativeCrashlytics.SetBool("sound", true);
		NativeCrashlytics.SetInt("level", 12);
		NativeCrashlytics.SetFloat("scale", 1.5f);
		NativeCrashlytics.SetUserId("u1");
		NativeCrashlytics.SetUserName("Ann");
		FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
		assertEquals(List.of("Store: opened", "plain"), crashlytics.logs);
		assertEquals(Map.of("mode", "daily", "sound", true, "level", 12, "scale", 1.5f, "username", "Ann"), crashlytics.customKeys);
		assertEquals("u1", crashlytics.userId);
		assertEquals("Test Crash", assertThrows(RuntimeException.class, NativeCrashlytics::TestCrash).getMessage());
	}

	private static final List<String> ddnaSeen = new ArrayList<>();

	private static DDNA createDDNA() {
		ddnaSeen.clear();
		NativeDDNA.PresetAutoSendNewPlayerEvent(false);
		NativeDDNA.Create("env", "https://collect.test", "https://engage.test", "", "player1", "1.2", false,
				new NativeDDNAEventParameterCallback() {
					@Override public void OnResponse(String event, String json) { ddnaSeen.add(event + " " + json); }
				},
				new NativeDDNAEventImageCallback() {
					@Override public void OnStart(String event) { ddnaSeen.add("image " + event); }
					@Override public void OnLink(String url) { ddnaSeen.add("link " + url); }
				});
		return DDNA.instance();
	}

	@Test
	public void deltaDnaStartsRecordsEventsAndStopsWithTheActivity() throws Exception {
		ActivityController<MonkeyGame> game = startGame();
		DDNA ddna = createDDNA();
		assertTrue(ddna.started);
		assertEquals("1.2", ddna.configuration.clientVersion);
		assertFalse(ddna.configuration.settings.onFirstRunSendNewPlayerEvent);
		NativeDDNA.RecordEvent("levelUp", "{\"level\":3}");
		assertEquals(3, ddna.events.get(0).params.getInt("level"));
		NativeDDNA.SetUserID("player2");
		assertEquals("player2", NativeDDNA.GetUserID());
		game.pause().stop().destroy();
		assertFalse(ddna.started);
	}

	@Test
	public void deltaDnaQueuesEngagementAnswers() throws Exception {
		startGame();
		DDNA ddna = createDDNA();
		ddna.engageResponses.put("offer", new JSONObject("{\"parameters\":{\"price\":2}}"));
		NativeDDNA.RequestEngagement("offer", "{\"level\":4}", 7);
		NativeDDNA.RequestEngagement("missing", "", 8);
		assertEquals("{\"i\":7,\"n\":\"offer\",\"d\":{\"parameters\":{\"price\":2}}}", NativeDDNA.NextEngagement());
		assertEquals("{\"i\":8,\"n\":\"missing\"}", NativeDDNA.NextEngagement());
		assertFalse(NativeDDNA.HasEngagement());
	}

	@Test
	public void deltaDnaRunsTriggeredParametersAndImageMessages() throws Exception {
		MonkeyGame game = startGame().get();
		DDNA ddna = createDDNA();
		ddna.eventTriggers.put("missionStarted", List.of(new JSONObject("{\"bonus\":5}"), new ImageMessage(new JSONObject("{}"))));
		NativeDDNA.RecordEvent("missionStarted", "");
		Intent shown = shadowOf(game).getNextStartedActivityForResult().intent;
		shadowOf(game).receiveResult(shown, Activity.RESULT_OK, new Intent().putExtra("action", "link").putExtra("value", "https://x.test"));
		assertEquals(List.of("missionStarted {\"bonus\":5}", "image missionStarted", "link https://x.test"), ddnaSeen);
	}

	@Test
	public void remoteConfigServesDefaultsThenFetchedValues() {
		startGame();
		FirebaseRemoteConfig.getInstance().serverValues = Map.of("lives", "7");
		assertTrue(NativeFirebaseAnalytics.FetchFirebaseRemoteConfig("{\"lives\":5,\"ratio\":0.5,\"hard\":true,\"name\":\"x\"}"));
		assertEquals(5, NativeFirebaseAnalytics.GetPredictiveIntParameter("lives"));
		assertEquals(0.5f, NativeFirebaseAnalytics.GetPredictiveFloatParameter("ratio"), 0);
		assertTrue(NativeFirebaseAnalytics.GetPredictiveBoolParameter("hard"));
		assertEquals("x", NativeFirebaseAnalytics.GetPredictiveStringParameter("name"));
		assertFalse(NativeFirebaseAnalytics.HasPredictiveFetchCompleted());
		idle();
		assertTrue(NativeFirebaseAnalytics.HasPredictiveFetchCompleted());
		assertEquals(7, NativeFirebaseAnalytics.GetPredictiveIntParameter("lives"));
	}

	@Test
	public void analyticsLogsEventsPropertiesAndConsent() {
		MonkeyGame game = startGame().get();
		NativeFirebaseAnalytics.Log("level_end", "{\"strings\":{\"mode\":\"daily\",\"n\":\"x\"},\"ints\":{\"n\":3},\"floats\":{\"time\":1.5}}");
		NativeFirebaseAnalytics.SetUserProperty("tier", "gold");
		NativeFirebaseAnalytics.SetUserConsent(false);
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(game);
		Bundle params = analytics.eventParams.get(analytics.eventNames.lastIndexOf("level_end"));
		assertEquals("daily", params.getString("mode"));
		assertEquals(3, params.getInt("n"));
		assertEquals(1.5f, params.getFloat("time"), 0);
		assertEquals("gold", analytics.userProperties.get("tier"));
		assertFalse(analytics.collectionEnabled);
	}

	@Test
	public void performanceKeepsOneTraceANameUntilStopped() {
		NativeFirebasePerformance.PutAttributeForTrace("load", "screen", "menu");
		NativeFirebasePerformance.StartTrace("load");
		NativeFirebasePerformance.IncrementMetricForTrace("load", "tiles", 2);
		NativeFirebasePerformance.IncrementMetricForTrace("load", "tiles", 3);
		NativeFirebasePerformance.SetMetricForTrace("load", "words", 9);
		NativeFirebasePerformance.PutAttributeForTrace("load", "temp", "x");
		NativeFirebasePerformance.RemoveAttributeForTrace("load", "temp");
		Trace trace = NativeFirebasePerformance.traces.get("load");
		NativeFirebasePerformance.StopTrace("load");
		assertTrue(trace.stopMillis >= trace.startMillis && trace.startMillis > 0);
		assertEquals(Map.of("tiles", 5L, "words", 9L), trace.metrics);
		assertEquals(Map.of("screen", "menu"), trace.attributes);
		assertFalse(NativeFirebasePerformance.traces.containsKey("load"));
	}

	@Test
	public void helpshiftInstallsAndOpensTheHelpScreensForTheUser() {
		startGame();
		NativeHelpshift.Create("key", "game.helpshift.test", "app_1");
		NativeHelpshift.Show("u1");
		NativeHelpshift.ShowConversation("u1");
		NativeHelpshift.ShowFAQSection("u1", "12");
		NativeHelpshift.ShowSingleFAQ("u2", "34");
		assertEquals(R.drawable.ic_stat_gcm, Core.installConfig.notificationIcon);
		assertEquals(List.of("faqs for u1", "conversation for u1", "section:12 for u1", "faq:34 for u2"), Support.requests);
	}

	private static void connectTapjoy() {
		startGame();
		Tapjoy.serverReachable = true;
		NativeTapjoy.Create("sdk", false);
		idle();
	}

	@Test
	public void tapjoyConnectsAndShowsPlacements() {
		startGame();
		NativeTapjoy.Create("sdk", false);
		assertTrue(NativeTapjoy.GetConnecting());
		idle();
		assertFalse(NativeTapjoy.GetConnecting() || NativeTapjoy.GetConnected());

		NativeTapjoy.SetUserID("p1");
		connectTapjoy();
		assertTrue(NativeTapjoy.GetConnected());
		assertEquals("p1", Tapjoy.userId);
		NativeTapjoy.RequestPlacement("offerwall");
		assertEquals(NativeTapjoy.STATUS_REQUESTING, NativeTapjoy.GetPlacementStatus("offerwall"));
		idle();
		assertEquals(NativeTapjoy.STATUS_READY, NativeTapjoy.GetPlacementStatus("offerwall"));
		assertTrue(NativeTapjoy.ShowPlacement("offerwall"));
		assertEquals(NativeTapjoy.STATUS_SHOWING, NativeTapjoy.GetPlacementStatus("offerwall"));
		idle();
		assertEquals(-1, NativeTapjoy.GetPlacementStatus("offerwall"));
	}

	@Test
	public void tapjoyCurrencyLedgerRefusesOverlapsAndOverspending() {
		connectTapjoy();
		Tapjoy.balance = 100;
		assertTrue(NativeTapjoy.RequestCurrency());
		idle();
		assertEquals(100, NativeTapjoy.GetCurrency());
		assertTrue(NativeTapjoy.SpendCurrency(30));
		assertFalse(NativeTapjoy.RequestCurrency());
		assertFalse(NativeTapjoy.SpendCurrency(5));
		idle();
		assertEquals(70, NativeTapjoy.GetCurrency());
		assertEquals(30, NativeTapjoy.GetAndResetSpentCurrency());
		assertTrue(NativeTapjoy.SpendCurrency(500));
		idle();
		assertEquals(70, NativeTapjoy.GetCurrency());
		assertEquals(0, NativeTapjoy.GetAndResetSpentCurrency());
	}

	@Test
	public void tapResearchFetchesShowsAndRewardsOnce() {
		startGame();
		NativeTapResearch.Create("token", "app", "p1");
		TapResearch.getInstance().surveyRewards.put("p1", 25);
		assertFalse(NativeTapResearch.SurveyAvailable());
		idle();
		assertTrue(NativeTapResearch.SurveyAvailable());
		assertTrue(NativeTapResearch.ShowSurvey());
		assertTrue(NativeTapResearch.GetSurveysShowing());
		idle();
		assertFalse(NativeTapResearch.GetSurveysShowing());
		assertEquals(25, NativeTapResearch.ClaimReward());
		assertFalse(NativeTapResearch.HasReward());

		NativeTapResearch.SetPlacementID("none");
		NativeTapResearch.SurveyAvailable();
		idle();
		assertFalse(NativeTapResearch.SurveyAvailable());
	}

	@Test
	public void pushMessageShowsANotificationThatOpensTheGame() {
		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class,
				new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("alert", "New puzzle")).create().startCommand(0, 1).get();
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("solvelix", notification.getChannelId());
		assertEquals("New puzzle", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MonkeyGame.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		manager.cancelAll();
		Bundle nothing = new Bundle();
		nothing.putString("alert", "null");
		service.onMessageReceived(new RemoteMessage(nothing));
		assertNull(shadowOf(manager).getNotification(0));
	}

	@Test
	public void refreshedPushTokensReachTheGame() {
		FirebaseInstanceId.getInstance().token = "legacy-token";
		Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
		assertEquals("legacy-token", AndroidGame.pushRegistrationToken);
		assertTrue(MyFirebaseInstanceIDService.tokenChanged);

		Robolectric.buildService(MyFirebaseMessagingService.class,
				new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token")).create().startCommand(0, 1);
		assertEquals("fcm-token", AndroidGame.pushRegistrationToken);
		assertEquals("fcm-token", PushTokenRegistrar.token);
	}

	@Test
	public void jobServiceWorkSucceeds() throws Exception {
		WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(),
				0, 0, Runnable::run, null, null, null, null);
		assertEquals(ListenableWorker.Result.success(), new MyJobService(RuntimeEnvironment.getApplication(), parameters).startWork().get());
	}
}
