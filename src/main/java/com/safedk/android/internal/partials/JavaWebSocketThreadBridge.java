/*
 * Intercepts Thread.start for the "org.java_websocket" package, sending a ThreadBridge report for
 * it before starting the thread; the start itself is never blocked.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for Java Web Socket SDK
 */
public class JavaWebSocketThreadBridge {

    public static void threadStart(Thread target) {
        Logger.d("JavaWebSocketThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/JavaWebSocketThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("org.java_websocket");
        target.start();
    }
}
