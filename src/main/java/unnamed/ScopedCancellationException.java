package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The job field is transient, so it is not serialized.
 */
public final class ScopedCancellationException extends CancellationException implements CopyableError {
    public final transient JobHandle job;

    public ScopedCancellationException(String message, JobHandle job) {
        super(message);
        this.job = job;
    }

    /**
     * A null message becomes an empty string. The original becomes the cause, and the job is
     * shared.
     */
    @Override
    public final Throwable createCopy() {
        final String message = this.getMessage();
        String str = "";

        if (message != null) {
            str = message;
        }

        final ScopedCancellationException exception = new ScopedCancellationException(str, this.job);
        exception.initCause(((Throwable) this));
        return ((Throwable) exception);
    }
}
