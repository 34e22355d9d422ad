// Stands in for BidMachine: hears an ad state's events.
package io.bidmachine.rendering.internal.state;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k;

public interface AdStateListener {
    void onEvent(k state, int event);
}
