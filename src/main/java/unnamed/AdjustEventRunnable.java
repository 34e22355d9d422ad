/*
 * Wraps one pending event call in a Runnable so it can be handed to an executor; the kind fixed at
 * construction picks which static ActivityHandler method receives the handler and event.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustEvent;

public final class AdjustEventRunnable implements Runnable {
    public final int kind;
    public final ActivityHandler handler;
    public final AdjustEvent event;

    public AdjustEventRunnable(ActivityHandler handler, AdjustEvent event, int i) {
        this.kind = i;
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        // Kind 0 calls v; every other value, not only 1, falls through to N.
        switch (kind) {
            case 0:
                ActivityHandler.v(handler, event);
                return;
            default:
                ActivityHandler.N(handler, event);
                return;
        }
    }
}
