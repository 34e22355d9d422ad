/*
 * Hosts an MRAID ad in a black FrameLayout whose child is an AdControlsView filling the container,
 * built in the constructor from the ad model and two controls listeners. The constructor also
 * stores the web view, HTTP client, crash reporter, view factory, ad config and service locator,
 * and derives flagState from serverDataKey. Attaching to a window creates a coroutine scope on the
 * main dispatcher and launches a WindowAttachJob in it. Detaching cancels and clears that scope,
 * so it exists only between the two callbacks. Every touch is reported to DetectTouchUtils before
 * normal dispatch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdConfig;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.coroutines.CoroutineContext;
import unnamed.AppCoroutineHolder;
import unnamed.ControlsListener;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.FlagFactory;
import unnamed.FlagState;
import unnamed.ViewFactory;
import kotlinx.coroutines.CoroutineScope;
import unnamed.WindowAttachJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MraidAdContainer extends FrameLayout {
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModel adModel;
    public final CoroutineContext coroutineContext;
    public final com.moloco.sdk.internal.error.crash.delivery.CrashReporter crashReporter;
    public final AdConfig adConfig;

    /**
     * Null before the first attach and after each detach; onAttachedToWindow replaces it with a
     * new scope every time.
     */
    public CoroutineScope job;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdControlsView innerView;
    public View contentView;
    public final FlagState flagState;
    /**
     * Keeps the raw serverDataKey; flagState is derived from the same value.
     */
    public final int mode;
    public final com.moloco.sdk.acm.http.HttpClient httpClient;
    public final com.moloco.sdk.service_locator.ServiceLocator serviceLocator;
    public final ViewFactory viewFactory;
    public final WebView webView;
    public RenderState renderState;

    public MraidAdContainer(
            MraidActivity mraidActivity,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModel adModel,
            WebView webView,
            int serverDataKey,
            com.moloco.sdk.acm.http.HttpClient httpClient,
            com.moloco.sdk.internal.error.crash.delivery.CrashReporter crashReporter,
            ViewFactory viewFactory,
            AdConfig adConfig,
            ControlsListener controlsListener,
            ControlsListener controlsListener2,
            com.moloco.sdk.service_locator.ServiceLocator serviceLocator) {
        super(mraidActivity);
        // getClass() throws NullPointerException if webView or viewFactory is null, so a bad
        // argument fails before any field is assigned.
        webView.getClass();
        viewFactory.getClass();
        this.adModel = adModel;
        this.webView = webView;
        this.mode = serverDataKey;
        this.httpClient = httpClient;
        this.crashReporter = crashReporter;
        this.viewFactory = viewFactory;
        this.adConfig = adConfig;
        this.serviceLocator = serviceLocator;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.coroutineContext = AppCoroutineHolder.a.h;
        // The flag is built from whether serverDataKey equals 0, for example 0 gives true and 3
        // gives false.
        this.flagState = FlagFactory.b(serverDataKey == 0);
        this.innerView = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdControlsView(mraidActivity, adModel, controlsListener, controlsListener2, null, 16, null);
        setBackgroundColor(Color.BLACK);
        // The description and the tag use the same string, so the container can be found either
        // through accessibility or with a tag lookup.
        setContentDescription("MraidAdContainerScreen");
        setTag("MraidAdContainerScreen");
        // MATCH_PARENT in both directions, so the controls view fills the container.
        addView(this.innerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dispatcher is combined with the stored coroutineContext, so the launched work runs
        // on the main thread.
        this.job = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.coroutineContext));
        CoroutineScope coroutineScope = this.job;
        // The launched job belongs to this scope, so cancelling the scope in onDetachedFromWindow
        // stops it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WindowAttachJob(this, null, 23));
    }

    @Override
    public final void onDetachedFromWindow() {
        CoroutineScope coroutineScope = this.job;
        // The null check covers a detach with no earlier attach.
        if (coroutineScope != null) {
            CoroutineScopeKt.cancel(coroutineScope, null);
        }
        // Clearing the field makes the next attach build a fresh scope rather than reuse a
        // cancelled one.
        this.job = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The touch is reported first, and the result of the normal dispatch is returned
        // unchanged.
        DetectTouchUtils.viewOnTouch("com.moloco", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Children are measured against the parent's specs by FrameLayout.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
