// Stands in for BidMachine: where open event sessions are kept.
package io.bidmachine.tracking;

public interface SessionTracker {
}
