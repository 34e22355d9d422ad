/*
 * Tests the VAST video view against a local recording server that receives every tracking URL. ad
 * builds an 8-second ad whose impression, event, error and click URLs all point at that server.
 * Each test drives the view through its media-player callbacks, then checks which requests arrived
 * and which listener calls were heard.
 */
package com.smaato.soma.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.moat.analytics.mobile.sma.MoatAdEventType;
import com.moat.analytics.mobile.sma.MoatFactory;
import com.smaato.soma.ExpandedBannerActivity;
import com.smaato.soma.SOMA;
import com.smaato.soma.internal.extensions.Extension;
import com.smaato.soma.internal.vast.VASTAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import testserver.RecordingServer;

@RunWith(RobolectricTestRunner.class)
public class VASTViewTest {

    private RecordingServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private final VASTAdListener listener = new VASTAdListener() {
        public void onFirstQuartileCompleted() { heard.add("firstQuartile"); }
        public void onSecondQuartileCompleted() { heard.add("midpoint"); }
        public void onThirdQuartileCompleted() { heard.add("thirdQuartile"); }
        public void onRewardedVideoStarted() { heard.add("started"); }
        public void onRewardedVideoCompleted() { heard.add("completed"); }
        public void onWillOpenLandingPage() { heard.add("landingPage"); }
    };

    @Before
    public void startTrackingServer() throws Exception {
        // A fresh server per test keeps the requests counted by await from carrying over between
        // tests.
        server = new RecordingServer();
    }

    @After
    public void stopTrackingServer() {
        server.close();
    }

    private VASTAd ad() {
        VASTAd ad = new VASTAd();
        ad.videoURL = Uri.parse(server.url("/video.mp4"));
        ad.durationInSeconds = 8;
        ad.impressionTracker.add(server.url("/impression"));
        for (String event : new String[] {"start", "fullscreen", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            ad.trackingEvents.put(event, new Vector<>(List.of(server.url("/" + event))));
        }
        ad.errorUrls.add(server.url("/error"));
        ad.videoClickTracking.add(server.url("/click"));
        // The surrounding spaces let the landing-page test check that the URL is trimmed before
        // use.
        ad.videoClickThrough = " https://landing.example/offer ";
        return ad;
    }

    /**
     * Seeks, then idles the main looper one second so the view's progress checks run at the new
     * position.
     */
    private void playTo(VASTView view, int millis) {
        view.seekTo(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void setsUpThePlayerAndTracksEachEventOnce() throws Exception {
        SOMA.init(activity);
        VASTAd ad = ad();
        ad.extensions.add(new Extension("Moat", Map.of("level1", "smaato")));
        VASTView view = new VASTView(activity, ad, false, listener, 5, false, 3);
        int[] finished = {0};
        view.setOnVideoFinishedPlaying(() -> finished[0]++);

        assertEquals(5, view.getVideoSkipInterval());
        assertEquals(3, view.getAutoCloseDuration());
        assertFalse(view.isRewardedVideo());
        assertEquals(ad.videoURL.toString(), shadowOf(view).getVideoURIString());

        // onPrepared is called twice: the listener hears started twice, yet the start URL is
        // fetched only once.
        view.onPrepared(null);
        view.onPrepared(null);
        // With the 8 s duration, 2000, 4000 and 6000 ms fall exactly on the first quartile,
        // midpoint and third quartile.
        playTo(view, 2000);
        playTo(view, 4000);
        playTo(view, 6000);
        view.onCompletion(null);

        // await gathers seven requests and each of the seven events must be among them, so none
        // was sent twice.
        List<String> sent = server.await(7);
        assertEquals(7, sent.size());
        for (String event : new String[] {"impression", "start", "fullscreen", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            assertTrue(event, sent.contains("GET /" + event));
        }
        assertEquals(List.of("started", "started", "completed"), heard);
        assertEquals(1, finished[0]);
        // The extension's ids reach the tracker read back from the view, which logged only the
        // complete event.
        MoatFactory.Tracker moat = (MoatFactory.Tracker) VASTView.readNativeVideoTracker(view);
        assertEquals(Map.of("level1", "smaato"), moat.adIds);
        assertEquals(List.of(MoatAdEventType.AD_EVT_COMPLETE), moat.events);
    }

    @Test
    public void aTouchOpensTheLandingPageAndAnErrorNeedsNoFinishListener() throws Exception {
        VASTView view = new VASTView(activity, ad(), false, listener, 5, false, 3);

        // A touch, even with a null event, returns false and opens ExpandedBannerActivity on the
        // trimmed click-through URL.
        assertFalse(view.onTouch(view, null));
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandedBannerActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("https://landing.example/offer", landing.getStringExtra("string_url"));
        // The cache id in the intent must resolve to the view's own dispatcher, compared by
        // identity.
        assertTrue(view.getVideoAdDispatcher() == VideoAdDispatcherCache.getVideoAdDispatcher(landing.getLongExtra("videoAdDispatcherCacheId", 0)));
        assertEquals(List.of("landingPage"), heard);

        // No finish listener was set on this view, yet onError still returns false; the click
        // request from the touch arrives before the error request.
        assertFalse(view.onError(null, 1, 0));
        assertEquals(List.of("GET /click", "GET /error"), server.await(2));
    }
}
