/*
 * Runs submitted work one item at a time on a wrapped ExecutorService by chaining each new Play
 * services Task onto the previous one. lastTask, guarded by lock, is the tail of that chain.
 * execute() skips the chain and hands work straight to the executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialTaskExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Starts as an already-completed task, so the first enqueued item runs without waiting.
     */
    public Task lastTask = Tasks.forResult(null);

    public SerialTaskExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    public final Task enqueue(Runnable runnable) {
        Task continueWithTask;
        synchronized (this.lock) {
            // The continuation ignores the previous task's outcome, so an earlier item that failed
            // does not stop later ones.
            continueWithTask = this.lastTask.continueWithTask(this.executor, task -> {
                runnable.run();
                return Tasks.forResult(null);
            });
            this.lastTask = continueWithTask;
        }
        return continueWithTask;
    }

    public final Task enqueueCallable(Callable callable) {
        Task continueWithTask;
        synchronized (this.lock) {
            // The callable's return value becomes the task's result. If the callable throws, the
            // returned task fails.
            continueWithTask = this.lastTask.continueWithTask(this.executor, task -> Tasks.forResult(callable.call()));
            this.lastTask = continueWithTask;
        }
        return continueWithTask;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
