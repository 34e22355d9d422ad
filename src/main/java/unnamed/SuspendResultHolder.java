/*
 * Holds resumption state for a suspended Patterns.invokeSuspending call, keeping the resumed value
 * and a failure field.
 */
package unnamed;

public final class SuspendResultHolder extends BaseContinuation {
    public Throwable failure;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = Integer.MIN_VALUE;
        // The sign bit marks a resumed call; on re-entry the other three arguments are passed as
        // null.
        this.labelState |= i;
        return Patterns.invokeSuspending(null, null, null, this);
    }

    public SuspendResultHolder(Continuation2 continuation2) {
        super(continuation2);
    }
}
