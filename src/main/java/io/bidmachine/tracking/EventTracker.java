/*
 * Times events per tracking key and reports them when they finish. eventStart keeps one
 * EventSession per event type in an EnumMap, which the sessionTracker's d_3 ConcurrentHashMap
 * holds under this tracking key. eventFinish removes that session, stamps its end time, passes the
 * event to configuration-based reporting, and sends requests to the URLs registered for the event,
 * or to the Error URLs when an error is given. clearEvent drops one pending event, and clear drops
 * every pending event for the key. Finishing without a prior start still reports, with start and
 * end both set to the current time.
 */
package io.bidmachine.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.Struct;
import com.facebook.login.p;

import io.bidmachine.AdsType;
import io.bidmachine.ErrorEventRunnable;
import io.bidmachine.ErrorTrackingCallback;
import io.bidmachine.EventUrlTracker;
import io.bidmachine.TrackEventRunnable;
import io.bidmachine.TrackEventType;
import io.bidmachine.core.CoreLogger;
import io.bidmachine.nativead.e;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.utils.AdException;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class EventTracker extends TrackingObject {

    /**
     * Must be a p whose d_3 is a ConcurrentHashMap, otherwise every method here throws
     * ClassCastException.
     */
    @NonNull
    private final SessionTracker sessionTracker;

    public EventTracker(Object trackingKey, SessionTracker sessionTracker) {
        super(trackingKey);
        this.sessionTracker = sessionTracker;
    }

    /**
     * Removes every pending session for this key at once.
     */
    public void clear() {
        ((ConcurrentHashMap) ((p) sessionTracker).d_3).remove(getTrackingKey());
    }

    @Override
    public void eventStart(@NonNull TrackEventType eventType, @Nullable EventSession session) {
        p tracker = (p) this.sessionTracker;
        Object trackingKey = getTrackingKey();
        ConcurrentHashMap sessions = (ConcurrentHashMap) tracker.d_3;
        Map map = (Map) sessions.get(trackingKey);
        // The per-key map is created on the first start for this key.
        if (map == null) {
            map = new EnumMap<>(TrackEventType.class);
            sessions.put(trackingKey, map);
        }
        // A repeated start keeps the first session, so the duration is measured from the earliest
        // start.
        if (!map.containsKey(eventType)) {
            map.put(eventType, session == null ? new EventSession() : session);
        }
    }

    @Override
    public void eventFinish(
            @NonNull TrackEventType eventType,
            @Nullable AdsType adType,
            @Nullable EventParams params,
            @Nullable AdException error) {
        p tracker = (p) this.sessionTracker;
        Object trackingKey = getTrackingKey();
        ConcurrentHashMap sessions = (ConcurrentHashMap) tracker.d_3;
        Map map = (Map) sessions.get(trackingKey);
        EventSession session;
        if (map != null && map.containsKey(eventType)) {
            session = (EventSession) map.get(eventType);
            if (session != null) {
                // The max keeps the duration non-negative: with start 1000 and a clock reading of
                // 990, the end becomes 1000.
                session.endTime = Math.max(System.currentTimeMillis(), session.startTime);
            }
            map.remove(eventType);
            // The key is removed once its last pending event finishes, so empty maps do not pile
            // up.
            if (map.isEmpty()) {
                sessions.remove(getTrackingKey());
            }
        } else {
            session = null;
        }
        e eventHandler = (e) tracker.c;
        // An error with shouldTrack false skips both configuration reporting and the error URLs.
        if (error == null || error.shouldTrack) {
            long startTime;
            long endTime;
            if (session != null) {
                startTime = session.startTime;
                endTime = session.endTime;
            } else {
                // Without a session the event is reported with zero length at the current time.
                startTime = System.currentTimeMillis();
                endTime = startTime;
            }
            Struct struct;
            boolean sticky;
            String label;
            Double amount;
            if (params != null) {
                sticky = params.sticky;
                label = params.label;
                amount = params.amount;
                Struct.Builder builder = params.builder;
                // Null when no fields were ever added through addFields.
                struct = builder != null ? builder.build() : null;
            } else {
                sticky = false;
                label = null;
                amount = null;
                struct = null;
            }
            int actionValue = eventType.getActionValue();
            // Falls back to the shared configuration when this tracker's own one does not send the event
            if (!e.v(getEventConfiguration(), actionValue, sticky, startTime, endTime, adType, label, amount, struct, error)) {
                e.v((AdExtension.EventConfiguration) eventHandler.c, actionValue, sticky, startTime, endTime, adType, label,
                        amount, struct, error);
            }
        }
        if (error != null) {
            // On error the Error URLs are used instead of the event's own URLs, and the
            // TrackingError URLs go to each request's callback.
            ArrayList urls = EventUrlTracker.getUrls(this, TrackEventType.Error);
            ArrayList errorUrls = EventUrlTracker.getUrls(this, TrackEventType.TrackingError);
            int actionValue = eventType.getActionValue();
            // Requests are sent only when Error URLs exist and the error is trackable.
            if (urls != null && error.shouldTrack) {
                CoreLogger.log(new ErrorEventRunnable(actionValue, error, 0));
                int size = urls.size();
                int i = 0;
                while (i < size) {
                    Object url = urls.get(i);
                    i++;
                    // The error code is placed in the URL, and params is passed as null.
                    EventUrlTracker.sendRequest(EventUrlTracker.buildUrl((String) url, session, actionValue, error.errorCode, null),
                            new ErrorTrackingCallback(errorUrls, session));
                }
            }
        } else {
            ArrayList urls = EventUrlTracker.getUrls(this, eventType);
            ArrayList errorUrls = EventUrlTracker.getUrls(this, TrackEventType.TrackingError);
            if (urls != null) {
                CoreLogger.log(new TrackEventRunnable(eventType, 3));
                int size = urls.size();
                int i = 0;
                while (i < size) {
                    Object url = urls.get(i);
                    i++;
                    // -1 is passed as the error code for events without an error, and params is
                    // passed through.
                    EventUrlTracker.sendRequest(EventUrlTracker.buildUrl((String) url, session, eventType.getActionValue(), -1, params),
                            new p(errorUrls, session, eventType, 14));
                }
            }
        }
    }

    @Override
    public void clearEvent(@NonNull TrackEventType eventType) {
        p tracker = (p) this.sessionTracker;
        Object trackingKey = getTrackingKey();
        Map map = (Map) ((ConcurrentHashMap) tracker.d_3).get(trackingKey);
        if (map != null) {
            // Unlike eventFinish, an emptied map stays under the key until clear or a later
            // eventFinish removes it.
            map.remove(eventType);
        }
    }

}
