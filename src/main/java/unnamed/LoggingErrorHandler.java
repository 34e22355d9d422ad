/*
 * Error policy that gives every exception to ErrorHandlers together with its context and reports
 * it handled by always returning true.
 */
package unnamed;

public class LoggingErrorHandler extends BaseErrorPolicy {

    public LoggingErrorHandler(ExecutionContext env, boolean rethrowCancellation) {
        super(env, rethrowCancellation);
    }

    @Override
    public final boolean handleException(Throwable th) {
        ErrorHandlers.handle(this.context, th);
        return true;
    }
}
