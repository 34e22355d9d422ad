/*
 * Runnable that, when run executes, calls one static f2 method on the stored target, with action
 * choosing which.
 */
package unnamed;

import com.applovin.impl.f2;

public final class SwitchRunnable2 implements Runnable {
    public final int action;
    public final f2 target;

    @Override
    public final void run() {
        int n = this.action;
        f2 instance = this.target;
        switch (n) {
            // Actions 0 to 5 map to G, J, H, E, F and D in turn, and any other value, including
            // negatives, runs C.
            default: {
                f2.C(instance);
                return;
            }
            case 0: {
                f2.G(instance);
                return;
            }
            case 1: {
                f2.J(instance);
                return;
            }
            case 2: {
                f2.H(instance);
                return;
            }
            case 3: {
                f2.E(instance);
                return;
            }
            case 4: {
                f2.F(instance);
                return;
            }
            case 5: {
                f2.D(instance);
                return;
            }
        }
    }

    public SwitchRunnable2(f2 target, int action) {
        this.action = action;
        this.target = target;
    }
}
