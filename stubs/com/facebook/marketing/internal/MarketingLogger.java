// Stand-in for Facebook's marketing logger: records the events it is given, with the app id.
package com.facebook.marketing.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketingLogger {
    /** The events logged so far, as "event app-id". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final String applicationId;

    public MarketingLogger(Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    public void logCodelessInitialized() {
        events.add("codeless initialized " + applicationId);
    }
}
