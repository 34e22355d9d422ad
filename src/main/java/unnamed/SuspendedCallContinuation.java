/*
 * Suspension frame that, when resumed, saves the incoming value in result and calls
 * SuspendCalls.call again with null for the first two arguments, false, and itself as the last
 * argument.
 */
package unnamed;

public final class SuspendedCallContinuation extends ContinuationFrame {
    public CallTarget target;
    public CallScope scope;
    public CallHandler handler;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendedCallContinuation(ContinuationRef completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.call(null, null, false, this);
    }
}
