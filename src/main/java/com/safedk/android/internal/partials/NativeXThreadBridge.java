/*
 * Reports each thread start and executor submission for the "com.nativex" key through
 * ThreadBridge.sendThreadReport, then passes the call on unchanged. Unlike the other wrappers,
 * these apply no access gate, so the work always runs.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class NativeXThreadBridge {

    public static void threadStart(Thread thread) {
        Logger.d("NativeXThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/NativeXThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        // The report is sent before start. An exception from thread.start, such as starting a
        // thread twice, still leaves a report behind.
        ThreadBridge.sendThreadReport("com.nativex");
        thread.start();
    }

    public static void executorExecute(java.util.concurrent.Executor instance, Runnable command) {
        Logger.d("NativeXThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/NativeXThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        // The report is sent once for each submitted command, before the executor receives it.
        ThreadBridge.sendThreadReport("com.nativex");
        instance.execute(command);
    }
}
