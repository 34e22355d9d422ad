// Stands in for BidMachine: initialises one ad network and tracks it while pending.
package io.bidmachine;

import io.bidmachine.core.Logger;
import io.bidmachine.tracking.EventTracker;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkInitializer {

    public static final Collection<NetworkInitializer> pending = new ConcurrentLinkedQueue<>();

    public final String networkName;
    public final EventTracker eventTracker;
    public String failure;

    public NetworkInitializer(String networkName, EventTracker eventTracker) {
        this.networkName = networkName;
        this.eventTracker = eventTracker;
        pending.add(this);
    }

    /** Drops this network from the pending ones and keeps the reason. */
    public void notifyInitFailed(String message) {
        failure = message;
        pending.remove(this);
        Logger.log(networkName, "initialize failed: " + message);
    }
}
