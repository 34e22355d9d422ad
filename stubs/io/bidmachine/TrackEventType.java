// Stands in for BidMachine: the tracked event kinds and their action numbers.
package io.bidmachine;

public enum TrackEventType {
    InitLoading(1),
    HeaderBiddingNetworkInitialize(2),
    Show(3),
    Error(4),
    TrackingError(5);

    private final int actionValue;

    TrackEventType(int actionValue) {
        this.actionValue = actionValue;
    }

    public int getActionValue() {
        return actionValue;
    }
}
