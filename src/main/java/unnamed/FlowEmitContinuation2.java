/*
 * Holds resumption state for a suspended emit call on an EmittingCollector.
 */
package unnamed;

public final class FlowEmitContinuation2 extends BaseContinuation {
    public EmittingCollector upstreamFlow;
    public Object result;
    public int labelState;
    public Object savedValue;
    public final EmittingCollector flow;

    public FlowEmitContinuation2(EmittingCollector flow, Continuation2 continuation2) {
        super(continuation2);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumed call. Passing this object back makes emit continue
        // from its saved state instead of starting fresh.
        this.labelState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
