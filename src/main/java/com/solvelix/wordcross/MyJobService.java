/*
 * A WorkManager worker for the unique work that MyFirebaseMessagingService.scheduleJob enqueues;
 * it does no work and reports success at once.
 */
package com.solvelix.wordcross;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class MyJobService extends ListenableWorker {

    private static final String TAG = "FCM";

    public MyJobService(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(
                completer -> {
                    completer.set(Result.success());
                    // The returned string only labels the future for debugging; the worker's
                    // result is the value passed to completer.set.
                    return "start work job service";
                }
        );
    }

    @Override
    public void onStopped() {
    }
}
