/*
 * Thread-safe lazy holder that computes its value on first access under a lock and caches it.
 * Serialization stores an already-initialized lazy instead of this object.
 */
package unnamed;

import java.io.Serializable;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Lazy, Serializable {
    public Function0 initializer;
    /**
     * Volatile, so the unlocked first check in getValue sees a fully published value.
     */
    public volatile Object value;
    /**
     * The instance itself is the lock, so outside code synchronizing on this object contends with
     * initialization.
     */
    public final Object lock;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    private final Object writeReplace() {
        // Serializing forces the initializer to run, because getValue() is called here.
        return new InitializedLazyImpl(getValue());
    }

    // Double-checked initialization: the initializer runs at most once and is dropped afterwards.
    @Override
    public final Object getValue() {
        Object t = this.value;
        UNINITIALIZED_VALUE unset = UNINITIALIZED_VALUE.INSTANCE;
        if (t != unset) {
            return t;
        }
        synchronized (this.lock) {
            t = this.value;
            if (t == unset) {
                Function0 factory = this.initializer;
                // If the initializer throws, value stays unset and the initializer is kept, so the
                // next call tries again.
                t = factory.invoke();
                this.value = t;
                this.initializer = null;
            }
        }
        return t;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // Does not trigger initialization; an unset value prints a fixed message.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
