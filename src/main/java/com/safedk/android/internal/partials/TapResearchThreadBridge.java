/*
 * Intercepts Thread.start and AsyncTask.execute for the "com.tapr" package. Both methods log, send
 * a ThreadBridge report naming that package, and then perform the call unchanged. Neither method
 * blocks the work, and asyncTaskExecute returns whatever execute returns.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for TapResearch SDK
 */
public class TapResearchThreadBridge {

    public static void threadStart(Thread target) {
        Logger.d("TapResearchThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/TapResearchThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.tapr");
        target.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask target, Object... params) {

        Logger.d("TapResearchThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/TapResearchThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.tapr");
        return target.execute(params);
    }
}
