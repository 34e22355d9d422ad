// Stand-in for the Adjust SDK: records the config, session state, events, push token and consent it is given. No
// server answers, so there is no Adjust id, and attribution arrives only through receiveAttribution.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static AdjustConfig config;
    public static boolean sessionActive;
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    public static String pushToken;
    public static Boolean measurementConsent;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        sessionActive = config != null;
    }

    public static void onPause() {
        sessionActive = false;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null) trackedEvents.add(event);
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static void trackMeasurementConsent(boolean consent) {
        measurementConsent = consent;
    }

    public static String getAdid() {
        return null;
    }

    // The attribution Adjust's server would send for this install; the listener hears of it on the main looper.
    public static void receiveAttribution(final AdjustAttribution newAttribution) {
        final OnAttributionChangedListener listener = config != null ? config.onAttributionChangedListener : null;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(newAttribution));
    }
}
