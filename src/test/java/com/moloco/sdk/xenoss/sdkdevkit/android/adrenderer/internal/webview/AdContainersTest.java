/*
 * Builds the MRAID and static full-screen ad containers inside their own activities and checks the
 * views they create, their background and their flag state. For the MRAID container it also
 * follows the coroutine job tied to attachment: attaching starts it and moves the web view in, and
 * detaching cancels it. Most constructor arguments are null or new default objects; the assertions
 * depend on the web view, the creative source, ViewFactory and AdConfig.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.CheckoutCallbackSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModel;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import unnamed.ViewFactory;

/** Moloco's full-screen MRAID and static ad containers in their activities. */
@RunWith(RobolectricTestRunner.class)
public class AdContainersTest {

    @Test
    public void theMraidContainerShowsItsWebViewOnlyWhileAttached() {
        MraidActivity activity = Robolectric.buildActivity(MraidActivity.class).setup().get();
        WebView webView = new WebView(activity);
        MraidAdContainer container = new MraidAdContainer(activity, new AdModel(), webView, 0, null, null, new ViewFactory(),
                new AdConfig(), null, null, null);

        // findViewWithTag also matches the view itself, so this shows the container carries the
        // screen tag.
        assertSame(container, container.findViewWithTag("MraidAdContainerScreen"));
        assertSame(container.innerView, container.getChildAt(0));
        assertEquals(Color.BLACK, ((ColorDrawable) container.getBackground()).getColor());
        // The flag starts true here and false for the static container below.
        assertTrue(container.flagState.value);

        // Attaching and idling starts the job and moves the given web view into innerView.
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        // Captures the job now, because detaching sets the container's field to null.
        Job job = JobKt.getJob(container.job.getCoroutineContext());
        assertSame(webView, container.contentView);
        assertSame(container.innerView, webView.getParent());
        long now = SystemClock.uptimeMillis();
        // A down event at (4, 5); the recorded touch string is ACTION_DOWN's action code 0
        // followed by both coordinates.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, 5, 0));
        assertEquals("0 4.0 5.0", DetectTouchUtils.getLastTouch("com.moloco"));

        // Replacing the content detaches the container, which must cancel the job, drop the field
        // and leave no child jobs running.
        activity.setContentView(new android.view.View(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(container.job);
        assertTrue(job.isCancelled());
        assertFalse(job.getChildren().iterator().hasNext());
    }

    @Test
    public void theStaticContainerFillsItselfWithTheCreative() {
        StaticAdActivity activity = Robolectric.buildActivity(StaticAdActivity.class).setup().get();
        StaticAdContainer container = new StaticAdContainer(activity, new CheckoutCallbackSource("<p>ad</p>"), 1, null, null,
                new ViewFactory(), new AdConfig(), null);
        activity.setContentView(container);

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof WebView);
        // -1 is MATCH_PARENT, so the web view spans the container's width.
        assertEquals(-1, container.getChildAt(0).getLayoutParams().width);
        assertFalse(container.flagState.value);
    }
}
