/*
 * Runs AsyncTasks for com.fractionalmedia.sdk, sending a thread report to ThreadBridge first;
 * nothing is blocked, so the task always runs.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class FractionalMediaThreadBridge {

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTaskInstance, Object... params) {
        Logger.d( "FractionalMediaThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FractionalMediaThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        // The report goes out before execute, so it is sent even if execute then throws.
        ThreadBridge.sendThreadReport("com.fractionalmedia.sdk");

        // AsyncTask.execute returns the task itself; the raw AsyncTask is returned under the
        // Object-typed signature.
        return asyncTaskInstance.execute(params);
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecuteOnExecutor(AsyncTask asyncTaskInstance, Executor exec, Object... params) {
        Logger.d( "FractionalMediaThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FractionalMediaThreadBridge;->asyncTaskExecuteOnExecutor(Landroid/os/AsyncTask;Ljava/util/concurrent/Executor;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport("com.fractionalmedia.sdk");

        return asyncTaskInstance.executeOnExecutor(exec, params);
    }

}
