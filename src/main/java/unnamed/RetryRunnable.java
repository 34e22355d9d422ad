/*
 * Runnable that calls the instance method c on the stored retrier when mode is 0, and the static
 * c.c with the retrier for every other mode.
 */
package unnamed;

import com.mbridge.msdk.config.component.common.network.retry.c;

public final class RetryRunnable implements Runnable {
    public final int mode;
    public final c retrier;

    public RetryRunnable(c retrier, int mode) {
        this.mode = mode;
        this.retrier = retrier;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        c retrier = this.retrier;
        switch (mode) {
            case 0:
                retrier.c();
                return;
            default:
                c.c(retrier);
                return;
        }
    }
}
