// Stands in for BidMachine: what to do with a collected background, or with none.
package io.bidmachine.rendering.internal.meanbackground;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CollectCallbacks {

    public final Function1<Object, ?> onValue;
    public final Function0<?> onEmpty;

    public CollectCallbacks(Function1<Object, ?> onValue, Function0<?> onEmpty) {
        this.onValue = onValue;
        this.onEmpty = onEmpty;
    }
}
