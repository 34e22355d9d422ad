/*
 * Drives the native-ad stack under Robolectric. It covers a component bundle built from a stub
 * adapter, the video view and its event log, and the controller that parses ad JSON, downloads
 * assets from a local HTTP server and prepares post-event experiences. Tests move the main
 * looper's clock with idleFor so that posted visibility checks and playback progress run, then
 * read the recorded event lists.
 */
package com.pelvatix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.iab.omid.library.oath.adsession.video.VideoEvents;
import com.pelvatix.ads.nativeplacement.NativeAd;
import com.pelvatix.ads.nativeplacement.NativeAdAdapter;
import com.pelvatix.ads.nativeplacement.NativeComponentBundle;
import com.pelvatix.ads.nativeplacement.VASDisplayMediaView;
import com.pelvatix.ads.nativeplacement.VASTextView;
import com.pelvatix.ads.nativeverizonnativeadapter.VerizonVideoView;
import com.pelvatix.ads.verizonnativecontroller.VerizonNativeController;
import com.pelvatix.ads.verizonnativecontroller.VerizonNativeControllerPlugin;
import com.pelvatix.ads.videoplayer.VideoView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PelvatixNativeTest {

    /**
     * JUnit creates a new test instance per test method, so each test attaches views to its own
     * freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs every task posted to the main looper whose time falls within the next millis; without
     * it no visibility or progress callback fires.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Serves a title text and an image view from a fixed JSON. */
    static class Adapter implements NativeAdAdapter {
        public JSONObject getJSON(NativeComponentBundle bundle) { return new JSONObject(); }
        public JSONObject getJSON(NativeComponentBundle bundle, String id) { return null; }
        /**
         * Both ids are listed, but each getter answers only for the id of its own kind, so asking
         * for the title as display media yields null.
         */
        public Set<String> getComponentIds(NativeComponentBundle bundle) { return Set.of("title", "image"); }
        public VASTextView getText(NativeComponentBundle bundle, Context context, String id) {
            return "title".equals(id) ? new VASTextView(context) : null;
        }
        public VASDisplayMediaView getDisplayMedia(NativeComponentBundle bundle, Context context, String id) {
            return "image".equals(id) ? new VASDisplayMediaView(context) : null;
        }
        public NativeComponentBundle getBundle(NativeComponentBundle bundle, String id) { return null; }
    }

    @Test
    public void bundleFiresTheImpressionOnceEveryRequiredComponentIsSeen() {
        NativeAd ad = new NativeAd(new AdSession(new Adapter()), 50, List.of("title", "image"));
        NativeComponentBundle bundle = ad.getComponentBundle();
        VASTextView title = bundle.getText(activity, "title");
        VASDisplayMediaView image = bundle.getDisplayMedia(activity, "image");
        // A second lookup of the same id must return the very same view, although the adapter
        // builds a new one per call, so the bundle keeps what it got the first time.
        assertSame(title, bundle.getText(activity, "title"));
        // The adapter's null for a type mismatch reaches the caller unchanged.
        assertNull(bundle.getDisplayMedia(activity, "title"));
        assertEquals(Set.of("title", "image"), bundle.getComponentIds());

        LinearLayout layout = new LinearLayout(activity);
        layout.addView(title, 200, 50);
        activity.setContentView(layout);
        // With only the title shown for 100 ms the ad reports viewable but no impression yet,
        // since the required image is still detached.
        idleFor(100);
        assertEquals(List.of("viewable"), ad.getEvents());
        layout.addView(image, 200, 100);
        idleFor(100);
        // Attaching the image completes the required set, so the next idle appends impression
        // after viewable.
        assertEquals(List.of("viewable", "impression"), ad.getEvents());

        // Release detaches every view the bundle handed out, which leaves the test's layout empty.
        bundle.release();
        assertNull(title.getParent());
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void videoViewPlaysWhenSeenAndReportsQuartiles() throws Exception {
        // An empty temp file is enough, since the shadow media player answers from the info
        // registered next: 4000 ms long with no preparation delay.
        File asset = File.createTempFile("video", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(asset)), new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoEvents events = new VideoEvents();
        VerizonVideoView video = new VerizonVideoView(activity, 300, 200, true, events);
        video.loadAsset(asset);
        activity.setContentView(video);
        // 5000 ms covers the whole 4000 ms clip, so playback runs through every quartile to
        // complete.
        idleFor(5000);

        // The view starts muted, and start carries the clip length followed by the current volume.
        assertEquals(List.of("volumeChange 0.0", "loaded STANDALONE skippable", "start 4000.0 0.0", "firstQuartile", "midpoint", "thirdQuartile",
                "complete"), events.getLog());
        assertEquals(View.VISIBLE, video.findViewWithTag("REPLAY_BUTTON").getVisibility());
        video.findViewWithTag("MUTE_UNMUTE_TOGGLE").performClick();
        video.findViewWithTag("REPLAY_BUTTON").performClick();
        // 1100 ms passes the 1000 ms first quartile of the 4000 ms clip but not the 2000 ms
        // midpoint.
        idleFor(1100);
        // Swapping the content view detaches the video, which the test expects to log pause.
        activity.setContentView(new View(activity));
        idleFor(100);
        // Indexes 7 to 10 skip the seven entries of the first run.
        assertEquals(List.of("volumeChange 1.0", "start 4000.0 1.0", "firstQuartile", "pause"), events.getLog().subList(7, 11));
        video.release();
    }

    @Test
    public void quartilesCountFromThePlayersLengthBeforeItIsStored() throws Exception {
        File asset = File.createTempFile("video", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(asset)), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The player is loaded and idled 10 ms so it is prepared and knows its 4000 ms length,
        // while the view under test is never given an asset.
        VideoView player = new VideoView(activity);
        player.load(Uri.fromFile(asset));
        idleFor(10);
        VideoEvents events = new VideoEvents();
        VerizonVideoView video = new VerizonVideoView(activity, 300, 200, false, events);

        // Progress is fed in by hand. 1500 of 4000 ms is 37.5%, past the first quartile. 2500 is
        // 62.5%, past the midpoint but short of the 3000 ms third quartile, so each call adds one
        // event computed from the player's length.
        video.onProgress(player, 1500);
        idleFor(10);
        video.onProgress(player, 2500);
        idleFor(10);
        assertEquals(List.of("volumeChange 0.0", "firstQuartile", "midpoint"), events.getLog());
    }

    @Test
    public void controllerDownloadsAssetsAndPreparesExperiences() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the asset URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.png", exchange -> {
            byte[] body = "png-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            new VerizonNativeControllerPlugin(activity);
            // Its prepare completes at once without error, so the pex1 experience named in the
            // JSON can be loaded.
            PEXRegistry.registerHandler("test/pex", new PEXHandler() {
                public void prepare(PEXPrepareListener listener, boolean cacheable, JSONObject data) { listener.onComplete(null); }
                public void execute(Context context, PEXHandlerListener listener, JSONObject parameters) { }
                public void release() { }
            });
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // extra is not in requiredComponents, and the server has no context for its URL, so it
            // answers 404.
            String json = "{\"adInfo\":{\"type\":\"inline\"},\"requiredComponents\":[\"title\",\"image\"],"
                    + "\"components\":{\"title\":{\"text\":\"Hi\"},\"image\":{\"url\":\"" + base + "/image.png\"},"
                    + "\"extra\":{\"url\":\"" + base + "/missing.png\"}},"
                    + "\"postEventExperiences\":[{\"id\":\"pex1\",\"cacheable\":false,\"contentType\":\"test/pex\",\"secret\":false}]}";
            VerizonNativeController controller = new VerizonNativeController();
            assertTrue(VerizonNativeController.accepts(new AdContent(json)));
            // Replacing image with video only in the required list names a component the JSON
            // lacks, and prepare fails with code -7; the unaltered JSON prepares with a null
            // result.
            assertEquals(-7, controller.prepare(new AdContent(json.replace("\"image\"]", "\"video\"]"))).getErrorCode());
            assertNull(controller.prepare(new AdContent(json)));
            assertEquals("inline", controller.getAdType());

            // Callbacks are handed over through a blocking queue polled with a timeout, so the
            // test waits however they arrive.
            BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);
            VerizonNativeController.LoadResourcesListener listener = error -> results.add(error == null ? "ok" : error.getErrorCode());
            // Two loads start back to back, and the test expects code -4 to arrive before the
            // success.
            controller.loadResources(false, 5000, listener);
            controller.loadResources(false, 5000, listener);
            assertEquals(-4, results.poll(5, TimeUnit.SECONDS));
            // Success comes even though the extra URL cannot be fetched.
            assertEquals("ok", results.poll(5, TimeUnit.SECONDS));
            // The image component's JSON gains an asset entry holding the local path of the
            // downloaded file, whose bytes match what the server sent.
            File image = new File(controller.getComponentJSON(null, "image").getString("asset"));
            assertEquals("png-bytes", new String(Files.readAllBytes(image.toPath()), StandardCharsets.UTF_8));
            assertNotNull(controller.getLoadedPostEventExperience("pex1"));

            // After release a further load reports -5 and the directory that held the image is
            // deleted.
            controller.release();
            controller.loadResources(true, 0, listener);
            assertEquals(-5, results.poll(5, TimeUnit.SECONDS));
            assertFalse(image.getParentFile().exists());
        } finally {
            // Delay 0 stops the server at once, even when an assertion above failed.
            server.stop(0);
        }
    }
}
