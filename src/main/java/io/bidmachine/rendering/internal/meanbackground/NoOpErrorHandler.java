package io.bidmachine.rendering.internal.meanbackground;

import unnamed.ContextScope;
import unnamed.LambdaBase;
import unnamed.UnitResult;

/**
 * Error callback that ignores the throwable and returns the unit value. INSTANCE is the shared
 * copy.
 */
public final class NoOpErrorHandler extends LambdaBase implements ContextScope {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler(1);

    public NoOpErrorHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p) {
        Throwable it = (Throwable) p;
        return UnitResult.INSTANCE;
    }
}
