/*
 * Wraps a sequence so it can be iterated only once: iterator() atomically takes and clears the
 * stored sequence, so only one caller succeeds, even concurrently, and later calls throw
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

public final class OnceSequence implements Sequence {
    public final AtomicReference sequenceRef;

    public OnceSequence(Sequence sequence) {
        this.sequenceRef = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        Sequence sequence = (Sequence) this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
