package unnamed;

import java.io.Serializable;

public final class LazyValue implements LazyHandle, Serializable {
    public WorkerTracker initializer;
    /**
     * Volatile so the lock-free fast path sees a fully published value.
     */
    public volatile Object value;
    public final Object lock;

    public LazyValue(WorkerTracker initializer) {
        this.initializer = initializer;
        // An UNSET sentinel rather than null lets null be a legitimate computed value.
        this.value = LazySentinel.UNSET;
        // Locks on the instance itself, so outside code synchronizing on it contends with
        // initialization.
        this.lock = this;
    }

    /**
     * Serialization forces initialization and writes only the value, never the initializer.
     */
    private final Object writeReplace() {
        return new InitializedValue(getValue());
    }

    // Double-checked initialization: the initializer runs at most once and is dropped afterwards.
    @Override
    public final Object getValue() {
        Object t = this.value;
        LazySentinel unset = LazySentinel.UNSET;
        if (t != unset) {
            return t;
        }
        synchronized (this.lock) {
            t = this.value;
            if (t == unset) {
                WorkerTracker factory = this.initializer;
                // If invoke throws, value stays UNSET and the initializer is kept, so the next
                // call retries.
                t = factory.invoke();
                this.value = t;
                this.initializer = null;
            }
        }
        return t;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != LazySentinel.UNSET;
    }

    @Override
    public final String toString() {
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
