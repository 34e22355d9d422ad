/*
 * Resumes a flow collection: each result is stored in lastResult, the top bit of resultState is
 * set, and flow.collect is called again with this continuation.
 */
package unnamed;

public final class CollectContinuation extends sn0 {
    public d44 flowCollector;
    public Object lastResult;
    public int resultState;
    public final FlowSource flow;

    public CollectContinuation(FlowSource flow, qn0 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.resultState |= 0x80000000;
        return flow.collect(null, this);
    }
}
