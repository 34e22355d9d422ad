/*
 * Tests the MobileFuse bidder adapter as the APS host loads it under Robolectric: that the host
 * accepts it and reports its versions, that its bid signal carries a generated token, that banner,
 * interstitial and rewarded ads report their callbacks in order and go silent after cleanUp, and
 * how external user ids become a bid request payload. A Recorder listener keeps callback names in
 * arrival order, and the tests idle the main looper so posted callbacks have run before each
 * assert. Metrics are checked by reading back the exact event texts ApsMetrics recorded.
 */
package com.amazon.aps_mobilefuse_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.common.ApsExternalUserId;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.bidder.ApsBidders;
import com.amazon.aps.shared.ApsMetrics;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.ApsExternalUserIdPayload;
import com.mobilefuse.sdk.MobileFuseBannerAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApsMobileFuseAdapterTest {

    /** Records the APS callbacks by name. */
    static class Recorder implements ApsAdListener {
        /**
         * Kept in arrival order, so asserts check both which callbacks fired and in what order.
         */
        final List<String> calls = new ArrayList<>();
        public void onAdLoaded(ApsAd ad) { calls.add("loaded"); }
        public void onAdFailedToLoad(ApsAd ad) { calls.add("failed"); }
        public void onImpressionFired(ApsAd ad) { calls.add("impression"); }
        public void onAdClicked(ApsAd ad) { calls.add("clicked"); }
        public void onAdError(ApsAd ad) { calls.add("error"); }
        public void onAdOpen(ApsAd ad) { calls.add("open"); }
        public void onAdClosed(ApsAd ad) { calls.add("closed"); }
        public void onVideoCompleted(ApsAd ad) { calls.add("video-completed"); }
    }

    private Activity activity;
    private ApsMobileFuseAdapter adapter;
    private final Recorder listener = new Recorder();

    @Before
    public void loadThroughTheHost() {
        // A fully set-up activity is needed because a banner is attached to its content view and
        // full-screen ads show a dialog that closeAd dismisses.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRegistration.getInstance("app-key", activity);
        // The host builds the adapter from its class name; the cast reaches the adapter's own
        // methods.
        adapter = (ApsMobileFuseAdapter) ApsBidders.load(activity, ApsMobileFuseAdapter.class.getName());
    }

    @After
    public void unload() {
        // Unloading every bidder after each test keeps one test's adapter and its state from
        // reaching the next.
        ApsBidders.unloadAll();
    }

    private static ApsAd bid(ApsAdFormat format) throws Exception {
        // A minimal bid with a placement id and markup; the format may be null, as the full-screen
        // bids pass.
        return new ApsAd(new JSONObject().put("placementId", "p1").put("adm", "<markup>"), format);
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so their callbacks have fired before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void closeAd() {
        // Dismissing the latest dialog stands for the user closing a full-screen ad, which is
        // followed by the closed callback.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void hostLoadsTheAdapterWhenTheMobileFuseVersionIsAccepted() {
        assertNotNull(adapter);
        assertTrue(adapter.isMobileFuseSDKAvailable());
        assertEquals("1.11.0", adapter.getBidderSDKVersion());
        assertEquals("2.0.1", adapter.getAdapterSDKVersion());
        // The class check's outcome is recorded as a metrics event and found here by its exact
        // text.
        assertTrue(ApsMetrics.getEvents().contains("MOBILEFUSE_SDK_CLASS_CHECK=true"));
    }

    @Test
    public void bidSignalCarriesTheTokenOnceGenerated() throws Exception {
        // The first collected signal names the bidder; the token is read only after the async wait
        // below.
        assertEquals("mfx", ApsBidders.collectSignals().get(0).get("bidderName"));
        CountDownLatch requested = new CountDownLatch(1);
        // An empty task on the async utility is awaited for up to five seconds before the token is
        // read; idle then runs what was posted to the main looper.
        ApsAsyncUtil.getInstance().runAsyncAndCallback(() -> null, (result, value) -> requested.countDown());
        assertTrue(requested.await(5, TimeUnit.SECONDS));
        idle();

        Map<String, Object> signal = adapter.getSignal();
        assertEquals("mfx", signal.get("bidderName"));
        // The token must be non-empty and its generation logged as SUCCESS.
        assertFalse(((String) signal.get("token")).isEmpty());
        assertTrue(ApsMetrics.getEvents().contains("MOBILEFUSE_ONTOKEN_GENERATION=SUCCESS"));
    }

    @Test
    public void bannerLoadsRendersWhenAttachedAndReportsClicks() throws Exception {
        // MREC maps to the 300x250 banner size, checked on the loaded view.
        ApsAd ad = bid(ApsAdFormat.MREC);
        adapter.loadAdView(activity, ad, listener);
        idle();
        MobileFuseBannerAd banner = (MobileFuseBannerAd) ad.getAdView().getView();
        assertEquals(MobileFuseBannerAd.AdSize.BANNER_300x250, banner.getAdSize());
        // Attaching the banner to the activity's content and idling comes before the impression in
        // the expected list.
        activity.setContentView(new FrameLayout(activity));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(banner);
        idle();
        banner.performClick();
        // Order matters: loaded, then impression once attached, then the click.
        assertEquals(List.of("loaded", "impression", "clicked"), listener.calls);

        // A bid with empty JSON, lacking placement id and markup, fails without any idle: the
        // fourth recorded call is failed.
        adapter.loadAdView(activity, new ApsAd(new JSONObject(), ApsAdFormat.BANNER), listener);
        assertEquals("failed", listener.calls.get(3));
    }

    @Test
    public void interstitialAndRewardedShowOnlyWhenLoadedThenCleanUp() throws Exception {
        // Showing an ad never fetched reaches no listener callback and only logs a show FAILURE
        // metric.
        adapter.showInterstitialAd(activity, bid(ApsAdFormat.BANNER), listener);
        assertTrue(listener.calls.isEmpty());
        assertTrue(ApsMetrics.getEvents().contains("MOBILEFUSE_INTERSTITIAL_SHOW_AD=FAILURE"));

        // Full-screen bids carry a null format.
        ApsAd interstitial = bid(null);
        adapter.fetchInterstitialAd(activity, interstitial, listener);
        idle();
        // Shown after fetch and idle, the expected order is loaded, open, impression, then closed
        // when the dialog is dismissed.
        adapter.showInterstitialAd(activity, interstitial, listener);
        closeAd();
        assertEquals(List.of("loaded", "open", "impression", "closed"), listener.calls);

        // Cleared so the rewarded flow is checked on its own.
        listener.calls.clear();
        ApsAd rewarded = bid(null);
        adapter.loadRewardedAd(activity, rewarded, listener);
        idle();
        // Rewarded adds video-completed just before closed.
        adapter.showRewaredAd(activity, rewarded, listener);
        closeAd();
        assertEquals(List.of("loaded", "open", "impression", "video-completed", "closed"), listener.calls);

        // A banner and an interstitial are both loaded before cleanUp so its effect on each kind
        // can be checked.
        ApsAd banner = bid(ApsAdFormat.BANNER);
        adapter.loadAdView(activity, banner, listener);
        adapter.fetchInterstitialAd(activity, bid(null), listener);
        idle();
        // The banner view is taken before cleanUp so it can still be clicked afterward.
        android.view.View bannerView = banner.getAdView().getView();
        adapter.cleanUp();
        listener.calls.clear();
        // After cleanUp neither showing a new interstitial nor clicking the old banner reaches the
        // listener.
        adapter.showInterstitialAd(activity, bid(null), listener);
        bannerView.performClick();
        assertTrue(listener.calls.isEmpty());
    }

    @Test
    public void externalUserIdsBecomeTheBidRequestPayload() throws Exception {
        // kept has a source and one uid with atype and ext, bare has only a source, and blocked
        // uses the source the block list below names.
        ApsExternalUserId kept = ApsExternalUserId.builder().addSource("id5").addUniqueId("u1", 1, Map.of("k", "v")).build();
        ApsExternalUserId bare = ApsExternalUserId.builder().addSource("bare").build();
        ApsExternalUserId blocked = ApsExternalUserId.builder().addSource("liveramp").addUniqueId("u2").build();
        // A source without uids serializes to its source key alone.
        assertEquals("{\"source\":\"bare\"}", bare.toJson().toString());

        // The payload reads ids from one supplier, here including a null entry, and a JSON array
        // of blocked sources from another.
        Map<String, Object> payload = new ApsExternalUserIdPayload(() -> java.util.Arrays.asList(kept, null, bare, blocked),
                () -> "[\"liveramp\"]").build();
        JSONObject eids = ((JSONObject) payload.get("user")).getJSONObject("ext");
        // The null entry and the blocked source are dropped, leaving two ids in input order, and
        // that count is logged as a forwarded-id metric.
        assertEquals("[{\"source\":\"id5\",\"uids\":[{\"id\":\"u1\",\"atype\":1,\"ext\":{\"k\":\"v\"}}]},{\"source\":\"bare\"}]",
                eids.getJSONArray("eids").toString());
        assertTrue(ApsMetrics.getEvents().contains("ForwardedUserExternalIdEvent=2"));

        // When every id is blocked the payload is empty.
        assertTrue(new ApsExternalUserIdPayload(() -> List.of(blocked), () -> "[\"liveramp\"]").build().isEmpty());
        // An unparsable block list blocks nothing, so the same id yields a payload with one
        // top-level entry.
        assertEquals(1, new ApsExternalUserIdPayload(() -> List.of(blocked), () -> "not json").build().size());
    }
}
