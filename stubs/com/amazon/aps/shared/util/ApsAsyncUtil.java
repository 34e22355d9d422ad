// Stands in for the APS SDK: runs a task on a background thread and hands its outcome to a callback.
package com.amazon.aps.shared.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApsAsyncUtil {

    public interface Callback<T> {
        void onComplete(ApsResult result, T value);
    }

    private static final ApsAsyncUtil INSTANCE = new ApsAsyncUtil();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ApsAsyncUtil getInstance() {
        return INSTANCE;
    }

    /** SUCCESS with the task's value, or FAILURE with null when the task throws. */
    public <T> void runAsyncAndCallback(Callable<T> task, Callback<T> callback) {
        executor.execute(() -> {
            T value;
            try {
                value = task.call();
            } catch (Throwable failed) {
                callback.onComplete(ApsResult.FAILURE, null);
                return;
            }
            callback.onComplete(ApsResult.SUCCESS, value);
        });
    }
}
