/*
 * Routes a sign-in Status callback to a result holder. The kind number decides which of the two
 * callbacks is intercepted; all others go to the base class.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.zba;
import com.google.android.gms.common.api.Status;

public final class StatusCallbackAdapter extends zba {
    public final int kind;
    public final StatusResult callback;

    /**
     * Kind 0 expects a FirstStatusResult callback, and kind 1 a SecondStatusResult. A mismatch
     * fails with ClassCastException only when the matching callback fires.
     */
    public StatusCallbackAdapter(StatusResult callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void j(Status status) {
        // Only kind 1 intercepts j. Every other kind, including 0, defers to zba's handling.
        switch (this.kind) {
            case 1:
                ((SecondStatusResult) this.callback).setResult(status);
                return;
            default:
                super.j(status);
        }
    }

    @Override
    public void zbc(Status status) {
        // Only kind 0 intercepts zbc. Every other kind uses the base implementation.
        switch (this.kind) {
            case 0:
                ((FirstStatusResult) this.callback).setResult(status);
                return;
            default:
                super.zbc(status);
        }
    }
}
