// Stands in for BidMachine: the context an event is dispatched in.
package io.bidmachine.rendering.model;

public class EventContext {

    public final String name;

    public EventContext(String name) {
        this.name = name;
    }
}
