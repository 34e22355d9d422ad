/*
 * Adapts an event dispatch to a one-argument Kotlin function: calling it with a list of handlers
 * sends the stored context and arguments to that list through the static EventHandler.dispatch,
 * and calling it with null sends them to the stored items through dispatchEvent instead.
 */
package io.bidmachine.rendering.internal.event;

import io.bidmachine.rendering.model.EventContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;
import unnamed.EventHandler;
import kotlin.Unit;

public final class EventDispatcher implements Function1 {
  public final EventHandler eventHandler;
  public final EventContext context;
  public final ArrayList items;
  public final Object[] arguments;

  public EventDispatcher(EventHandler eventHandler, EventContext context, ArrayList items,
                         Object... arguments) {
    this.eventHandler  = eventHandler;
    this.context       = context;
    this.items         = items;
    this.arguments     = arguments;
  }

  @Override
  public final Object invoke(Object value) {
    // A non-null value that is not a List fails this cast with ClassCastException.
    List handlers = (List) value;
    Unit unit = Unit.INSTANCE;
    Unit dispatched;
    if (handlers != null) {
      // Each dispatch gets its own copy of the arguments array, so the stored array is not the one
      // passed on.
      EventHandler.dispatch(eventHandler, handlers, context, Arrays.copyOf(arguments, arguments.length));
      dispatched = unit;
    } else {
      dispatched = null;
    }
    // Without passed handlers the stored items are dispatched instead.
    if (dispatched == null) {
      eventHandler.dispatchEvent(items, context, Arrays.copyOf(arguments, arguments.length));
    }
    // Unit is returned on both paths.
    return unit;
  }
}
