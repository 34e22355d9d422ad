// Stands in for the Moloco SDK's application coroutine holder (R8-merged): the context its views add to Main.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AppCoroutineHolder {

    public static final AppCoroutineHolder a = new AppCoroutineHolder();

    public final CoroutineContext h = EmptyCoroutineContext.INSTANCE;
}
