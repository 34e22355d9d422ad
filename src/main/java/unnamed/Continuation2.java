/*
 * A resumable callback that supplies a coroutine context and receives a result object through
 * resumeWith.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation2 {
    CoroutineContext getContext();
    void resumeWith(Object obj);
}
