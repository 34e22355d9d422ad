/*
 * Drives NativeUtil's static calls against a Robolectric MonkeyGame activity and checks each
 * result through Android's own stores and shadows: preferences, files under the app's files
 * directory, alarms, notifications, started intents, the clipboard, window flags and the vibrator.
 * The calls take no context argument and act on the activity each test builds first. After each
 * test, the static secure-preferences field is cleared so one test's setup cannot carry into the
 * next. Calls that post work to the main thread are followed by an idle of the main looper before
 * asserting. The record tests order the two save slots by file modification time.
 */
package com.solvelix.wordcross;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilTest {

	private MonkeyGame game;

	@Before
	public void start() {
		// Builds the activity through create, start and resume. The NativeUtil calls below act on
		// it, and the assertions read back through its files, preferences and shadows.
		game = Robolectric.buildActivity(MonkeyGame.class).setup().get();
	}

	@After
	public void reset() {
		// securePreferences is static, so it outlives one test. Clearing it keeps the record tests
		// that skip OnCreate running with secure preferences off, as the fallback check in the
		// interrupted-save test expects.
		NativeUtil.securePreferences = null;
	}

	private static void idle() {
		// Runs the tasks queued on the main looper. ShareText, OpenApp and HideStatusBar post
		// their work there, so nothing is visible until this runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fails unless the started intent is a chooser, then returns the intent the chooser wraps.
	 */
	private Intent chosen(Intent started) {
		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		return started.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * The name may hold a subdirectory, which must already exist. Setting the modification time
	 * lets a test choose which save slot counts as older.
	 */
	private File write(String name, String text, long modified) throws IOException {
		File f = new File(game.getFilesDir(), name);
		try (FileWriter w = new FileWriter(f)) { w.write(text); }
		f.setLastModified(modified);
		return f;
	}

	@Test
	public void keepsPreferencesPermaStringsAndState() {
		NativeUtil.SetPref("level", "12");
		NativeUtil.SetSharedPreferencesString("token", "t1");
		NativeUtil.SetPermaString("installed", "yes");
		NativeUtil.SaveStateAsync("state-1");

		assertEquals("12", NativeUtil.GetPref("level"));
		// A key that was never set reads back as an empty string, not null.
		assertEquals("", NativeUtil.GetPref("missing"));
		assertEquals("t1", NativeUtil.GetSharedPreferencesString("token"));
		assertEquals("yes", game.getSharedPreferences("perma", Context.MODE_PRIVATE).getString("installed", null));
		// The assertion reads the state right after the call, so the value must already be in the
		// activity's preferences when SaveStateAsync returns here.
		assertEquals("state-1", game.getPreferences(Context.MODE_PRIVATE).getString(".monkeystate", null));

		NativeUtil.RemoveSharedPreferencesString("token");
		assertEquals("", NativeUtil.GetSharedPreferencesString("token"));
	}

	@Test
	public void storesRecordsInAlternateSlotsWithASecureCopy() {
		// Unlike the interrupted-save test, this test calls OnCreate first. The encrypted copy in
		// "d" and the read after slot2 is deleted depend on that copy being kept.
		NativeUtil.OnCreate();
		File slot1 = new File(game.getFilesDir(), "save1.dat");
		File slot2 = new File(game.getFilesDir(), "save2.dat");

		// The first store of a key writes slot 1, "save1.dat". The second store writes slot 2 and
		// removes slot 1, so a finished save leaves exactly one slot file.
		NativeUtil.StoreRecordString("save", "first");
		assertTrue(slot1.exists());
		NativeUtil.StoreRecordString("save", "second");
		assertFalse(slot1.exists());
		assertTrue(slot2.exists());
		assertEquals("second", NativeUtil.GetRecordString("save"));

		// The copy in "d" is encrypted under a hashed key, apart from the plain GetPref keys.
		assertEquals("", NativeUtil.GetPref("save"));
		assertFalse(game.getSharedPreferences("d", Context.MODE_PRIVATE).getAll().containsValue("second"));

		slot2.delete();
		// Both slot files are now gone, yet the last value still comes back from the secure copy.
		// A key that was never stored gives "".
		assertEquals("second", NativeUtil.GetRecordString("save"));
		assertEquals("", NativeUtil.GetRecordString("never"));
	}

	@Test
	public void readsTheOlderNonEmptySlotAfterAnInterruptedSave() throws IOException {
		long now = System.currentTimeMillis();
		// Two slot files can only be left by an interrupted save. When the older slot has text it
		// is trusted: "old" is returned and the newer "partial" file is deleted.
		write("a1.dat", "old", now - 10000);
		File newer = write("a2.dat", "partial", now);
		assertEquals("old", NativeUtil.GetRecordString("a"));
		assertFalse(newer.exists());

		// When the older slot is empty, the newer slot wins instead and the empty file is deleted.
		// So the older slot is picked only when it holds text.
		write("b1.dat", "new", now);
		File emptyOlder = write("b2.dat", "", now - 10000);
		assertEquals("new", NativeUtil.GetRecordString("b"));
		assertFalse(emptyOlder.exists());

		// An empty slot falls back to the plain preference copy while secure preferences are off.
		NativeUtil.StoreRecordString("c", "kept");
		// Overwrites the slot that StoreRecordString just filled with an empty file.
		write("c1.dat", "", now);
		assertEquals("kept", NativeUtil.GetRecordString("c"));
	}

	@Test
	public void schedulesPostsAndCancelsLocalNotifications() {
		long before = System.currentTimeMillis();
		// Arguments: notification id 5, a delay of 60 seconds (the trigger lands 60000 ms after
		// now), body text, title, a raw sound name, the package that owns that sound, and a JSON
		// payload.
		NativeUtil.ScheduleNotification(5, 60, "Your daily puzzle", "Fun Game", "notif_word_valid", "com.solvelix.wordcross", "{\"day\":3}");

		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger time must fall between the two clock readings that bracket the call, each
		// plus 60000 ms.
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(LocalNotification.class.getName(), fired.getComponent().getClassName());

		// Calls the receiver directly with the alarm's saved intent instead of letting the alarm
		// fire.
		new LocalNotification().onReceive(game, fired);

		NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(5);
		// The channel carries the chosen sound and the vibration, as Android 8 and later play those.
		NotificationChannel channel = nm.getNotificationChannel(n.getChannelId());
		// The sound URI is built from the appId package and the raw resource name passed to
		// ScheduleNotification.
		assertEquals(Uri.parse("android.resource://com.solvelix.wordcross/raw/notif_word_valid"), channel.getSound());
		assertTrue(channel.shouldVibrate());
		assertEquals("Fun Game", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your daily puzzle", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification opens MonkeyGame and carries the payload as the "userInfo"
		// extra.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MonkeyGame.class.getName(), open.getComponent().getClassName());
		assertEquals("{\"day\":3}", open.getStringExtra("userInfo"));
		// Starting the game with that intent is what makes GetLaunchNotification return the
		// payload.
		Robolectric.buildActivity(MonkeyGame.class, open).setup();
		assertEquals("{\"day\":3}", NativeUtil.GetLaunchNotification());

		// A later notification keeps its own payload apart from this one's; without an appId it
		// vibrates with the default sound.
		new LocalNotification().onReceive(game, new Intent(fired).putExtra("notifId", 6).putExtra("userInfo", "{\"day\":4}").putExtra("appId", (String) null));
		NotificationChannel plain = nm.getNotificationChannel(shadowOf(nm).getNotification(6).getChannelId());
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, plain.getSound());
		assertTrue(plain.shouldVibrate());
		assertEquals("{\"day\":3}", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("userInfo"));
		assertEquals("{\"day\":4}", shadowOf(shadowOf(nm).getNotification(6).contentIntent).getSavedIntent().getStringExtra("userInfo"));

		// Cancelling removes both the pending alarm and the notification already posted under id
		// 5.
		NativeUtil.CancelNotification(5);
		assertNull(alarms.peekNextScheduledAlarm());
		assertNull(shadowOf(nm).getNotification(5));
	}

	@Test
	public void handlesFilesAndDiskSpace() throws IOException {
		File dir = new File(game.getFilesDir(), "cache/levels");
		dir.mkdirs();
		write("cache/levels/l1.json", "{}", System.currentTimeMillis());
		write("note.txt", "x", System.currentTimeMillis());

		assertEquals("monkey://data/words.txt", NativeUtil.FixDataPath("words.txt"));
		assertEquals("/sdcard/x", NativeUtil.FixDataPath("/sdcard/x"));
		assertTrue(NativeUtil.FileExists("monkey://internal/note.txt"));
		assertFalse(NativeUtil.FileExists("words.txt"));
		assertTrue(NativeUtil.DeleteFile("monkey://internal/note.txt"));
		assertFalse(NativeUtil.FileExists("monkey://internal/note.txt"));
		// Deletes recursively: "cache" goes away even though it contains levels/l1.json.
		NativeUtil.DeleteDir("monkey://internal/cache");
		assertFalse(new File(game.getFilesDir(), "cache").exists());

		// Registers 1000 total blocks, 600 free and 512 available. The answer uses the available
		// count at the shadow's 4096-byte block size: 512 × 4096 = 2097152 bytes, which is 2 MB
		// after integer division.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 512);
		assertEquals(512 * 4096 / 1024 / 1024, NativeUtil.GetRemainingDiskSpace());
		assertFalse(NativeUtil.ExternalInstall());
	}

	@Test
	public void sharesOpensAppsAndStoresAndCopies() {
		NativeUtil.ShareText("I solved it", "Fun Game");
		// ShareText posts its chooser to the main thread, so the intent only exists after the
		// idle.
		idle();
		Intent share = chosen(shadowOf(game).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("I solved it", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Fun Game", share.getStringExtra(Intent.EXTRA_SUBJECT));

		NativeUtil.OpenAppStore("com.solvelix.other", 0, false, false);
		assertEquals(Uri.parse("market://details?id=com.solvelix.other"), shadowOf(game).getNextStartedActivity().getData());
		NativeUtil.OpenAppStore("com.solvelix.other", 0, true, false);
		assertEquals(Uri.parse("amzn://apps/android?p=com.solvelix.other"), shadowOf(game).getNextStartedActivity().getData());

		assertFalse(NativeUtil.AppExists("com.solvelix.other"));
		// The package is installed and given a launcher activity that resolves. Only then does
		// AppExists turn true, and OpenApp has a component to start.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.solvelix.other";
		shadowOf(game.getPackageManager()).installPackage(other);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.solvelix.other");
		ActivityInfo main = new ActivityInfo();
		main.packageName = "com.solvelix.other";
		main.name = "com.solvelix.other.Main";
		android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
		resolve.activityInfo = main;
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(launch, resolve);
		assertTrue(NativeUtil.AppExists("com.solvelix.other"));
		NativeUtil.OpenApp("com.solvelix.other");
		// OpenApp starts the activity from the main thread, so the looper must run first.
		idle();
		assertEquals("com.solvelix.other.Main", shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		NativeUtil.CopyToClipboard("WORD");
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("WORD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void controlsTheAppAndWindow() {
		NativeUtil.SetOrientationLandscape();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		NativeUtil.SetOrientationUnspecified();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.getRequestedOrientation());

		NativeUtil.HideStatusBar();
		idle();
		int flags = game.getWindow().getDecorView().getSystemUiVisibility();
		// Masks out only the two flags that HideStatusBar must set. Any other visibility bits are
		// ignored.
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN, flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN));

		NativeUtil.Vibrate();
		// Vibrate runs for a fixed 400 ms.
		assertEquals(400, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// SuspendApp sends the user to the home screen without finishing the game, unlike CloseApp
		// below.
		NativeUtil.SuspendApp();
		Intent home = shadowOf(game).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(game.isFinishing());

		assertEquals("ForceCrash", assertThrows(RuntimeException.class, NativeUtil::ForceCrash).getMessage());
		NativeUtil.CloseApp();
		assertTrue(game.isFinishing());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void reportsDeviceOsLocaleAndLogs() {
		// Overrides the static Build fields by reflection. GetDevice then returns MODEL, and this
		// manufacturer and model pair makes IsKindle true.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "KFMUWI");

		assertEquals("KFMUWI", NativeUtil.GetDevice());
		assertTrue(NativeUtil.IsKindle());
		assertEquals(Build.VERSION.RELEASE, NativeUtil.GetOSVersion());
		assertEquals("fr", NativeUtil.GetLocale());
		assertEquals(".ogg", NativeUtil.MusicExtension());
		// NativeLogger keeps no log folder, so there is nothing to read or share.
		assertEquals("", NativeUtil.GetLogs());
		assertEquals("", NativeUtil.ShareLogs());
	}

	@Test
	public void tellsTimeAndDates() {
		NativeUtil.OnCreate();
		// Millisecs counts from the base that OnCreate sets, so it is still under a minute right
		// after that call.
		assertTrue(NativeUtil.Millisecs() >= 0 && NativeUtil.Millisecs() < 60000);
		assertTrue(NativeUtil.Microsecs() >= 0);
		// Seconds since the epoch, allowing two seconds of drift.
		assertEquals(System.currentTimeMillis() / 1000, NativeUtil.UTCTime(), 2);

		int[] date = new int[9];
		// 1609632000 is midnight on the day named in the comment, and 3723 s adds 1 h 2 min 3 s.
		// The fields are year, 1-based month, day, hour, minute, second, and weekday with Sunday
		// as 0. The eighth value, 53, matches UTCWeek for the first days of 2021.
		NativeUtil.UTCDate(1609632000 + 3723, date); // Sunday 2021-01-03 01:02:03 UTC
		assertArrayEquals(new int[] {2021, 1, 3, 1, 2, 3, 0, 53, 0}, date);
		int[] local = new int[3];
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
			// 1609632000 − 3600 is 23:00 UTC on 2 January. At GMT+5 that is 04:00 on 3 January, so
			// the local date differs from the UTC date. The three-slot array shows the date calls
			// fill only as many fields as the array holds.
			NativeUtil.LocalDate(1609632000 - 3600, local);
			assertArrayEquals(new int[] {2021, 1, 3}, local);
		} finally {
			// The default time zone is process-wide, so it is restored even if an assertion fails.
			TimeZone.setDefault(zone);
		}

		// The third argument adds months. Adding one to 31 January clamps to 28 February: 2419200
		// s is exactly 28 days.
		assertEquals(1612051200 + 2419200, NativeUtil.UTCTimePlus(1612051200, 0, 1, 0)); // Jan 31 + 1 month = Feb 28
		// 1609578000 is 09:00 UTC on 2 January. The next 09:00:00 is one day later: 1609578000 +
		// 86400 = 1609664400.
		assertEquals(1609664400, NativeUtil.UTCTimeTomorrow2(9, 0, 0, 1609578000)); // 2021-01-02 09:00 -> 01-03 09:00

		Calendar next = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		next.add(Calendar.MONTH, 1);
		int[] first = new int[6];
		NativeUtil.UTCDate(NativeUtil.UTCTimeNextMonth(), first);
		// The start of next month is midnight UTC on day 1, compared here against the
		// Calendar-computed month and year.
		assertArrayEquals(new int[] {next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 1, 0, 0, 0}, first);
	}

	@Test
	public void numbersWeeksAndDaysTheIsoWayInUtc() {
		// Weeks follow ISO rules: they start on Monday, and week 1 holds the year's first
		// Thursday. So 1 January 2021 (a Friday) is week 53 of 2020, and Monday 30 December 2024
		// already opens week 1 of 2025.
		assertEquals(53, NativeUtil.UTCWeek(1609459200)); // Friday 2021-01-01
		assertEquals(1, NativeUtil.UTCWeek(1609718400)); // Monday 2021-01-04
		assertEquals(52, NativeUtil.UTCWeek(1703980800)); // Sunday 2023-12-31
		assertEquals(1, NativeUtil.UTCWeek(1735516800)); // Monday 2024-12-30

		// Fourteen hours ahead of UTC or twelve behind, one of the two local days is not the UTC day.
		TimeZone zone = TimeZone.getDefault();
		try {
			for (String id : new String[] {"GMT+14:00", "GMT-12:00"}) {
				TimeZone.setDefault(TimeZone.getTimeZone(id));
				// UTCDayOfYear must ignore the default zone and always give the UTC day number.
				assertEquals(Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_YEAR), NativeUtil.UTCDayOfYear());
			}
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void convertsStringsAndNumbers() {
		// Space becomes "%20" and "+" becomes "%2B", unlike form encoding. "é" is written as its
		// two UTF-8 bytes, C3 A9.
		assertEquals("a%20b%2Bc%2F%C3%A9", NativeUtil.EncodeString("a b+c/\u00e9"));
		// Decoding keeps a literal "+" as a plus sign, not a space.
		assertEquals("a b+c/\u00e9", NativeUtil.DecodeString("a%20b+c%2F%C3%A9"));
		// Digests come back as upper-case hex.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", NativeUtil.Md5("abc"));
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", NativeUtil.Sha1("abc"));
		// The match is case-insensitive and must cover the whole string, so the partial match
		// "ell" in "hello" is false.
		assertTrue(NativeUtil.RegexMatch("h.llo", "HELLO"));
		assertFalse(NativeUtil.RegexMatch("ell", "hello"));
		// A fraction is truncated, and a non-number gives 0. 4294967295 (2³² − 1) wraps to −1 in a
		// 32-bit int.
		assertEquals(3, NativeUtil.StrToInt("3.9"));
		assertEquals(-1, NativeUtil.StrToInt("4294967295"));
		assertEquals(0, NativeUtil.StrToInt("x"));
		// "62" in base 62 is written "10". Empty input stays empty.
		assertEquals("10", NativeUtil.ToStr62("62"));
		assertEquals("", NativeUtil.ToStr62(""));
		// The first argument is the low 32 bits, read as unsigned, and the second is the high
		// word. 0xFFFFFFFF + 1 × 2³² = 8589934591.
		assertEquals("8589934591", NativeUtil.Flag64ToString(-1, 1));
		int[] bits = NativeUtil.Int64StringToBitArray("5");
		// Index i holds bit i: 5 is binary 101, so bits[2] is 1 and bits[1] is 0.
		assertEquals(1, bits[2]);
		assertEquals(0, bits[1]);
		// 8589934592 is 2³², so bit 33 counts from 1 here. Bit 1 of 5 is 0, and setting it gives
		// 7.
		assertTrue(NativeUtil.IsBitSet("8589934592", 33));
		assertFalse(NativeUtil.IsBitSet("5", 1));
		assertEquals("7", NativeUtil.SetBit("5", 1));
		assertEquals(-16, NativeUtil.Lsl(-8, 1));
		// Lsr is a logical shift: −8 is 0xFFFFFFF8, and shifting it right by 28 leaves 0xF, which
		// is 15.
		assertEquals(15, NativeUtil.Lsr(-8, 28));
	}
}
