// Stands in for the Moat analytics SDK (Smaato build): makes video trackers.
package com.moat.analytics.mobile.sma;

import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoatFactory {

    public static MoatFactory create() {
        return new MoatFactory();
    }

    public NativeVideoTracker createNativeVideoTracker(String partnerCode) {
        return new Tracker(partnerCode);
    }

    /** Records what it is asked to track. */
    public static class Tracker implements NativeVideoTracker {
        public final String partnerCode;
        public Map<String, String> adIds;
        public boolean tracking;
        public final List<MoatAdEventType> events = new ArrayList<>();

        Tracker(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        @Override
        public boolean trackVideoAd(Map<String, String> adIds, MediaPlayer player, View view) {
            this.adIds = adIds;
            tracking = adIds != null && view != null;
            return tracking;
        }

        @Override
        public void stopTracking() {
            tracking = false;
        }

        @Override
        public void dispatchEvent(MoatAdEvent event) {
            // Events are only kept in the list, unlike Moat, which reports them to its servers.
            if (tracking) events.add(event.eventType);
        }
    }
}
