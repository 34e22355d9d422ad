/*
 * Resumes FlowEmitter.emit by storing the resumed value and flagging resumeState, then calling
 * emit again with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends BaseContinuation {
    public Object result;
    public int resumeState;
    public final FlowEmitter flow;

    public FlowEmitContinuation(FlowEmitter flowEmitter, Continuation2 continuation2) {
        super(continuation2);
        this.flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of
        // resumeState.
        this.resumeState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
