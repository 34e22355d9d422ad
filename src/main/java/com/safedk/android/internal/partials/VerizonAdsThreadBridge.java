package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Thread wrappers that are never blocked: each call sends a report for "com.pelvatix.ads", then the
 * thread or task runs normally.
 */
public class VerizonAdsThreadBridge {

    public static void threadStart(Thread thread) {
        Logger.d("VerizonAdsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/VerizonAdsThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.pelvatix.ads");
        thread.start();
    }

    public static void executorExecute(Executor instance, Runnable command) {
        Logger.d("VerizonAdsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/VerizonAdsThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("com.pelvatix.ads");
        instance.execute(command);
    }
}
