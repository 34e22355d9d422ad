/*
 * Task queue that delegates every operation to a current LockFreeTaskQueueCore, starting with
 * capacity 8, held in a volatile field changed only by compare-and-set. When a core reports that
 * it cannot proceed, each operation gets the core's successor from next(), tries to swing the
 * field to it, and retries against whichever core is then current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {

    public static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");

    private volatile Object _cur$volatile = new LockFreeTaskQueueCore(8, false);

    public final boolean addLast(Runnable runnable) {
        while (true) {
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) queueUpdater.get(this);
            int addResult = core.addLast(runnable);
            // Code 0 means the task was added, 1 means the core must be replaced by its successor,
            // and 2 refuses the task; any other code simply retries.
            if (addResult == 0) {
                return true;
            }
            if (addResult == 1) {
                LockFreeTaskQueueCore nextCore = core.next();
                // The loop ends once this thread installs nextCore or another thread has already
                // moved the field off core. Either way, the outer loop retries on the new core.
                while (!queueUpdater.compareAndSet(this, core, nextCore) && queueUpdater.get(this) == core) {
                }
            } else if (addResult == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) queueUpdater.get(this);
            // A false result means this core must be replaced first; the close is then retried on
            // the successor.
            if (core.close()) {
                return;
            }
            LockFreeTaskQueueCore nextCore = core.next();
            while (!queueUpdater.compareAndSet(this, core, nextCore) && queueUpdater.get(this) == core) {
            }
        }
    }

    public final int size() {
        LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) queueUpdater.get(this);
        core.getClass();
        // The count is tail minus head, masked to 30 bits, so a tail that has wrapped below the
        // head still gives a non-negative count; for example, head 5 and tail 8 give 3.
        long state = LockFreeTaskQueueCore.stateUpdater.get(core);
        // The state packs the head index in its low 30 bits and the tail index in the next 30 bits.
        return 1073741823 & (int) ((state & 1152921503533105152L) >> 30) - (int) (state & 1073741823L);
    }

    public final Object removeFirstOrNull() {
        while (true) {
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) queueUpdater.get(this);
            Object first = core.removeFirstOrNull();
            // REMOVE_FROZEN makes the field advance to the successor and the removal retry; any
            // other value is returned as is.
            if (first != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return first;
            }
            LockFreeTaskQueueCore nextCore = core.next();
            while (!queueUpdater.compareAndSet(this, core, nextCore) && queueUpdater.get(this) == core) {
            }
        }
    }
}
