// Stands in for BidMachine: the callback of an error URL request; a failure goes to the TrackingError URLs.
package io.bidmachine;

import io.bidmachine.tracking.EventSession;

import java.util.ArrayList;

public class ErrorTrackingCallback implements EventUrlTracker.Callback {

    private final ArrayList<String> errorUrls;
    private final EventSession session;

    public ErrorTrackingCallback(ArrayList<String> errorUrls, EventSession session) {
        this.errorUrls = errorUrls;
        this.session = session;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(int errorCode) {
        EventUrlTracker.sendErrors(errorUrls, session, TrackEventType.Error.getActionValue(), errorCode);
    }
}
