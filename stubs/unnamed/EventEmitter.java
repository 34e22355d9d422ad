// Stands in for BidMachine's event emitter (R8-merged): passes an emitted event to its listeners.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function2;

public class EventEmitter {

    public final List<Function2<Object, Object[], ?>> listeners = new CopyOnWriteArrayList<>();

    public void emit(Object event, Object[] arguments) {
        for (Function2<Object, Object[], ?> listener : listeners) {
            listener.invoke(event, arguments);
        }
    }
}
