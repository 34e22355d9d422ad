/*
 * Combines two futures into one. Completion, results, listeners and cancellation state all come
 * from the listenable delegate, while delay and ordering come from the scheduled delegate.
 * Cancelling tries the listenable delegate first and cancels the scheduled one only if that
 * attempt returned true. As a result, once the listenable side has completed, the scheduled entry
 * is left alone.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends ForwardingBase implements ScheduledFuture, ListenableFuture, Future {
    public final FutureBase listenableDelegate;
    public final ScheduledFuture scheduledDelegate;

    public ScheduledListenableFuture(FutureBase delegate, ScheduledFuture scheduledDelegate) {
        super(10);
        this.listenableDelegate = delegate;
        this.scheduledDelegate = scheduledDelegate;
    }

    public final boolean cancelListenable(boolean interrupt) {
        return this.listenableDelegate.cancel(interrupt);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.listenableDelegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean interrupt) {
        // The return value is the listenable delegate's result; the scheduled delegate's own
        // cancel result is discarded.
        boolean res = cancelListenable(interrupt);
        if (res) {
            this.scheduledDelegate.cancel(interrupt);
        }
        return res;
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering among delayed tasks uses only the scheduled delegate; an argument that is not a
        // Delayed throws ClassCastException.
        return this.scheduledDelegate.compareTo((Delayed) other);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenableDelegate.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledDelegate.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.listenableDelegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.listenableDelegate.isDone();
    }

    @Override
    public final Object delegate() {
        // Returns the listenable side, not the scheduled one.
        return this.listenableDelegate;
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenableDelegate.get(timeout, timeUnit);
    }
}
