package com.solvelix.wordscapesunity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a stop timestamp to a file while armed: either when the game
 * Activity resumes after having been paused, or when all started activities
 * have stopped. At most one timestamp is written per arming.
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks
{
    private static final String TAG = "AppForegroundTracker";

    /**
     * The static flags are volatile so that setArmed from any thread is seen by the lifecycle
     * callbacks. The started count belongs to the single instance only.
     */
    private static AppForegroundTracker sInstance;
    private static String sStopFilePath;
    private static Class<?> sGameActivityClass;
    private static volatile boolean sArmed;
    private static volatile boolean sGamePausedSinceArmed;
    private static volatile boolean sStopWritten;

    private int mStartedActivityCount;

    /**
     * Starts tracking activity lifecycle transitions for the whole process and
     * remembers where to write the stop timestamp.
     *
     * Safe to call multiple times; only the first call installs the listener.
     */
    public static synchronized void install(Activity activity, String stopFilePath)
    {
        // The path and game activity class are refreshed on every call, including repeat calls
        // that return before registering.
        sStopFilePath = stopFilePath;
        sGameActivityClass = activity.getClass();

        if (sInstance != null) {
            return;
        }

        sInstance = new AppForegroundTracker();

        // The installing activity is counted as already started
        sInstance.mStartedActivityCount = 1;

        activity.getApplication().registerActivityLifecycleCallbacks(sInstance);
    }

    private static boolean isGameActivity(Activity activity) {
        // Only an exact class match counts, so a subclass of the game activity is not treated as
        // the game.
        return sGameActivityClass != null && activity.getClass() == sGameActivityClass;
    }

    /**
     * Enables or disables recording of stop times and resets the state
     * tracked since the last arming.
     */
    public static void setArmed(boolean armed) {
        sArmed = armed;
        // Clearing these lets the next qualifying event write again after re-arming.
        sStopWritten = false;
        sGamePausedSinceArmed = false;
    }

    private static void writeStopTime(long stopTimeMs)
    {
        if (sStopFilePath == null) {
            return;
        }

        // Opening the file truncates any earlier content. It then holds only the decimal
        // milliseconds, for example "12345".
        try (FileOutputStream outputStream = new FileOutputStream(sStopFilePath)) {
            byte[] bytes = Long.toString(stopTimeMs).getBytes(StandardCharsets.UTF_8);
            outputStream.write(bytes);
            // The file is synced before sStopWritten is set. A failed write leaves the flag false,
            // so a later event retries.
            outputStream.getFD().sync();
            sStopWritten = true;
        } catch (Exception e) {
            Log.w(TAG, "Could not write stop time", e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        mStartedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        // The game must have paused after arming, so a resume alone does not write.
        if (sArmed && !sStopWritten && sGamePausedSinceArmed && isGameActivity(activity)) {
            writeStopTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        if (sArmed && isGameActivity(activity)) {
            sGamePausedSinceArmed = true;
        }
    }


    @Override
    public void onActivityStopped(Activity activity)
    {
        // The count is clamped at zero so a stop without a counted start cannot drive it negative.
        int started = Math.max(0, mStartedActivityCount - 1);
        mStartedActivityCount = started;

        // Zero started activities means none of the app's activities are visible.
        if (started == 0 && sArmed && !sStopWritten) {
            writeStopTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
