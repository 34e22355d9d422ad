/*
 * Replaces AsyncTask.execute calls from the "com.firebase.jobdispatcher" package. It logs, sends a
 * ThreadBridge report for that package, and then runs the task with the same parameters, returning
 * whatever execute returns.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for Firebase Job Dispatcher SDK
 */
public class FirebaseJobDispatcherThreadBridge {

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask target, Object... params) {

        Logger.d("FirebaseJobDispatcherThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FirebaseJobDispatcherThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.firebase.jobdispatcher");
        return target.execute(params);
    }
}
