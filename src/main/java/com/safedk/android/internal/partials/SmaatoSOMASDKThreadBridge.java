/*
 * Wraps AsyncTask.execute for the Smaato SDK: each call logs, sends a thread report for
 * "com.smaato", and then runs the task with the given params, returning what execute returns.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for Smaato SOMA SDK
 */
public class SmaatoSOMASDKThreadBridge {

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTaskInstance, Object... params) {
        Logger.d("SmaatoSOMASDKThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/SmaatoSOMASDKThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.smaato");
        return asyncTaskInstance.execute(params);
    }
}
