// Stand-in for a deltaDNA event action: run() hands each trigger of the event to the first handler that takes
// its kind, and stops after the first handled trigger unless multiple actions per trigger are enabled.
package com.deltadna.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class EventAction {
    private final List<Object> triggers;
    private final boolean multipleActions;
    private final List<EventActionHandler<?>> handlers = new ArrayList<>();

    EventAction(List<Object> triggers, boolean multipleActions) {
        this.triggers = triggers;
        this.multipleActions = multipleActions;
    }

    public EventAction add(EventActionHandler<?> handler) {
        handlers.add(handler);
        return this;
    }

    public void run() {
        for (Object trigger : triggers) {
            boolean handled = false;
            for (EventActionHandler<?> handler : handlers) {
                if (handler.handle(trigger)) {
                    handled = true;
                    break;
                }
            }
            if (handled && !multipleActions) return;
        }
    }
}
