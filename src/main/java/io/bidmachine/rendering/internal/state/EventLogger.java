/*
 * Logs each ad state event as "Event: <name>", translating codes 1 to 13 into names such as
 * LoadingStarted or Destroyed; for example, code 8 logs "Event: Clicked".
 */
package io.bidmachine.rendering.internal.state;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k;

public final class EventLogger implements AdStateListener {
    public final k state;

    public EventLogger(k state) {
        this.state = state;
    }

    @Override // io.bidmachine.rendering.internal.state.AdStateListener
    public final void onEvent(k source, int i) {
        // The logger comes from the state given at construction, so the source argument is never
        // read.
        io.bidmachine.media3.exoplayer.source.chunk.c logger = (io.bidmachine.media3.exoplayer.source.chunk.c) this.state.a;
        String name;
        switch (i) {
            case 1:
                name = "LoadingStarted";
                break;
            case 2:
                name = "Loaded";
                break;
            case 3:
                name = "FailedToLoad";
                break;
            case 4:
                name = "ShowInitiated";
                break;
            case 5:
                name = "ViewabilityShow";
                break;
            case 6:
                name = "Shown";
                break;
            case 7:
                name = "FailedToShow";
                break;
            case 8:
                name = "Clicked";
                break;
            case 9:
                name = "Appeared";
                break;
            case 10:
                name = "Disappeared";
                break;
            case 11:
                name = "Finished";
                break;
            case 12:
                name = "Expired";
                break;
            case 13:
                name = "Destroyed";
                break;
            // Any code outside 1 to 13 logs the literal text "Event: null".
            default:
                name = "null";
                break;
        }
        com.facebook.appevents.k.i(logger, "Event: ".concat(name), false);
    }
}
