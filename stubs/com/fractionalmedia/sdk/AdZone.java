// Stands in for the Fractional Media SDK: starts the SDK and makes ad requests that complete on the main thread.
package com.fractionalmedia.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Start ignores its settings, and a request whose posted load runs before Start's success has set
 * started fails with E_30000.
 */
public class AdZone {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile boolean started;

    public static String getVersion() {
        return "1.2.0";
    }

    public static void Start(Application application, InitializationListener listener, HashMap<String, String> settings) {
        mainHandler.post(() -> {
            if (application == null) {
                listener.onFailure(AdZoneError.E_30000);
                return;
            }
            started = true;
            listener.onSuccess();
        });
    }

    public static AdRequest Interstitial(Context context, String zone, AdRequestListener listener) {
        return request(context, zone, listener);
    }

    public static AdRequest Rewarded(Context context, String zone, RewardedAdRequestListener listener) {
        return request(context, zone, listener);
    }

    private static AdRequest request(Context context, String zone, AdRequestListener listener) {
        AdRequest request = new AdRequest(context, zone, listener);
        mainHandler.post(() -> request.load(started));
        return request;
    }
}
