/*
 * Zero-argument factory used as the initializer of a BackgroundComponent's lazies, with kind
 * picking the product. Kind 0 makes a PerformanceMeasurer around the component's logger, kind 1 a
 * BitmapScaler sized from the dimensions range and using the handler of the component's handler
 * task manager, and any other kind a CoroutineTaskManager on the component's scope.
 */
package io.bidmachine.rendering.internal.meanbackground;

import io.bidmachine.rendering.internal.DispatcherProvider;
import io.bidmachine.util.log.Logger;
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager;
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager;

import unnamed.IntProgression;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ComponentFactory extends Lambda implements Function0 {
    public final int kind;
    public final BackgroundComponent component;

    public ComponentFactory(BackgroundComponent component, int kind) {
        super(0);
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Forces utilsLazy, so the logger is created here if nothing used it before.
                return new PerformanceMeasurer((Logger) component.utilsLazy.getValue());
            case 1:
                {
                    IntProgression range = component.config.dimensionsRange;
                    // With the default config this is ScaledBitmapConfig(200, 512). Forcing
                    // handlerLazy here starts its handler thread if it has not started yet.
                    return new BitmapScaler(new ScaledBitmapConfig(range.first, range.last), DispatcherProvider.INSTANCE,
                            ((HandlerTaskManager) component.handlerLazy.getValue()).handler);
                }
            default:
                return new CoroutineTaskManager(component.scope);

        }
    }
}
