// Stands in for BidMachine's fullscreen ad (R8 name fullscreen.e): its state, its controls and its listener.
package io.bidmachine.rendering.ad.fullscreen;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k;

public class e {

    /** The ad's state. */
    public final k a;
    /** The ad's on-screen controls. */
    public final Controls b;
    public final Listener listener;

    public e(k state, Controls controls, Listener listener) {
        this.a = state;
        this.b = controls;
        this.listener = listener;
    }

    public interface Controls {
        /** Stops them (the ad has finished). */
        void e();
    }

    public interface Listener {
        void onEvent(String event, Object detail);
    }

    public void notify(String event, Object detail) {
        if (listener != null) listener.onEvent(event, detail);
    }
}
