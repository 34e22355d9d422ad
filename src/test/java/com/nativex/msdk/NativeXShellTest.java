/*
 * Runs the wall activity MVActivity and the plugin service MVService with Robolectric, each test
 * starting from an SDK initialized with an app id. wall builds the activity from an intent
 * carrying the unit id, the page URL in msg and styling extras, then idles the main looper so the
 * browser fragment is in place. Tests look that fragment up at android.R.id.primary and reach its
 * BrowserView and WebView to check the loaded URL, link handling and finishing. Setting the
 * disabled-SDKs property to the com.nativex prefix makes both the activity and the service end
 * themselves; switchSdkBackOn clears it after each test.
 */
package com.nativex.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.nativex.msdk.base.webview.BrowserView;
import com.nativex.msdk.base.webview.WebViewFragment;
import com.nativex.msdk.out.NativeXSDKFactory;
import com.nativex.msdk.pluginFramework.Themeable;
import com.nativex.msdk.shell.MVActivity;
import com.nativex.msdk.shell.MVService;
import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NativeXShellTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        // Initializes the SDK singleton with an app id before each test.
        NativeXSDKFactory.getNativeXSDK().init(Map.of("appId", "12345"), app);
    }

    @After
    public void switchSdkBackOn() {
        System.clearProperty(DexBridge.DISABLED_SDKS_PROPERTY);
    }

    private ActivityController<MVActivity> wall(String url) {
        // unit_id feeds the close broadcast's action name; wall_load_id is put here but, as a test
        // below shows, does not reach the fragment.
        Intent intent = new Intent(app, MVActivity.class).putExtra("unit_id", "42").putExtra("msg", url)
                .putExtra("wall_title_logo_id", 7).putExtra("wall_load_id", 0).putExtra("wall_title_background_color", 0xFF112233).putExtra("cancel_admob_audo_download_image", false);
        // setup() runs create, start and resume; idling lets posted fragment work complete before
        // the controller is returned.
        ActivityController<MVActivity> controller = Robolectric.buildActivity(MVActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void wallShowsTheBrowserFragmentAndAnnouncesItsClose() {
        ActivityController<MVActivity> controller = wall("https://example.com/offer");
        MVActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.primary);

        assertTrue(fragment instanceof WebViewFragment);
        assertEquals(7, fragment.getArguments().getInt("wall_title_logo_id"));
        // Only some extras are copied into the fragment's arguments.
        assertFalse(fragment.getArguments().containsKey("wall_load_id"));
        assertFalse(fragment.getArguments().getBoolean("cancel_admob_audo_download_image", true));
        assertEquals(0xFF112233, fragment.getArguments().getInt("wall_title_background_color"));
        WebView webView = ((BrowserView) fragment.getView()).getWebView();
        assertEquals("https://example.com/offer", shadowOf(webView).getLastLoadedUrl());

        // Recreation restores the fragment rather than adding a second one, so exactly one
        // remains.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());

        // Destroying sends a broadcast whose action is the package name followed by ".nativex_",
        // the unit id 42 and "_close".
        controller.pause().stop().destroy();
        Intent closed = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName() + ".nativex_42_close", closed.getAction());
    }

    @Test
    public void aNewUnitRebuildsTheWallWithTheNewIntentsPage() {
        ActivityController<MVActivity> controller = wall("https://host/offer?id=7");
        // The new intent arrives between pause and resume, as the platform delivers it; its unit
        // u2 differs from 42 and the wall is rebuilt to load the second page.
        controller.pause().newIntent(new Intent(app, MVActivity.class).putExtra("unit_id", "u2").putExtra("msg", "https://host/second")).resume();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.primary);
        assertEquals("https://host/second", shadowOf(((BrowserView) fragment.getView()).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void browserOpensClickedAddressesOutsideAndCloses() {
        MVActivity activity = wall("https://example.com/offer").get();
        BrowserView browser = (BrowserView) activity.getSupportFragmentManager().findFragmentById(android.R.id.primary).getView();
        WebView webView = browser.getWebView();

        // A market: address is handled without finishing the activity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details");
        assertFalse(activity.isFinishing());
        // A percent-encoded address is decoded, opened in an outside activity, and the wall then
        // finishes.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https%3A%2F%2Fexample.com%2Fgo");
        assertEquals("https://example.com/go", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        MVActivity other = wall("https://example.com/offer").get();
        BrowserView otherBrowser = (BrowserView) other.getSupportFragmentManager().findFragmentById(android.R.id.primary).getView();
        // The view tagged "exits" closes the wall.
        otherBrowser.findViewWithTag("exits").performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void wallFinishesWithoutAScreenOrWhenTheSdkIsOff() {
        // A missing page URL makes the wall finish at once.
        assertTrue(wall(null).get().isFinishing());
        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY, "com.nativex");
        assertTrue(wall("https://example.com/offer").get().isFinishing());
    }

    @Test
    public void pluginServiceForwardsItsLifecycleToThePlugin() {
        // startCommand(0, 1) passes flags 0 and start id 1; the delegate records the intent it
        // received as null.
        ServiceController<MVService> controller = Robolectric.buildService(MVService.class).create().startCommand(0, 1);
        controller.get().onBind(new Intent());
        controller.destroy();
        // The static delegate records each forwarded lifecycle call in order.
        assertEquals(List.of("onCreate", "onStartCommand null", "onBind", "onDestroy"), Themeable.delegate.getCalls());

        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY, "com.nativex");
        // Only create runs here; with the SDK off the service stops itself.
        MVService off = Robolectric.buildService(MVService.class).create().get();
        assertTrue(shadowOf(off).isStoppedBySelf());
    }
}
