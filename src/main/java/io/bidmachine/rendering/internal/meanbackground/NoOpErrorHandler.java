/*
 * Shared one-argument function that takes a Throwable and returns Unit without acting on it,
 * usable wherever such a callback is required and errors are to be dropped.
 */
package io.bidmachine.rendering.internal.meanbackground;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpErrorHandler extends Lambda implements Function1 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler(1);

    public NoOpErrorHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p) {
        // A non-null argument that is not a Throwable fails this cast with ClassCastException.
        Throwable it = (Throwable) p;
        return Unit.INSTANCE;
    }
}
