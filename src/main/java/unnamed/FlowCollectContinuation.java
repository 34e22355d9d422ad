/*
 * Keeps the locals of SourceFlow.collect across suspensions. Resuming stores the result, sets the
 * sign bit of label and calls collect again on the same flow with this frame.
 */
package unnamed;

public final class FlowCollectContinuation extends BaseContinuation {

    public int label;
    public final SourceFlow flow;
    public FlowCursor cursor;
    public FlowCollector lock;
    public SourceFlow inner;
    public Object result;

    public FlowCollectContinuation(SourceFlow sourceFlow, Continuation2 continuation2) {
        super(continuation2);
        this.flow = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
