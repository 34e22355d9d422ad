// Stand-in for Facebook's codeless event tracker: follows which of the app's activities is in front.
package com.facebook.marketing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Only notes the resumed activity; Facebook's tracker also starts codeless view indexing and event
 * matching on resume and stops them on pause.
 */
public class CodelessActivityLifecycleTracker {
    private static Application trackedApplication;
    private static Activity currentActivity;

    public static synchronized void startTracking(Application application) {
        if (trackedApplication == application) return;
        trackedApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The activity in front of the tracked application, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
