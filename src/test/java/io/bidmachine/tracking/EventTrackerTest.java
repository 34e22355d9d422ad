/*
 * Checks how an ad's EventTracker reports what happens to it. Each finished event is POSTed as a
 * protobuf Struct to a configuration URL, and GET requests go to the type's tracking URLs with
 * their macros filled in. Every test gets a new RecordingServer and closes it afterwards. Each
 * test builds a tracker through tracker(), drives it, waits in await for the number of requests it
 * expects, and then reads the event back from the first POST body.
 */
package io.bidmachine.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.login.p;
import com.google.protobuf.Struct;

import io.bidmachine.AdsType;
import io.bidmachine.HeaderBiddingAdapter;
import io.bidmachine.NetworkInitializer;
import io.bidmachine.TrackEventType;
import io.bidmachine.WeakNetworkInitCallback;
import io.bidmachine.nativead.e;
import io.bidmachine.protobuf.AdExtension.EventConfiguration;
import io.bidmachine.utils.AdException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import testserver.RecordingServer;

/** BidMachine event tracking: SDK events and tracking URLs sent to a local server. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /**
     * Created before each test and closed after it, so requests recorded by one test never show up
     * in the next.
     */
    private RecordingServer server;

    @Before
    public void startServer() throws Exception {
        server = new RecordingServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * The configuration lists only the given type's action value and carries an empty Struct, so
     * it points that one type at the given path on the local server.
     */
    private EventConfiguration config(String path, TrackEventType type) {
        return new EventConfiguration(server.url(path), List.of(type.getActionValue()), Struct.getDefaultInstance());
    }

    /** A tracked ad with its own configuration (or none) and its tracking URLs; the sessions share one configuration. */
    private EventTracker tracker(EventConfiguration own, EventConfiguration shared, Map<TrackEventType, List<String>> urls) {
        // The anonymous subclass lets each test fix the ad's own configuration and its URL list
        // per type; a type missing from a Map.of gives null from getTrackingUrls.
        return new EventTracker("ad-1", new p(new e(shared))) {
            @Override
            public EventConfiguration getEventConfiguration() {
                return own;
            }

            @Override
            public List<String> getTrackingUrls(TrackEventType type) {
                return urls.get(type);
            }
        };
    }

    /**
     * The body is found through the position of the first POST request, which assumes requests and
     * bodies were appended one pair per request. If no POST arrived, findFirst().get() throws
     * NoSuchElementException.
     */
    private Struct sdkEvent() throws Exception {
        return Struct.parseFrom(server.bodies.get(server.requests.indexOf(server.requests.stream().filter(r -> r.startsWith("POST")).findFirst().get())));
    }

    @Test
    public void aFinishedSessionIsSentAsAnSdkEventAndToItsTrackingUrls() throws Exception {
        EventTracker tracker = tracker(config("/events", TrackEventType.Show), null,
                Map.of(TrackEventType.Show, List.of(server.url("/show?action=%%ACTION%%&network=%%NETWORK%%"))));
        EventParams params = new EventParams();
        params.label = "admob";
        params.amount = 0.5;
        params.addFields(Map.of("placement", "home"));

        // The event is started before it finishes, so both start_time and finish_time are set for
        // the last assertion.
        tracker.eventStart(TrackEventType.Show, null);
        tracker.eventFinish(TrackEventType.Show, AdsType.Banner, params, null);

        // Two requests are expected, the POST and the single Show URL. await gives up after 10 s
        // without throwing, so a missing request fails one of the contains checks instead.
        List<String> sent = server.await(2);
        assertTrue(sent.contains("POST /events"));
        // The action number in the query matches the one asserted in the event below, and
        // %%NETWORK%% comes from params.label.
        assertTrue(sent.contains("GET /show?action=3&network=admob"));
        Map<String, com.google.protobuf.Value> event = sdkEvent().getFieldsMap();
        assertEquals(3, event.get("action").getNumberValue(), 0);
        assertEquals("Banner", event.get("ad_type").getStringValue());
        assertEquals("admob", event.get("network").getStringValue());
        assertEquals(0.5, event.get("price").getNumberValue(), 0);
        assertEquals("home", event.get("custom_params").getStructValue().getFieldsOrThrow("placement").getStringValue());
        assertTrue(event.get("finish_time").getNumberValue() >= event.get("start_time").getNumberValue());
    }

    @Test
    public void anErrorGoesToTheSharedConfigurationAndErrorUrlsAndAFailedErrorUrlIsReported() throws Exception {
        // The Error URL answers 500. The test expects that failure to be passed on through the
        // TrackingError URL with 500 as its %%ERROR_CODE%%.
        server.answer("/error", 500);
        // The ad has no own configuration, so the POST is expected at /shared, the configuration
        // handed to the tracker's constructor.
        EventTracker tracker = tracker(null, config("/shared", TrackEventType.Show), Map.of(
                TrackEventType.Error, List.of(server.url("/error?code=%%ERROR_CODE%%")),
                TrackEventType.TrackingError, List.of(server.url("/tracking-error?code=%%ERROR_CODE%%"))));

        // This event finishes without a start. Code 108 from the AdException fills %%ERROR_CODE%%
        // and appears in the event at error.error.code.
        tracker.eventFinish(TrackEventType.Show, null, null, new AdException(108, "no fill", null));

        // Three requests are expected: the POST, the Error GET that gets a 500, and the
        // TrackingError GET.
        List<String> sent = server.await(3);
        assertTrue(sent.containsAll(List.of("POST /shared", "GET /error?code=108", "GET /tracking-error?code=500")));
        assertEquals(108, sdkEvent().getFieldsOrThrow("error").getStructValue().getFieldsOrThrow("error")
                .getStructValue().getFieldsOrThrow("code").getNumberValue(), 0);
    }

    @Test
    public void aHeaderBiddingNetworkInitIsTrackedUnderItsName() throws Exception {
        // No tracking URLs are given, so only SDK events reach the server.
        EventTracker tracker = tracker(null, config("/shared", TrackEventType.HeaderBiddingNetworkInitialize), Map.of());
        NetworkInitializer admob = new NetworkInitializer("admob", tracker);
        NetworkInitializer meta = new NetworkInitializer("meta", tracker);

        new WeakNetworkInitCallback(admob).onSuccess(new HeaderBiddingAdapter());
        new WeakNetworkInitCallback(meta).onFail(new HeaderBiddingAdapter(), "no app id");

        // Only the first request is waited for, and its event must name admob, the network whose
        // initialisation succeeded.
        server.await(1);
        assertEquals("admob", sdkEvent().getFieldsOrThrow("network").getStringValue());
        assertFalse(NetworkInitializer.pending.contains(admob));
        assertEquals("no app id", meta.failure);
    }
}
