/*
 * Holds the state of a suspending collect on CombinedFlow: the fields keep values across
 * suspension, and invokeSuspend re-enters collect with this object.
 */
package unnamed;

public final class CoroutineContinuation extends BaseContinuation {
    public final CombinedFlow owner;
    public Object result;
    public Object tempKey;
    public PendingState tempState;
    public Object tempValue;
    public CombinedFlow delegate;
    public int label;

    public CoroutineContinuation(CombinedFlow flow, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label so that collect resumes from this continuation
        // instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
