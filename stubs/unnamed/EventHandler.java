// Stands in for BidMachine's event dispatch (R8-merged): calls each event action with the context and arguments.
package unnamed;

import io.bidmachine.rendering.model.EventContext;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class EventHandler {

    /** Calls every item that is an action taking (EventContext, Object[]). */
    public void dispatchEvent(List items, EventContext context, Object[] arguments) {
        if (items == null) return;
        for (Object item : items) {
            if (item instanceof Function2) {
                ((Function2<EventContext, Object[], ?>) item).invoke(context, arguments);
            }
        }
    }

    public static void dispatch(EventHandler handler, List handlers, EventContext context, Object[] arguments) {
        handler.dispatchEvent(handlers, context, arguments);
    }
}
