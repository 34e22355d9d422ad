/*
 * Suspension frame that, on resumption, stores the incoming value in result and re-enters
 * SuspendOps.execute, passing null for its first two arguments and itself as the frame.
 */
package unnamed;

public final class ResultContinuation extends ContinuationFrame {
    public ResultSource source;
    public ResultCollector collector;
    public Object result;
    public int label;

    public ResultContinuation(ContinuationRef completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.execute(null, null, this);
    }
}
