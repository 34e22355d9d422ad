/*
 * Runs TaskWorker.load with stored arguments as a Callable. The opcode chooses whether failures
 * propagate to the caller or are turned into a LoadResult.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int opcode;
    public final String name;
    public final Context context;
    public final LoadConfig config;
    public final int flags;

    public CallableTask(String name, Context context, LoadConfig config, int flags, int opcode) {
        this.opcode = opcode;
        this.name = name;
        this.context = context;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object call() {
        int opcode = this.opcode;
        int flags = this.flags;
        LoadConfig config = this.config;
        Context context = this.context;
        String name = this.name;
        // Opcode 0 lets any exception from load escape call(). Every other opcode returns a result
        // either way.
        switch (opcode) {
            case 0: {
                return TaskWorker.load(name, context, config, flags);
            }
            default: {
                LoadResult result;
                try {
                    result = TaskWorker.load(name, context, config, flags);
                } catch (Throwable t) {
                    // Any Throwable, including Errors, is swallowed and replaced by a LoadResult
                    // built with -3.
                    result = new LoadResult(-3);
                }
                return result;
            }
        }
    }
}
