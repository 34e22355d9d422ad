/*
 * Defers one call into com.ironsource.mediationsdk.c until run() executes, carrying an adapter, a
 * name string and a listener list. The kind value chooses which of two static methods receives
 * them.
 */
package unnamed;

import com.ironsource.mediationsdk.AbstractAdapter;

import java.util.List;

public final class AdapterCallbackRunnable implements Runnable {
    public final int kind;
    public final AbstractAdapter adapter;
    public final String name;
    public final List listeners;

    public AdapterCallbackRunnable(AbstractAdapter abstractAdapter, String str, List list, int i) {
        this.kind = i;
        this.adapter = abstractAdapter;
        this.name = str;
        this.listeners = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        List list = this.listeners;
        String str = this.name;
        AbstractAdapter abstractAdapter = this.adapter;
        // Kind 0 calls c.c. Every other value, not only 1, falls through to c.f with the same
        // three arguments.
        switch (i) {
            case 0:
                com.ironsource.mediationsdk.c.c(abstractAdapter, str, list);
                return;
            default:
                com.ironsource.mediationsdk.c.f(abstractAdapter, str, list);
                return;
        }
    }
}
