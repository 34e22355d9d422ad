// Stands in for the ad state holder (R8 name render.k): one-way flags for the ad's life, and its listeners.
// Events: 2 Loaded, 3 FailedToLoad, 6 Shown, 8 Clicked, 9 Appeared, 10 Disappeared, 11 Finished,
// 12 Expired, 13 Destroyed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import io.bidmachine.rendering.internal.state.AdStateListener;

public class k {

    /** The log tag. */
    public final Object a;
    /** Destroyed. */
    public final Object e = new AtomicBoolean();
    /** Clicked. */
    public final Object j = new AtomicBoolean();
    /** Finished. */
    public final Object k = new AtomicBoolean();
    /** Expired. */
    public final Object m = new AtomicBoolean();
    /** The AdStateListeners. */
    public final Object o = new LinkedHashSet<AdStateListener>();

    private final AtomicBoolean loadReported = new AtomicBoolean();
    private final AtomicBoolean shown = new AtomicBoolean();
    private boolean visible;

    public k(String name) {
        this.a = new io.bidmachine.media3.exoplayer.source.chunk.c(name);
    }

    /** Tells every listener of the event; 13 also marks the ad destroyed. */
    public void a(int event) {
        if (event == 13) ((AtomicBoolean) e).set(true);
        ArrayList<AdStateListener> listeners;
        synchronized (o) {
            listeners = new ArrayList<>((LinkedHashSet<AdStateListener>) o);
        }
        for (AdStateListener listener : listeners) {
            listener.onEvent(this, event);
        }
    }

    /** The load result, once: Loaded or FailedToLoad; false if already reported or destroyed. */
    public boolean c(boolean loaded) {
        if (((AtomicBoolean) e).get() || !loadReported.compareAndSet(false, true)) return false;
        a(loaded ? 2 : 3);
        return true;
    }

    /** A change of visibility: Appeared or Disappeared; false if it is no change or the ad is destroyed. */
    public synchronized boolean e(boolean appeared) {
        if (((AtomicBoolean) e).get() || visible == appeared) return false;
        visible = appeared;
        a(appeared ? 9 : 10);
        return true;
    }

    /** Shown, once. */
    public boolean g() {
        if (((AtomicBoolean) e).get() || !shown.compareAndSet(false, true)) return false;
        a(6);
        return true;
    }
}
