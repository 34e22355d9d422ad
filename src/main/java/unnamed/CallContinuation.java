/*
 * Holds the suspended state of SuspendCalls.call. Resuming stores the result, sets the sign bit of
 * label and re-enters call with this frame.
 */
package unnamed;

public final class CallContinuation extends BaseContinuation {

    public int label;
    public PublicKeyHolder source;
    public Object result;

    public CallContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.call(null, this);
    }
}
