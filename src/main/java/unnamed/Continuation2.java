package unnamed;

/**
 * Callback that carries a context and receives the result of a suspended step.
 */
public interface Continuation2 {
    ContinuationContext getContext();
    void resumeWith(Object obj);
}
