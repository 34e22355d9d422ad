/*
 * Coroutine scope bound to one state holder's lifetime. Construction cancels the scope at once if
 * the holder's e flag is already set, and otherwise registers the observer in the holder's o set.
 * A Destroyed event (13) from that same holder later cancels the scope and unregisters it.
 */
package io.bidmachine.rendering.internal.state;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k;

import io.bidmachine.rendering.internal.DispatcherProvider;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class StateObserver implements CoroutineScope, AdStateListener {
    public final k state;
    public final CoroutineContext scope;

    public StateObserver(k stateHolder, DispatcherProvider dispatcherProvider) {
        this.state = stateHolder;
        // A SupervisorJob keeps one failing child coroutine from cancelling its siblings; work
        // runs on the provider's dispatcher.
        this.scope = SupervisorKt.SupervisorJob(null).plus(dispatcherProvider.dispatcher());
        if (((AtomicBoolean) stateHolder.e).get()) {
            CoroutineScopeKt.cancel(this, null);
            return;
        }
        boolean destroyed = ((AtomicBoolean) stateHolder.e).get();
        LinkedHashSet linkedHashSet = (LinkedHashSet) stateHolder.o;
        if (destroyed) {
            return;
        }
        // The same set monitor guards the removal in onEvent, so adding and removing never
        // interleave.
        synchronized (linkedHashSet) {
            ((LinkedHashSet) stateHolder.o).add(this);
        }
    }

    @Override // unnamed.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.scope;
    }

    @Override // io.bidmachine.rendering.internal.state.AdStateListener
    public final void onEvent(k source, int i) {
        // 13 is the "Destroyed" event
        if (i == 13 && this.state.equals(source)) {
            CoroutineScopeKt.cancel(this, null);
            synchronized ((LinkedHashSet) source.o) {
                ((LinkedHashSet) source.o).remove(this);
            }
        }
    }
}
