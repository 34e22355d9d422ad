/*
 * Checks three behaviours, each driven through a constructor named e. First, init failures are
 * retried with a delay that grows from 2000 to 4000 ms and resets to 0 on success, while old
 * startup folders are removed. Second, for fullscreen callbacks, repeated loaded and expired calls
 * change the observed state once, clicks are forwarded every time, and state 13 cancels the
 * observer. Third, show and hide animations start and end off screen, and a numeric string is
 * parsed. Callbacks append to the shared heard list, which is compared whole.
 */
package io.bidmachine.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;


import io.bidmachine.TrackEventType;
import io.bidmachine.c2;
import io.bidmachine.d2;
import io.bidmachine.l2;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.rendering.internal.DispatcherProvider;
import io.bidmachine.rendering.internal.animation.c;
import io.bidmachine.rendering.internal.state.EventLogger;
import io.bidmachine.rendering.internal.state.ObservedState;
import io.bidmachine.rendering.internal.state.StateObserver;
import io.bidmachine.rendering.model.d;
import io.bidmachine.rendering.model.f;
import io.bidmachine.rendering.model.h;
import io.bidmachine.tracking.EventTracker;
import io.bidmachine.utils.AdException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.JobKt;

/** The SDK callbacks that io.bidmachine.nativead.e (NativeAdEventHandler) handles, by kind. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdEventHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void aFailedInitIsRetriedWithGrowingDelaysUntilItSucceeds() {
        List<TrackEventType> finished = new ArrayList<>();
        // Only finish events are recorded. The test expects three InitLoading finishes across the
        // two failures and the one success.
        EventTracker tracker = new EventTracker("init", new com.facebook.login.p((e) null)) {
            @Override
            public void eventFinish(TrackEventType type, io.bidmachine.AdsType adType, io.bidmachine.tracking.EventParams params, AdException error) {
                finished.add(type);
            }
        };
        d2 state = new d2(tracker, new io.bidmachine.internal.e(app));
        // Each retry that actually runs calls request, so its entries count the retries.
        state.request = () -> heard.add("init request");
        state.g = new l2() {
            public void f(AdException error) { heard.add("failed " + error.a); }
            public void onSuccess(InitResponse response) { heard.add("initialized"); }
        };
        e init = new e(new c2(state), 0);
        // The success path is expected to delete this nested directory together with its parent.
        File startup = new File(app.getFilesDir(), "bm/quality/startup/old");
        startup.mkdirs();

        init.f(new AdException(1, "timeout", null));
        // The first failure sets a 2000 ms delay, and the second doubles it to 4000 ms.
        assertEquals(2000, state.h);
        init.f(new AdException(2, "timeout", null));
        assertEquals(4000, state.h);
        // Advancing the main looper by 4000 ms lets both scheduled retries fire, which gives two
        // "init request" entries before "initialized".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        init.onSuccess(new InitResponse());

        assertEquals(List.of("failed 1", "failed 2", "init request", "init request", "initialized"), heard);
        // A success resets the retry delay to 0.
        assertEquals(0, state.h);
        assertFalse(startup.getParentFile().exists());
        assertEquals(List.of(TrackEventType.InitLoading, TrackEventType.InitLoading, TrackEventType.InitLoading), finished);
    }

    @Test
    public void fullscreenCallbacksMoveTheAdStateOnceEach() {
        ObservedState state = new ObservedState("interstitial", DispatcherProvider.INSTANCE);
        StateObserver observer = state.getObserver();
        ((java.util.Set) state.o).add(new EventLogger(state));
        // The two lambdas record that the controls stopped and the name of each forwarded event.
        io.bidmachine.rendering.ad.fullscreen.e ad = new io.bidmachine.rendering.ad.fullscreen.e(state, () -> heard.add("controls stopped"),
                (event, detail) -> heard.add(event));
        e callbacks = new e(ad, 0);

        // Loaded and expired are each sent twice to check that the repeats are ignored, and click
        // is sent twice to check that it is not.
        callbacks.onAdLoaded(null);
        callbacks.onAdLoaded(null);
        callbacks.d(null);
        callbacks.w(null, io.bidmachine.util.j.User);
        callbacks.w(null, io.bidmachine.util.j.User);
        callbacks.s(null);
        callbacks.onAdExpired(null);
        callbacks.onAdExpired(null);
        shadowOf(Looper.getMainLooper()).idle();

        // "loaded" and "expired" appear once though each was called twice, while both clicks are
        // forwarded.
        assertEquals(List.of("controls stopped", "loaded", "stateChanged", "clicked", "clicked", "finished", "expired"), heard);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("interstitial")) logged.add(item.msg);
        // The log has one line per state change, so the second click adds no entry even though it
        // was forwarded.
        assertEquals(List.of("Event: Loaded", "Event: Shown", "Event: Clicked", "Event: Finished", "Event: Expired"), logged);

        // State 13 ends the observer: its coroutine is no longer active and it has been removed
        // from the observer set.
        state.a(13);
        assertFalse(JobKt.isActive(observer.getCoroutineContext()));
        assertFalse(((java.util.Set) state.o).contains(observer));
    }

    @Test
    public void animationsStartOffscreenOnTheirSideAndEndOnTheOther() {
        View view = new View(app);
        // The view is measured at exactly 300 by 100, so its width and height set the off-screen
        // distances checked below.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        d animations = new d();
        // Show enters from Left and Hide leaves toward Top.
        animations.h.put(f.Show, new h(2, io.bidmachine.rendering.model.e.Left));
        animations.h.put(f.Hide, new h(2, io.bidmachine.rendering.model.e.Top));
        e animation = new e(animations);

        c showFrom = animation.e(view, f.Show);
        c hideTo = animation.g(view, f.Hide);
        c fade = e.l(view, 1, null);

        // Entering from the left starts one full width to the left, so x is -300. The Top hide
        // ends with y equal to the measured height, 100.
        assertEquals(-300, showFrom.x, 0);
        assertEquals(100, hideTo.y, 0);
        // The fade built here targets an alpha of 0.
        assertEquals(0, fade.alpha, 0);
        // t parses a decimal string to 1.5 and returns null for text that is not a number.
        assertEquals(1.5f, new e(23).t("1.5"), 0);
        assertNull(new e(23).t("n/a"));
    }
}
