// Stands in for BidMachine's event session store (R8 name com.facebook.login.p), which is also the
// callback of a tracking request: a failed request reports to the TrackingError URLs.
package com.facebook.login;

import io.bidmachine.EventUrlTracker;
import io.bidmachine.TrackEventType;
import io.bidmachine.nativead.e;
import io.bidmachine.tracking.EventSession;
import io.bidmachine.tracking.SessionTracker;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class p implements SessionTracker, EventUrlTracker.Callback {

    /** Open sessions: tracking key to a map of event type to session. */
    public final Object d_3 = new ConcurrentHashMap<Object, Object>();
    /** Holds the shared event configuration as its target (kind 19). */
    public final Object c;

    private final ArrayList<String> errorUrls;
    private final EventSession session;
    private final TrackEventType eventType;

    public p(e sharedConfiguration) {
        this.c = sharedConfiguration;
        this.errorUrls = null;
        this.session = null;
        this.eventType = null;
    }

    public p(ArrayList<String> errorUrls, EventSession session, TrackEventType eventType, int kind) {
        this.c = null;
        this.errorUrls = errorUrls;
        this.session = session;
        this.eventType = eventType;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(int errorCode) {
        EventUrlTracker.sendErrors(errorUrls, session, eventType.getActionValue(), errorCode);
    }
}
