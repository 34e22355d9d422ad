/*
 * Runs one of three static MaxUnityAdManager calls on a posted thread, using the ad format, ad
 * unit id and placement captured at construction. The kind number selects which call runs.
 */
package unnamed;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.unity.MaxUnityAdManager;

public final class MaxUnityRunnable implements Runnable {
    public final int kind;
    public final MaxUnityAdManager manager;
    public final MaxAdFormat adFormat;
    public final String adUnitId;
    public final String placement;

    /**
     * This constructor always sets kind to 0. The second constructor takes the same values in a
     * different parameter order and adds an explicit kind.
     */
    public MaxUnityRunnable(MaxAdFormat adFormat, MaxUnityAdManager manager, String adUnitId, String placement) {
        super();
        this.kind = 0;
        this.manager = manager;
        this.adFormat = adFormat;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    public MaxUnityRunnable(MaxUnityAdManager manager, String adUnitId, MaxAdFormat adFormat, String placement, int kind) {
        super();
        this.kind = kind;
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.placement = placement;
    }

    @Override
    public final void run() {
        // Kind 0 calls A and kind 1 calls D; every other value calls v. All three receive the same
        // four arguments.
        switch (kind) {
            case 0:
                MaxUnityAdManager.A(adFormat, manager, adUnitId, placement);
                break;
            case 1:
                MaxUnityAdManager.D(adFormat, manager, adUnitId, placement);
                break;
            default:
                MaxUnityAdManager.v(adFormat, manager, adUnitId, placement);
                break;
        }
    }
}
