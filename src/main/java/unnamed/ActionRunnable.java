/*
 * Runnable that, each time it runs, calls one of three static k4 methods on the stored target,
 * chosen by kind.
 */
package unnamed;

import com.applovin.impl.k4;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final k4 target;

    public ActionRunnable(k4 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        k4 target = this.target;
        // Kind 0 calls b, kind 1 calls d, and every other kind, negatives included, falls through
        // to e.
        switch (i) {
            case 0:
                k4.b(target);
                return;
            case 1:
                k4.d(target);
                return;
            default:
                k4.e(target);
                return;
        }
    }
}
