// Stands in for BidMachine's init state (R8 name d2): tracker, listener, retry and backoff of the SDK's init.
package io.bidmachine;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.bidmachine.tracking.EventTracker;

public class d2 {

    /** The init event's tracker. */
    public final EventTracker c;
    /** Retries the init request. */
    public final com.facebook.ads.f d;
    /** Init requests still waiting; backoff applies only when none is. */
    public final Collection<Object> f = new ConcurrentLinkedQueue<>();
    public l2 g;
    /** The current retry delay in ms, 0 before the first failure. */
    public long h;
    public final io.bidmachine.internal.e i;
    /** Starts the init request; run again by each retry. */
    public Runnable request;

    public d2(EventTracker tracker, io.bidmachine.internal.e storage) {
        this.c = tracker;
        this.i = storage;
        this.d = new com.facebook.ads.f(this);
    }
}
