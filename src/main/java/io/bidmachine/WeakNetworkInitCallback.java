/*
 * Relays network adapter initialization results to a NetworkInitializer that it holds only weakly,
 * so this callback does not keep the initializer alive. Once the initializer is collected, results
 * are dropped. On success it logs, then finishes or clears the header bidding initialize event
 * depending on the adapter type. It then removes the initializer from the shared pending
 * collection. On failure it hands the message to notifyInitFailed.
 */
package io.bidmachine;

import java.lang.ref.WeakReference;

import io.bidmachine.core.Logger;
import io.bidmachine.tracking.EventParams;

public final class WeakNetworkInitCallback implements InternalNetworkInitializationCallback {

    public final WeakReference<NetworkInitializer> targetRef;

    public WeakNetworkInitCallback(NetworkInitializer callback) {
        this.targetRef = new WeakReference<>(callback);
    }

    //region InternalNetworkInitializationCallback
    @Override
    public void onSuccess(NetworkAdapter adapter) {
        // Each callback rereads the reference, and a null value means the initializer is gone, so
        // the result is ignored.
        NetworkInitializer target = targetRef.get();
        if (target != null) {
            String key = target.networkName;
            Logger.log(key, new NetworkAdapterMessage(adapter, 2));
            // Only header bidding adapters get a finished event labeled with the network name; for
            // any other adapter the tracked event is cleared.
            if (adapter instanceof HeaderBiddingAdapter) {
                EventParams eventInfo = new EventParams();
                eventInfo.label = key;
                target.eventTracker.eventFinish(TrackEventType.HeaderBiddingNetworkInitialize, null, eventInfo, null);
            } else {
                target.eventTracker.clearEvent(TrackEventType.HeaderBiddingNetworkInitialize);
            }
            // Removal from pending happens after event tracking, for either adapter kind.
            NetworkInitializer.pending.remove(target);
        }
    }

    @Override
    public void onFail(NetworkAdapter adapter, String errorMessage) {
        NetworkInitializer target = targetRef.get();
        if (target != null) {
            target.notifyInitFailed(errorMessage);
        }
    }
    //endregion
}
