/*
 * Wraps thread starts and executor submissions made by the "io.ably" package. Each method logs,
 * sends a thread report for that package through ThreadBridge, and then performs the call
 * unchanged, so the report always comes before the work is scheduled and nothing is blocked.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Handle partial for Ably SDK
 */
public class AblyThreadBridge {

    public static void threadStart(Thread target) {
        Logger.d("AblyThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AblyThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("io.ably");
        target.start();
    }

    public static void executorExecute(Executor target, Runnable command) {
        Logger.d("AblyThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AblyThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("io.ably");
        target.execute(command);
    }
}
