/*
 * Zero-argument factory with three shared instances, one per product: handlerFactory builds a task
 * manager on a newly started handler thread, utilsFactory an EventLogger and defaultFactory a
 * BackgroundProcessor. BackgroundComponent uses them as lazy initializers, so each runs at most
 * once per component, and each component that forces handlerLazy starts its own thread.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import io.bidmachine.rendering.utils.EventLogger;
import io.bidmachine.util.taskmanager.handler.BackgroundHandlerTaskManager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TaskManagerFactory extends Lambda implements Function0 {
    public static final TaskManagerFactory handlerFactory = new TaskManagerFactory(0, 0);
    public static final TaskManagerFactory utilsFactory = new TaskManagerFactory(0, 1);
    public static final TaskManagerFactory defaultFactory = new TaskManagerFactory(0, 2);
    /**
     * Selects the product: 0 the handler task manager, 1 an EventLogger, any other value a
     * BackgroundProcessor.
     */
    public final int handlerSuccess;

    public TaskManagerFactory(int arity, int handlerSuccess) {
        super(arity);
        this.handlerSuccess = handlerSuccess;
    }

    @Override
    public final Object invoke() {
        switch (handlerSuccess) {
            case 0:
                {
                    // Task manager running on its own handler thread.
                    HandlerThread handlerThread = new HandlerThread("BackgroundHandlerTaskManager");
                    // start must come before getLooper, which waits for the thread's looper and
                    // returns null for a thread that is not alive.
                    handlerThread.start();
                    Looper looper = handlerThread.getLooper();
                    Handler handler = new Handler(looper);
                    return new BackgroundHandlerTaskManager(handler);
                }
            case 1:
                return new EventLogger();
            default:
                return new BackgroundProcessor();
        }
    }
}
