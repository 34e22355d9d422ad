// Stands in for BidMachine: one tracked event's start and end times.
package io.bidmachine.tracking;

public class EventSession {
    public final long startTime = System.currentTimeMillis();
    public long endTime;
}
