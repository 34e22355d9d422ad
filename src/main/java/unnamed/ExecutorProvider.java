package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Executors of a context (API 28+).
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    /** Runs tasks on the context's main thread. */
    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
