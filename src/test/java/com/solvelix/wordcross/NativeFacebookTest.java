/*
 * Robolectric tests that drive NativeFacebook's static entry points against a set-up MonkeyGame
 * activity and compare the exact strings it reports in bb_facebook.calls. Before each test the
 * setup clears the static state the other classes hold (recorded calls, current access token,
 * signed-in device account and graph responses) and then calls NativeFacebook.Create. Results are
 * only checked after the main looper has run, so each test makes its calls, then idles before
 * asserting. Dialog answers go through answerLatestDialog, which idles as well.
 */
package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeFacebookTest {
	/**
	 * Built from a token string, the app id also passed to Create, and a user id. The expected
	 * calls show "token-42" reported as the token and "42" used as the user id and graph key.
	 */
	private static final AccessToken ANN = new AccessToken("token-42", "fb-app", "42");

	private MonkeyGame game;

	@Before
	public void createFacebook() {
		// setup takes the activity through create, start and resume, so it is already resumed when
		// NativeFacebook.Create runs.
		game = Robolectric.buildActivity(MonkeyGame.class).setup().get();
		bb_facebook.calls.clear();
		// Starting signed out means only tests that set this token take the signed-in login, graph
		// and share paths.
		AccessToken.setCurrentAccessToken(null);
		LoginManager.deviceAccount = null;
		GraphRequest.graph.clear();
		NativeFacebook.Create("fb-app", "", 64, false, true);
	}

	private static void idle() {
		// Runs the tasks now due on the main looper, which is where these tests expect the
		// Facebook results and dialog callbacks to be delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answerLatestDialog(int button) {
		// Clicks the given button on the newest AlertDialog, then idles so the answer can reach
		// bb_facebook.calls or the post status.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void createForwardsActivityResultsUntilDestroyed() {
		assertTrue(NativeFacebook.Loaded());
		// This is the request code for login results. A cancelled result for it is expected to
		// come out as a login error, followed by an empty token and an empty user id.
		int login = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
		game.onActivityResult(login, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("LoginError:0,0,0,", "AccessToken:", "UserId:"), bb_facebook.calls);

		// After Destroy the same result is no longer forwarded, so the call count stays at three.
		NativeFacebook.Destroy();
		game.onActivityResult(login, Activity.RESULT_CANCELED, null);
		assertFalse(NativeFacebook.Loaded());
		assertEquals(3, bb_facebook.calls.size());
	}

	@Test
	public void loginIsCancelledUntilAnAccountIsSignedInThenReportsTheProfile() throws Exception {
		// With no device account, login ends the same way as a cancelled result, and no session is
		// cached.
		NativeFacebook.Login(true);
		idle();
		assertEquals(List.of("LoginError:0,0,0,", "AccessToken:", "UserId:"), bb_facebook.calls);
		assertFalse(NativeFacebook.Cached());

		bb_facebook.calls.clear();
		LoginManager.deviceAccount = ANN;
		// The profile the graph returns for user "42". Its is_silhouette value of false is
		// expected to be reported as 0.
		GraphRequest.graph.put("42", new JSONObject("{id:'42',name:'Ann Lee',first_name:'Ann',last_name:'Lee',email:'ann@example.com',"
				+ "picture:{data:{url:'https://pics/42',is_silhouette:false}}}"));
		NativeFacebook.Login(false);
		idle();

		// The profile fields come out in a fixed order, between the login error line and the token
		// and user id lines.
		assertEquals(List.of("LoginError:0,0,0,", "Field:name=Ann Lee", "Field:first_name=Ann", "Field:last_name=Lee", "Field:email=ann@example.com",
				"Field:picture_url=https://pics/42", "Field:is_silhouette=0", "AccessToken:token-42", "UserId:42"), bb_facebook.calls);
		assertTrue(NativeFacebook.Cached());
		assertFalse(NativeFacebook.Updating());
		// After Logout, GetToken is expected to give an empty string.
		NativeFacebook.Logout();
		assertEquals("", NativeFacebook.GetToken());
	}

	@Test
	public void friendsAndRequestsComeFromTheGraph() throws Exception {
		AccessToken.setCurrentAccessToken(ANN);
		// The second friend has no picture. GetFriends(1) is expected to report only the first
		// friend, with the quotes in that friend's name escaped in the JSON.
		GraphRequest.graph.put("42/friends", new JSONObject("{data:[{id:'7',name:'Bo \"B\" Ng',first_name:'Bo',last_name:'Ng',picture:{data:{url:'https://pics/7'}}},"
				+ "{id:'8',name:'Cy Ox',first_name:'Cy',last_name:'Ox'}]}"));
		// Request r2 has no sender and is expected to be left out of the Requests list.
		GraphRequest.graph.put("42/apprequests", new JSONObject("{data:[{id:'r1',from:{id:'7',name:'Bo'},message:'A life',data:'life'},{id:'r2',message:'no sender'}]}"));
		NativeFacebook.GetFriends(1);
		NativeFacebook.GetInvitableFriends(10);
		// Once the looper is idled, the delete is expected to have taken effect before the second
		// GetRequests, which then reports an empty list.
		NativeFacebook.GetRequests();
		NativeFacebook.DeleteRequest("r1");
		NativeFacebook.GetRequests();
		idle();

		assertEquals(List.of("Friends:[{\"uid\":\"7\",\"nm\":\"Bo \\\"B\\\" Ng\",\"fn\":\"Bo\",\"ln\":\"Ng\",\"pu\":\"https://pics/7\"}]",
				"InvitableFriends:[]",
				"Requests:[{\"rid\":\"r1\",\"uid\":\"7\",\"nm\":\"Bo\",\"ms\":\"A life\",\"dt\":\"life\"}]",
				"Requests:[]"), bb_facebook.calls);
	}

	@Test
	public void requestsAndInvitesReportTheDialogsAnswer() {
		AccessToken.setCurrentAccessToken(ANN);
		// After a positive answer, the recipients "7,8" are expected back as [7, 8], preceded by a
		// numeric request id. That id is not fixed, which is why the assertion below uses a regex.
		NativeFacebook.SendRequest("7,8", "Lives", "Have a life", "life", "send", "");
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		NativeFacebook.ShowInviteDialog("Join me", "Play with me");
		// Declining the invite dialog gives an empty request id and an empty recipient list.
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);

		assertEquals(2, bb_facebook.calls.size());
		assertTrue(bb_facebook.calls.get(0), bb_facebook.calls.get(0).matches("SendResponse:\\d+,\\[7, 8\\],-1,"));
		assertEquals("SendResponse:,[],-1,", bb_facebook.calls.get(1));
	}

	@Test
	public void sharesUseTheWebDialogUnlessTheFacebookAppIsInstalled() {
		// A 2 by 2 image needs 4 pixels. With no access token the share fails at once and no
		// update starts.
		NativeFacebook.ShareImage(new int[4], 2, 2);
		assertFalse(NativeFacebook.Updating());
		assertEquals(NativeFacebook.cPostError, NativeFacebook.GetLastPostStatus());
		NativeFacebook.ShareLink("https://example.com/puzzle");
		assertFalse(NativeFacebook.Updating());

		// When signed in without the Facebook app installed, the share goes through the web dialog
		// and waits until the dialog is answered.
		AccessToken.setCurrentAccessToken(ANN);
		NativeFacebook.ShareImage(new int[4], 2, 2);
		assertEquals(NativeFacebook.cPostWaiting, NativeFacebook.GetLastPostStatus());
		assertEquals("Share on facebook.com", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(NativeFacebook.cPostSuccess, NativeFacebook.GetLastPostStatus());

		// Installing a package named com.facebook.katana in the shadow package manager switches
		// shares to the app dialog.
		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		facebookApp.applicationInfo = new ApplicationInfo();
		facebookApp.applicationInfo.packageName = facebookApp.packageName;
		shadowOf(game.getPackageManager()).installPackage(facebookApp);
		NativeFacebook.ShareImage(new int[4], 2, 2);
		assertEquals("Share with Facebook", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(NativeFacebook.cPostCancelled, NativeFacebook.GetLastPostStatus());

		// A link share stays updating while its dialog is open and stops once the dialog is
		// answered. The dialog message is the shared link.
		NativeFacebook.ShareLink("https://example.com/puzzle");
		assertTrue(NativeFacebook.Updating());
		assertEquals("https://example.com/puzzle", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertFalse(NativeFacebook.Updating());
	}

	@Test
	public void inviterDataComesFromTheDeferredAppLink() throws Exception {
		Bundle arguments = new Bundle();
		arguments.putString("level", "5");
		// The deferred link carries a target URI, a ref, a promotion code and an argument bundle,
		// with null referer data.
		AppLinkData.deferred = new AppLinkData(Uri.parse("wordcross://invite?from=42"), "invite", "PROMO5", arguments, null);
		NativeFacebook.FetchInviterData();
		idle();

		// Each field comes back under its own JSON key. The bundle is compared through its
		// toString text, and the null referer data comes back as an empty string.
		JSONObject inviter = new JSONObject(NativeFacebook.GetInviterData());
		assertEquals("wordcross://invite?from=42", inviter.getString("targetUri"));
		assertEquals("invite", inviter.getString("ref"));
		assertEquals("PROMO5", inviter.getString("promotionCode"));
		assertEquals(arguments.toString(), inviter.getString("argumentBundle"));
		assertEquals("", inviter.getString("refererData"));
	}
}
