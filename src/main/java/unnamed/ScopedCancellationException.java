/*
 * Represents a cancellation tied to a specific coroutine Job. It implements CopyableThrowable so
 * the coroutine machinery can make a fresh copy that keeps the same job.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CopyableThrowable;
import kotlinx.coroutines.Job;

public final class ScopedCancellationException extends CancellationException implements CopyableThrowable {
    /**
     * Marked transient, so the job is not serialized and is null in a deserialized instance.
     */
    public final transient Job job;

    public ScopedCancellationException(String message, Job job) {
        super(message);
        this.job = job;
    }

    @Override
    public final Throwable createCopy() {
        // A null message becomes an empty string in the copy.
        final String message = this.getMessage();
        String str = "";

        if (message != null) {
            str = message;
        }

        final ScopedCancellationException exception = new ScopedCancellationException(str, this.job);
        // Links the original as the cause, so the copy's stack trace chain leads back to where the
        // cancellation was first raised.
        exception.initCause(((Throwable) this));
        return ((Throwable) exception);
    }
}
