/*
 * Runs one of two actions on a t3 object, chosen by the kind number fixed at construction.
 */
package unnamed;

import com.applovin.impl.t3;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final t3 owner;

    public ActionRunnable2(t3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 calls the instance method h on the owner; any other kind passes the owner to the
        // static t3.d instead.
        if (kind == 0) {
            owner.h();
            return;
        }

        t3 current = this.owner;
        t3.d(current);
    }
}
