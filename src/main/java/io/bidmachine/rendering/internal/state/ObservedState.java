/*
 * State holder that carries a DispatcherProvider and builds its StateObserver lazily on the first
 * getObserver call.
 */
package io.bidmachine.rendering.internal.state;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k;

import io.bidmachine.rendering.internal.DispatcherProvider;

import kotlin.Lazy;
import unnamed.LazyInitializer;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

public final class ObservedState extends k {
    public final DispatcherProvider dispatcherProvider;
    public final Lazy lazyObserver;

    public ObservedState(String str, DispatcherProvider dispatcherProvider) {
        super(str);
        this.dispatcherProvider = dispatcherProvider;
        LazyInitializer initializer = new LazyInitializer(this, 15);
        // PUBLICATION mode lets racing first calls each run the initializer, but only one result
        // is stored and every caller receives that value.
        this.lazyObserver = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }

    public final StateObserver getObserver() {
        return (StateObserver) this.lazyObserver.getValue();
    }
}
