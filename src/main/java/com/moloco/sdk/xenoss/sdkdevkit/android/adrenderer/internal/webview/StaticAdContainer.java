/*
 * Hosts a static ad in a black FrameLayout whose only child is the view returned by viewFactory,
 * sized to fill the container. The constructor checks checkoutCallbackSource and viewFactory for
 * null and derives flagState from whether serverDataKey is 0. It then passes the flag, the
 * publisher listener, the service locator and the ad config to the factory, together with a
 * ContainerCallback bound to this container. Touches are reported to DetectTouchUtils before
 * normal dispatch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.moloco.sdk.internal.publisher.PublisherListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import unnamed.FlagFactory;
import unnamed.FlagState;
import unnamed.FloatEquality;
import unnamed.ViewFactory;

public final class StaticAdContainer extends FrameLayout {
    public final com.moloco.sdk.internal.error.crash.delivery.CrashReporter crashReporter;
    public final FlagState flagState;

    public StaticAdContainer(StaticAdActivity staticAdActivity, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.CheckoutCallbackSource checkoutCallbackSource, int serverDataKey, PublisherListener publisherListener, com.moloco.sdk.internal.error.crash.delivery.CrashReporter crashReporter, ViewFactory viewFactory, AdConfig adConfig, com.moloco.sdk.service_locator.ServiceLocator serviceLocator) {
        super(staticAdActivity);
        // getClass() throws NullPointerException if either argument is null, before any state is
        // set.
        checkoutCallbackSource.getClass();
        viewFactory.getClass();
        this.crashReporter = crashReporter;
        // The flag must exist before addView below, because the factory receives it.
        this.flagState = FlagFactory.b(serverDataKey == 0);
        setBackgroundColor(Color.BLACK);
        // The result is cast to View; MATCH_PARENT in both directions makes it fill this
        // container.
        addView((View) viewFactory.b(staticAdActivity, checkoutCallbackSource, Integer.valueOf(serverDataKey), this.flagState, publisherListener, new com.moloco.sdk.acm.services.ContainerCallback(this, 19), serviceLocator, adConfig, new FloatEquality(12.0F), Boolean.FALSE), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The touch is reported before normal dispatch, and dispatch's result is returned as is.
        DetectTouchUtils.viewOnTouch("com.moloco", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Measurement is left to FrameLayout's standard pass over the single child.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
