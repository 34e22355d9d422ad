// Stands in for the SafeDK runtime: records ad clicks that SDKs report.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandSafetyUtils {

    private static final List<String> clicks = Collections.synchronizedList(new ArrayList<>());

    /** Records the click's sdk and target; starts nothing. */
    public static void detectAdClick(Intent intent, String sdk) {
        clicks.add(sdk + " " + (intent == null ? null : intent.getDataString()));
    }

    /** The clicks recorded so far, as "sdk data-uri". */
    public static List<String> getClicks() {
        synchronized (clicks) {
            return new ArrayList<>(clicks);
        }
    }
}
