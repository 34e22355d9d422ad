/*
 * Bundles an adapter, a placement string and a list with a mode, so that one of two static methods
 * runs later on whatever thread executes this Runnable. The constructor sets every field once.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;

import java.util.List;

public final class AdapterCallbackTask implements Runnable {
    public final int mode;
    public final AdapterBaseInterface adapter;
    public final String placement;
    public final List items;

    public AdapterCallbackTask(AdapterBaseInterface adapterBaseInterface, String str, List list, int mode) {
        this.mode = mode;
        this.adapter = adapterBaseInterface;
        this.placement = str;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        List list = this.items;
        String str = this.placement;
        AdapterBaseInterface adapterBaseInterface = this.adapter;
        // Mode 0 calls e. Every other mode, not only 1, falls through to d. Both calls receive the
        // same three captured arguments.
        switch (i) {
            case 0:
                com.ironsource.mediationsdk.c.e(adapterBaseInterface, str, list);
                break;
            default:
                com.ironsource.mediationsdk.c.d(adapterBaseInterface, str, list);
                break;
        }
    }
}
