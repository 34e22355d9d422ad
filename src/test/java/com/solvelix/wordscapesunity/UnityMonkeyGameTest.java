/*
 * Checks the Unity-hosting MonkeyGame activity under Robolectric. It covers the priority arguments
 * added to the "unity" launch extra, the shared-preference and device-id helpers, the billing
 * country-code answer, the background time stamp that AppForegroundTracker writes, and the
 * registration of two notification sound channels. BillingClient's static country code and the
 * tracker's armed flag are shared between tests, so both are reset after each one.
 */
package com.solvelix.wordscapesunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityMonkeyGameTest {
	/**
	 * Appended to every "unity" command line, after a space when the intent already carries
	 * arguments.
	 */
	private static final String PRIORITIES = "-platform-android-unitymain-priority -10 -platform-android-jobworker-priority -4";

	@After
	public void reset() {
		// Static state that would otherwise reach the next test: the scripted country code and the
		// tracker's armed flag.
		BillingClient.reset();
		AppForegroundTracker.setArmed(false);
	}

	@Test
	public void startsUnityWithItsPriorityArguments() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonkeyGame.class).putExtra("unity", "-systemallocator");
		MonkeyGame game = Robolectric.buildActivity(MonkeyGame.class, intent).setup().get();

		// The original extra is kept and the priority arguments follow it. The same text opens the
		// first "Unity" log line.
		assertEquals("-systemallocator " + PRIORITIES, game.getIntent().getStringExtra("unity"));
		assertSame(game, UnityPlayer.currentActivity);
		assertEquals("player started with command line: -systemallocator " + PRIORITIES, ShadowLog.getLogsForTag("Unity").get(0).msg);

		// Without a "unity" extra, the command line is the priority arguments alone.
		assertEquals(PRIORITIES, Robolectric.buildActivity(MonkeyGame.class).setup().get().getIntent().getStringExtra("unity"));
	}

	@Test
	public void keepsSharedPreferencesAndReadsTheDeviceId() {
		MonkeyGame game = Robolectric.buildActivity(MonkeyGame.class).setup().get();

		game.setStringToSharedPrefs("ws_prefs", "level", "12");
		assertTrue(game.sharedPrefsHasKey("ws_prefs", "level"));
		assertEquals("12", game.getStringFromSharedPrefs("ws_prefs", "level"));
		game.deleteKeyFromSharedPrefs("ws_prefs", "level");
		assertFalse(game.sharedPrefsHasKey("ws_prefs", "level"));
		// A removed key reads back as "", not null.
		assertEquals("", game.getStringFromSharedPrefs("ws_prefs", "level"));

		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", game.getAndroidDeviceId());
	}

	@Test
	public void answersThePlayStoreCountryCodeUpperCasedOrEmpty() {
		MonkeyGame game = Robolectric.buildActivity(MonkeyGame.class).setup().get();
		List<String> answers = new ArrayList<>();

		// Answers arrive on the main looper, so each call is followed by an idle. The unset code,
		// then "us", then "USA" give "", "US" and "": a two-letter code is upper-cased and the
		// three-letter one is answered empty.
		game.getPlayStoreCountryCodeAsync(answers::add);
		ShadowLooper.idleMainLooper();
		BillingClient.countryCode = "us";
		game.getPlayStoreCountryCodeAsync(answers::add);
		ShadowLooper.idleMainLooper();
		BillingClient.countryCode = "USA";
		game.getPlayStoreCountryCodeAsync(answers::add);
		ShadowLooper.idleMainLooper();

		assertEquals(List.of("", "US", ""), answers);
	}

	@Test
	public void stampsTheTimeTheGameWentToTheBackground() throws Exception {
		ActivityController<MonkeyGame> controller = Robolectric.buildActivity(MonkeyGame.class).setup();
		File stamp = new File(controller.get().getFilesDir(), "stop_time");
		AppForegroundTracker.install(controller.get(), stamp.getPath());

		// The tracker is not armed yet, so a pause writes no stamp.
		controller.pause().resume();
		assertFalse(stamp.exists());

		long before = System.currentTimeMillis();
		AppForegroundTracker.setArmed(true);
		controller.pause().resume();
		// Once armed, a pause writes the current time in milliseconds as decimal text, bounded by
		// the readings taken before and after.
		long stopTime = Long.parseLong(new String(Files.readAllBytes(stamp.toPath())));
		assertTrue(stopTime >= before && stopTime <= System.currentTimeMillis());

		assertTrue(stamp.delete());
		// The stamp is deleted and the tracker armed again before this round. A pause followed by
		// a stop must leave a stamp.
		AppForegroundTracker.setArmed(true);
		controller.pause().stop();
		assertTrue(stamp.exists());
	}

	@Test
	public void registersTheTwoSoundChannels() {
		Application app = RuntimeEnvironment.getApplication();

		// register returns the number of channels it created.
		assertEquals(2, NotificationSoundChannels.register(app));

		NotificationManager manager = app.getSystemService(NotificationManager.class);
		NotificationChannel level = manager.getNotificationChannel("ws_level");
		assertEquals("Game updates", level.getName());
		// The "ws_level" channel plays the level-entry raw sound from the com.solvelix.wordcross
		// package.
		assertEquals(Uri.parse("android.resource://com.solvelix.wordcross/raw/notif_level_entry"), level.getSound());
		assertEquals("Notifications that play the Valid Word sound", manager.getNotificationChannel("ws_word").getDescription());
	}
}
