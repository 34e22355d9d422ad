// Stands in for a BidMachine lambda (R8-merged, kind 15): makes an observed state's observer.
package unnamed;

import io.bidmachine.rendering.internal.state.ObservedState;
import io.bidmachine.rendering.internal.state.StateObserver;

import kotlin.jvm.functions.Function0;

public class LazyInitializer implements Function0<Object> {

    private final ObservedState state;

    public LazyInitializer(ObservedState state, int kind) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return new StateObserver(state, state.dispatcherProvider);
    }
}
