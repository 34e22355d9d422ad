/*
 * Reports this SDK's AsyncTask launches to ThreadBridge, then starts the task unchanged.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class UserVoiceThreadBridge {

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask atTarget, Object... params) {

        Logger.d("UserVoiceThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/UserVoiceThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        // The report comes before execute, so it is still sent if execute throws.
        ThreadBridge.sendThreadReport("com.uservoice.uservoicesdk");

        return atTarget.execute(params);
    }
}
