/*
 * Holds resumption state for a suspended SuspendDelegate.execute call.
 */
package unnamed;

public final class SuspendDelegateContinuation extends BaseContinuation {
    public SuspendDelegate upstream;
    public ValueCollector stateHolder;
    public Object result;
    public int labelState;
    public final SuspendDelegate delegate;

    public SuspendDelegateContinuation(SuspendDelegate suspendDelegate, BaseContinuation continuation) {
        super(continuation);
        this.delegate = suspendDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resumed call, then re-enters execute with this object so it
        // continues from its saved label instead of starting over.
        this.labelState |= Integer.MIN_VALUE;
        return this.delegate.execute(this);
    }
}
