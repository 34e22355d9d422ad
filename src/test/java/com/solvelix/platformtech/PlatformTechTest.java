/*
 * Runs the platform plugins' entry points inside a MonkeyGame activity under Robolectric. It
 * checks device info, the cached vendor id, ID-token sign-in, age data read from a content
 * provider, and destroying then reloading an interstitial. Callbacks append to one shared outcomes
 * list, and asynchronous calls are awaited by pumping the main looper until enough outcomes
 * appear. The after-hook signs CredentialProviderPlayServicesImpl out and clears the cached app
 * set id, so no test inherits another's state.
 */
package com.solvelix.platformtech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.applovin.mediation.unity.MaxUnityPlugin;

import com.solvelix.platformtech.amazon.agedata.PTAmazonAgeDataUnityPlugin;
import com.solvelix.platformtech.google.GoogleSignInAndroid;
import com.solvelix.platformtech.google.GoogleSignInAndroidCallback;
import com.solvelix.platformtech.maxads.extensions.MaxAdsExtensions;
import com.solvelix.wordscapesunity.MonkeyGame;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTechTest {
	private static final String CLIENT_ID = "1234-abc.apps.googleusercontent.com";

	private Activity game;
	private final List<String> outcomes = new ArrayList<>();

	@Before
	public void startUnity() {
		// setup drives the activity through its full start-up lifecycle before each test.
		game = Robolectric.buildActivity(MonkeyGame.class).setup().get();
	}

	@After
	public void reset() {
		CredentialProviderPlayServicesImpl.signOut();
		DeviceUtilities.setCachedAppSetId(null);
	}

	/**
	 * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, so it gives
	 * up after about five seconds plus idle time. It never fails by itself and leaves that to the
	 * asserts that follow.
	 */
	private void awaitOutcomes(int count) throws InterruptedException {
		for (int i = 0; i < 500 && outcomes.size() < count; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp-xhdpi")
	public void readsDeviceInfo() {
		// Initiating and installing packages differ, as do the operator and SIM names below, so a
		// getter reading the wrong field would fail.
		shadowOf(game.getPackageManager()).setInstallSourceInfo(game.getPackageName(), "com.android.chrome", "com.android.vending");
		TelephonyManager telephony = game.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setNetworkOperatorName("Roaming Net");
		shadowOf(telephony).setSimOperatorName("Home Mobile");
		shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);

		assertEquals("com.android.vending", DeviceUtilities.getInstallingPackageName());
		assertEquals("com.android.chrome", DeviceUtilities.getInitiatingPackageName());
		assertEquals("Roaming Net", DeviceUtilities.getNetworkOperatorName());
		assertEquals("Home Mobile", DeviceUtilities.getSimOperatorName());
		assertEquals(TelephonyManager.DATA_CONNECTED, DeviceUtilities.getCellularConnectionState());
		// The qualifiers give xhdpi, a density of 2, and a 400 by 800 dp screen; width and height
		// allow half a dp of rounding.
		assertEquals(2f, DeviceUtilities.getScreenDensity(), 0f);
		assertEquals(400f, DeviceUtilities.getWidthDp(), 0.5f);
		assertEquals(800f, DeviceUtilities.getHeightDp(), 0.5f);
	}

	private final DeviceUtilities.VendorIdCallback vendorIds = new DeviceUtilities.VendorIdCallback() {
		@Override public void onSuccess(String vendorId) { outcomes.add("id " + vendorId); }
		@Override public void onFailure(String errorMessage) { outcomes.add("failed " + errorMessage); }
	};

	@Test
	public void answersTheAppSetIdOnceFetchedFromTheCache() throws Exception {
		DeviceUtilities.getDeviceVendorIdAsync(vendorIds);
		awaitOutcomes(1);
		// 36 characters of lower-case hex and dashes, the length of a UUID string.
		assertTrue(outcomes.get(0), outcomes.get(0).matches("id [0-9a-f-]{36}"));

		// There is no wait here: the cached id must come back before the call returns.
		DeviceUtilities.getDeviceVendorIdAsync(vendorIds);
		assertEquals(outcomes.get(0), outcomes.get(1));

		DeviceUtilities.setCachedAppSetId(null);
		UnityPlayer.currentActivity = null;
		DeviceUtilities.getDeviceVendorIdAsync(vendorIds);
		// With the cache cleared and UnityPlayer.currentActivity null, the call fails at once with
		// this message.
		assertEquals("failed Unity context is null", outcomes.get(2));
	}

	private final GoogleSignInAndroidCallback signIns = new GoogleSignInAndroidCallback() {
		@Override public void OnSuccess(String accountId, String idToken) { outcomes.add(accountId + " " + idToken); }
		@Override public void OnUserCanceled() { outcomes.add("canceled"); }
		@Override public void OnFailure(String reason) { outcomes.add("failed " + reason); }
	};

	@Test
	public void signsInWithAGoogleIdTokenOnlyWhenAnAccountIsChosen() throws Exception {
		// Robolectric's platform Credential Manager has no provider behind it and never answers: go without it.
		ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
		// With no account signed in, the flow ends as a cancel rather than a failure.
		GoogleSignInAndroid.SignIn(CLIENT_ID, signIns);
		awaitOutcomes(1);
		assertEquals("canceled", outcomes.get(0));

		// An empty client id is rejected synchronously.
		GoogleSignInAndroid.SignIn("", signIns);
		assertEquals("failed serverClientId should not be empty", outcomes.get(1));

		CredentialProviderPlayServicesImpl.signIn("109876543210", "player@example.com");
		GoogleSignInAndroid.SignIn(CLIENT_ID, signIns);
		awaitOutcomes(3);
		// The success outcome is the account id, a space, then the token.
		String[] success = outcomes.get(2).split(" ");
		assertEquals("109876543210", success[0]);
		// The token's middle dot-separated part is base64url JSON, and its aud claim must equal
		// the client id passed to SignIn.
		JSONObject claims = new JSONObject(new String(Base64.decode(success[1].split("\\.")[1], Base64.URL_SAFE), "UTF-8"));
		assertEquals(CLIENT_ID, claims.getString("aud"));
	}

	/** The Amazon Appstore's age-data provider as a test sets it up. */
	public static class AgeDataProvider extends ContentProvider {
		/**
		 * Static so the test can swap the cursor after setupContentProvider has created the
		 * provider.
		 */
		static MatrixCursor answer;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return answer; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private final PTAmazonAgeDataUnityPlugin.IGetUserAgeDataCallback ageData = new PTAmazonAgeDataUnityPlugin.IGetUserAgeDataCallback() {
		@Override public void onSuccess(String responseJson) { outcomes.add(responseJson); }
		@Override public void onFailure(String errorMessage) { outcomes.add("failed " + errorMessage); }
		@Override public void onCancel() { outcomes.add("canceled"); }
	};

	@Test
	public void readsAmazonAgeDataFromTheAppstoreProvider() throws Exception {
		// Registered under the amzn_appstore authority, where the plugin's query is expected to
		// land.
		Robolectric.setupContentProvider(AgeDataProvider.class, "amzn_appstore");
		AgeDataProvider.answer = new MatrixCursor(new String[] {"responseStatus", "userStatus", "ageLower", "ageUpper", "userId", "mostRecentApprovalDate"});
		// The row's columns come back under capitalised keys, and the empty user id comes back as
		// JSON null.
		AgeDataProvider.answer.addRow(new Object[] {"SUCCESS", "SUPERVISED", 13, 15, "", "2025-01-02T03:04:05Z"});
		PTAmazonAgeDataUnityPlugin.getUserAgeData(ageData);
		awaitOutcomes(1);

		JSONObject data = new JSONObject(outcomes.get(0));
		assertEquals("SUPERVISED", data.getString("UserStatus"));
		assertEquals(13, data.getInt("AgeLower"));
		assertEquals(15, data.getInt("AgeUpper"));
		assertTrue(data.isNull("UserId"));
		assertEquals("2025-01-02T03:04:05Z", data.getString("MostRecentApprovalDate"));

		// A cursor with a status column but no rows makes the plugin report this failure.
		AgeDataProvider.answer = new MatrixCursor(new String[] {"responseStatus"});
		PTAmazonAgeDataUnityPlugin.getUserAgeData(ageData);
		awaitOutcomes(2);
		assertEquals("failed No data returned from Amazon GetUserAgeData API", outcomes.get(1));
	}

	@Test
	public void destroysAUnityInterstitialSoThatItMustLoadAgain() {
		MaxUnityPlugin.LoadInterstitial("inter-unit");
		// Idling the main looper lets the load finish so the unit reports ready.
		ShadowLooper.idleMainLooper();
		assertTrue(MaxUnityPlugin.IsInterstitialReady("inter-unit"));

		// Destroying clears readiness, and only a fresh load makes the unit ready again.
		MaxAdsExtensions.DestroyAd("inter-unit");
		assertFalse(MaxUnityPlugin.IsInterstitialReady("inter-unit"));

		MaxUnityPlugin.LoadInterstitial("inter-unit");
		ShadowLooper.idleMainLooper();
		assertTrue(MaxUnityPlugin.IsInterstitialReady("inter-unit"));
	}
}
