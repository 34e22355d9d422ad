// Stands in for the Verizon Ads SDK: tells a listener when a view's on-screen share crosses a threshold.
package com.pelvatix.ads.support.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view while it is attached. On each pre-draw it compares the visible area with the
 * threshold percent of the full area, and the listener hears only changes. A detached view, or one
 * of zero size, counts as not viewable.
 */
public class ViewabilityWatcher implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public interface ViewabilityListener {
        void onViewableChanged(boolean viewable);
    }

    private final View view;
    private final ViewabilityListener listener;
    private int minViewabilityPercent;
    private boolean watching;
    private boolean viewable;
    private ViewTreeObserver observer;

    public ViewabilityWatcher(View view, ViewabilityListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void setMinViewabilityPercent(int percent) {
        minViewabilityPercent = percent;
    }

    public void startWatching() {
        if (watching) return;
        watching = true;
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) onViewAttachedToWindow(view);
    }

    public void stopWatching() {
        watching = false;
        view.removeOnAttachStateChangeListener(this);
        removeObserver();
    }

    @Override
    public void onViewAttachedToWindow(View attached) {
        removeObserver();
        observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View detached) {
        removeObserver();
        update(false);
    }

    @Override
    public boolean onPreDraw() {
        update(isViewable());
        return true;
    }

    private boolean isViewable() {
        Rect visible = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        if (area == 0 || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return 100L * visible.width() * visible.height() >= minViewabilityPercent * area;
    }

    private void update(boolean nowViewable) {
        if (nowViewable != viewable) {
            viewable = nowViewable;
            listener.onViewableChanged(nowViewable);
        }
    }

    private void removeObserver() {
        if (observer != null && observer.isAlive()) observer.removeOnPreDrawListener(this);
        observer = null;
    }
}
