// Stands in for the Moat analytics SDK (Smaato build): a video ad tracker.
package com.moat.analytics.mobile.sma;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Map;

public interface NativeVideoTracker {
    boolean trackVideoAd(Map<String, String> adIds, MediaPlayer player, View view);
    void stopTracking();
    void dispatchEvent(MoatAdEvent event);
}
