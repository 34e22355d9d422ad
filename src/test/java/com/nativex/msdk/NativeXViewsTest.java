/*
 * Tests single views of the ad SDK on their own: the web toolbar and progress bar, the web views
 * and their plugin registry, the action bar, the video player, and the reward and rating views.
 * Each test builds its views on an activity created for that test instance. idleFor advances the
 * main looper's clock by a set time, which drives the progress animation and the player position.
 * layOut forces an exact size so drawing has real bounds, and imageOf reads the drawable resource
 * id an ImageView was given, so image state can be compared with R.drawable constants.
 */
package com.nativex.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nativex.msdk.base.webview.ProgressBar;
import com.nativex.msdk.base.webview.ToolBar;
import com.nativex.msdk.mvjscommon.base.ActionBar;
import com.nativex.msdk.mvjscommon.base.BaseWebView;
import com.nativex.msdk.mvjscommon.windvane.DefaultJsBridge;
import com.nativex.msdk.mvjscommon.windvane.WindVaneWebView;
import com.nativex.msdk.playercommon.PlayerListener;
import com.nativex.msdk.playercommon.PlayerView;
import com.nativex.msdk.reward.view.RoundProgressBar;
import com.nativex.msdk.reward.view.SoundImageView;
import com.nativex.msdk.reward.view.StarLevelView;
import com.solvelix.wordcross.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeXViewsTest {

    /**
     * A field initializer, so JUnit builds a new activity for each test method.
     */
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idleFor(long millis) {
        // Advances the shadow looper's clock and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void layOut(View view, int width, int height) {
        // EXACTLY specs make the view measure to exactly width by height, whatever it would ask
        // for itself.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static int imageOf(View view) {
        // Requires an ImageView whose drawable Robolectric recorded as created from a resource.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** A WindVane plugin for the registry. */
    public static class EchoPlugin {
        public final Context context;

        public EchoPlugin(Context context) {
            this.context = context;
        }
    }

    @Test
    public void toolBarItemsAnswerClicksByTag() {
        ToolBar toolBar = new ToolBar(context);
        List<Object> clicked = new ArrayList<>();
        toolBar.setOnItemClickListener(item -> clicked.add(item.getTag()));

        // The toolbar creates four items, each found by its tag; the listener gets the clicked
        // item, and the test records that item's tag.
        assertEquals(4, toolBar.getChildCount());
        assertEquals(R.drawable.nativex_cm_refresh, imageOf(toolBar.getItem("refresh")));
        toolBar.getItem("refresh").performClick();
        toolBar.getItem("backward").performClick();
        assertEquals(List.of("refresh", "backward"), clicked);
    }

    @Test
    @Config(instrumentedPackages = "com.nativex.msdk.base.webview") // its clock follows the looper's
    public void progressBarAdvancesThenSlidesOffAndHides() {
        ProgressBar bar = new ProgressBar(context);
        bar.initResource(false);
        // Sized 1000 by 6 to match the bitmap canvas it is drawn into, since progress is read
        // after each draw.
        layOut(bar, 1000, 6);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 6, Bitmap.Config.ARGB_8888));
        bar.setVisible(true);
        // After state 5 and one second the bar reaches about 0.4.
        bar.setProgressState(5);
        idleFor(1000);
        bar.draw(canvas);
        assertEquals(.4f, bar.getProgress(), .01f);

        // State 6 carries it to 0.95 within the next second, checked with a tighter tolerance.
        bar.setProgressState(6);
        idleFor(1000);
        bar.draw(canvas);
        assertEquals(.95f, bar.getProgress(), .0001f);

        // After state 8 the bar is still visible at 300 ms and invisible by 600 ms.
        bar.setProgressState(8);
        idleFor(300);
        bar.draw(canvas);
        assertEquals(View.VISIBLE, bar.getVisibility());
        idleFor(300);
        bar.draw(canvas);
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void webViewsAreSetUpAndFilterAddresses() {
        BaseWebView base = new BaseWebView(context);
        assertTrue(base.getSettings().getJavaScriptEnabled());
        assertTrue(base.getSettings().getDomStorageEnabled());
        // When the filter returns true the client overrides the load, so that address is not
        // loaded; false lets the load go on.
        base.setFilter(url -> url.contains("blocked"));
        assertTrue(base.mWebViewClient.shouldOverrideUrlLoading(base, "https://blocked.example"));
        assertFalse(base.mWebViewClient.shouldOverrideUrlLoading(base, "https://example.com"));

        WindVaneWebView windVane = new WindVaneWebView(context);
        // The WindVane suffix is appended to the default user agent.
        assertTrue(windVane.getSettings().getUserAgentString().endsWith(" WindVane/3.0.1"));
        assertTrue(windVane.getJsBridge() instanceof DefaultJsBridge);
        // The plugin is then looked up by the name EchoPlugin, and a second lookup returns the
        // same instance.
        windVane.registerWindVanePlugin(EchoPlugin.class);
        EchoPlugin plugin = (EchoPlugin) windVane.getJsObject("EchoPlugin");
        assertSame(context, plugin.context);
        assertSame(plugin, windVane.getJsObject("EchoPlugin"));
        windVane.setObject("payload");
        assertEquals("payload", windVane.getObject());
    }

    @Test
    public void actionBarAddsAndRemovesItems() {
        ActionBar bar = new ActionBar(context);
        View first = new View(context);
        ActionBar.ActionItem firstItem = () -> first;
        ActionBar.ActionItem secondItem = () -> new View(context);
        bar.addAction(firstItem);
        // The second item is inserted at index 0.
        bar.addAction(secondItem, 0);
        WebView webView = new WebView(context);
        bar.setWebView(webView);

        assertEquals(2, bar.getActionCount());
        // The first item's view sits under the bar at child 1, then child 0 twice.
        assertSame(first, ((ViewGroup) ((ViewGroup) bar.getChildAt(1)).getChildAt(0)).getChildAt(0));
        assertSame(webView, bar.getWebView());
        // Removing the same item twice returns true and then false.
        assertTrue(bar.removeAction(firstItem));
        assertFalse(bar.removeAction(firstItem));
        assertEquals(1, bar.getActionCount());
        bar.removeAllActions();
        assertEquals(0, bar.getActionCount());
    }

    @Test
    public void playerViewPlaysAndPausesWhileItsSurfaceIsGone() {
        String url = "https://example.com/video.mp4";
        // Registers a 10000 ms clip with no preparation delay at this URL, so the player reports
        // that duration when playback starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        PlayerView player = new PlayerView(context);
        LinearLayout container = player.findViewById(R.id.nativex_playercommon_ll_sur_container);
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        List<String> heard = new ArrayList<>();
        PlayerListener listener = new PlayerListener() {
            public void onPlayStarted(int allDuration) { heard.add("started " + allDuration); }
            public void onPlayProgress(int position, int repeatCount) { }
            public void onPlayCompleted() { heard.add("completed"); }
            public void onPlayError(String error) { heard.add("error"); }
            public void OnBufferingStar(String message) { }
            public void OnBufferingEnd() { }
            public void onPlaySetDataSourceError(String error) { heard.add("bad source"); }
        };

        // An empty URL is rejected before any playback.
        assertFalse(player.initVFPData("", null, listener));
        assertTrue(player.initVFPData(url, null, listener));
        player.playVideo(0);
        idleFor(1000);
        assertEquals(List.of("started 10000"), heard);
        // The position follows the advanced clock to within 50 ms.
        assertEquals(1000, player.getCurPosition(), 50);

        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Destroying the surface pauses playback: another second of idle time leaves the position
        // near 1000.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        idleFor(1000);
        assertEquals(1000, player.getCurPosition(), 50);
        // A surface change resumes from there, so half a second later the position reads about
        // 1500.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceChanged(holder, 0, 10, 10);
        idleFor(500);
        assertEquals(1500, player.getCurPosition(), 50);
    }

    @Test
    public void rewardViewsShowTheirState() {
        RoundProgressBar round = new RoundProgressBar(context);
        // A negative max is refused.
        assertThrows(IllegalArgumentException.class, () -> round.setMax(-1));
        round.setProgress(150);
        // Progress above the limit is clamped, so 150 reads back as 100.
        assertEquals(100, round.getProgress());
        layOut(round, 100, 100);
        // Drawing after a real layout checks that drawing completes without throwing.
        round.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        StarLevelView star = new StarLevelView(context);
        // Each state shows its own drawable.
        star.setState(true);
        assertEquals(R.drawable.nativex_wall_star_sel, imageOf(star));
        star.setState(false);
        assertEquals(R.drawable.nativex_wall_star_nor, imageOf(star));

        SoundImageView sound = new SoundImageView(context);
        // Turning sound off flips the status and shows the closed-sound image.
        sound.setSoundStatus(false);
        assertFalse(sound.getStatus());
        assertEquals(R.drawable.nativex_reward_sound_close, imageOf(sound));
    }

    private List<Integer> stars(double score) {
        // Uses the videocommon StarLevelView, a different class from the reward one above, which
        // lays out one image per star.
        com.nativex.msdk.videocommon.view.StarLevelView row = new com.nativex.msdk.videocommon.view.StarLevelView(context);
        row.initScore(score);
        List<Integer> images = new ArrayList<>();
        // Collects each child's resource id in order, so the list reads star by star.
        for (int i = 0; i < row.getChildCount(); i++) images.add(imageOf(row.getChildAt(i)));
        return images;
    }

    @Test
    public void ratingRowRoundsToHalfStars() {
        int full = R.drawable.nativex_video_common_full_star;
        int half = R.drawable.nativex_video_common_half_star;
        int empty = R.drawable.nativex_video_common_full_while_star;
        // 3.5 gives three full stars, one half and one empty.
        assertEquals(List.of(full, full, full, half, empty), stars(3.5));
        // 3.7 gives a fourth full star rather than a half, while 4.5 gets a half fifth star.
        assertEquals(List.of(full, full, full, full, empty), stars(3.7));
        assertEquals(List.of(full, full, full, full, half), stars(4.5));
        // 4.7 fills all five stars.
        assertEquals(List.of(full, full, full, full, full), stars(4.7));
    }
}
