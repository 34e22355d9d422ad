/*
 * Exercises the like and share buttons and the marketing content provider under Robolectric, on a
 * fresh activity built before each test. Tests switch parts of the SDK off by setting
 * DexBridge.DISABLED_SDKS_PROPERTY to a package prefix, then check how the widgets change.
 * enableEverySdk clears that system property after each test so the setting does not carry into
 * the next one. The seen list records click and callback events in order, and assertions compare
 * it with the exact expected sequence. The main looper is idled wherever posted work must finish
 * before an assertion reads its result.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.marketing.CodelessActivityLifecycleTracker;
import com.facebook.marketing.internal.MarketingInitProvider;
import com.facebook.marketing.internal.MarketingLogger;
import com.facebook.marketing.internal.RemoteConfigManager;
import com.facebook.share.DeviceShareDialog;
import com.facebook.share.internal.LikeButton;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.DeviceShareButton;
import com.safedk.android.internal.DexBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookWidgetsTest {
    private Activity activity;
    /**
     * Instance field, so JUnit's new instance per test starts it empty; listeners append to it so
     * the order of events can be asserted.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void createActivity() {
        // setup() drives the activity through create, start and resume, so views can be attached
        // and laid out in it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void enableEverySdk() {
        // Clearing leaves the property absent, which is the state every test starts from with all
        // widgets working.
        System.clearProperty(DexBridge.DISABLED_SDKS_PROPERTY);
    }

    /** The button's width once laid out in the activity. */
    private int shownWidth(View button) {
        // Attaches the button only on the first call; a later call on the same button keeps its
        // place and only lays it out again, as in the disabled-SDK check.
        if (button.getParent() == null) activity.setContentView(button, new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        button.requestLayout();
        // Runs the pending layout pass so getWidth reflects the button's current state rather than
        // an earlier measurement.
        shadowOf(Looper.getMainLooper()).idle();
        return button.getWidth();
    }

    @Test
    public void likeButtonShowsItsStateAndAnswersAClick() {
        // The second argument starts the button selected, which is why the first text read is
        // "Liked".
        LikeButton button = new LikeButton(activity, true);
        assertEquals("Liked", button.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable.
        assertNotNull(button.getCompoundDrawables()[0]);
        assertTrue(shownWidth(button) > 0);
        button.setOnClickListener(view -> seen.add("clicked"));
        button.performClick();
        assertEquals(List.of("clicked"), seen);
        // Deselecting swaps the text back to the unselected label.
        button.setSelected(false);
        assertEquals("Like", button.getText().toString());

        // Without its resources the button still changes state, with no text or icon.
        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY, "com.facebook.drawee");
        button.setSelected(true);
        assertEquals("", button.getText().toString());
        assertNull(button.getCompoundDrawables()[0]);

        // Disabling the whole com.facebook prefix makes the already attached button lay out to
        // zero width.
        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY, "com.facebook");
        assertEquals(0, shownWidth(button));
    }

    @Test
    public void shareButtonIsEnabledByALinkAndSharesItOnClick() {
        // Starts disabled because no share content has been set yet.
        DeviceShareButton button = new DeviceShareButton(activity);
        assertEquals("Share", button.getText().toString());
        assertTrue(shownWidth(button) > 0);
        assertFalse(button.isEnabled());
        // A photo content built with no photos leaves the button disabled, while the link content
        // with a content URL below enables it.
        button.setShareContent(new SharePhotoContent.Builder().build());
        assertFalse(button.isEnabled());
        button.setShareContent(new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://example.com/word")).build());
        assertTrue(button.isEnabled());

        // Each outcome appends a distinct word to seen, so the final assertion shows which
        // callback ran.
        FacebookCallback<DeviceShareDialog.Result> callback = new FacebookCallback<DeviceShareDialog.Result>() {
            public void onSuccess(DeviceShareDialog.Result result) {
                seen.add("shared");
            }

            public void onCancel() {
                seen.add("cancelled");
            }

            public void onError(FacebookException error) {
                seen.add("error");
            }
        };
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Registering through the CallbackManager lets the share result reach callback; no request
        // code is passed in this call.
        button.registerCallback(callbackManager, callback);
        // The custom click listener runs alongside the share flow: the expected sequence has
        // "clicked" before "shared".
        button.setOnClickListener(view -> seen.add("clicked"));
        button.performClick();
        // The click opens an AlertDialog whose message is the shared link's URL.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://example.com/word", shadowOf(dialog).getMessage().toString());
        // Pressing the positive button reports success once the main looper runs the posted
        // result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("clicked", "shared"), seen);

        // The share request code is reserved, so registering a callback with it explicitly is
        // refused with IllegalArgumentException.
        int reserved = CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode();
        assertThrows(IllegalArgumentException.class, () -> button.registerCallback(callbackManager, callback, reserved));
    }

    @Test
    public void marketingProviderStartsMarketing() throws Exception {
        // Reaches the package manager's stored ApplicationInfo so the meta-data set below is what
        // the SDK reads as its application id.
        ApplicationInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        app.metaData = new Bundle();
        app.metaData.putString("com.facebook.sdk.ApplicationId", "fb-app");
        // Pre-loads the graph response for this app id so the remote config fetched during
        // initialization has codeless events switched on.
        GraphRequest.graph.put("fb-app", new JSONObject("{codeless_events_enabled:true}"));
        // Static log shared across tests; cleared so the single expected entry is not preceded by
        // earlier ones.
        MarketingLogger.events.clear();
        // Tests share the SDK's state: set it up on this test's application, as an earlier test may have on its own.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());

        // Creating the provider starts marketing initialization; idling runs the posted work
        // before the log and remote config are checked.
        Robolectric.setupContentProvider(MarketingInitProvider.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("codeless initialized fb-app"), MarketingLogger.events);
        assertTrue(RemoteConfigManager.getRemoteConfig().getBoolean("codeless_events_enabled"));
        // An activity created after initialization is picked up by the lifecycle tracker as the
        // current activity.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(front, CodelessActivityLifecycleTracker.getCurrentActivity());
    }
}
