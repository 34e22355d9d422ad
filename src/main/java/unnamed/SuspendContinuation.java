/*
 * A continuation frame for SuspendOperations.await. invokeSuspend records the result, sets label's
 * sign bit and re-enters await with null first arguments and this frame.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public PublicKeyHolder stateHolder;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendOperations.await(null, null, this);
    }
}
