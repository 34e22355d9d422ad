// Stands in for BidMachine: the result of a network adapter's initialisation.
package io.bidmachine;

public interface InternalNetworkInitializationCallback {
    void onSuccess(NetworkAdapter adapter);
    void onFail(NetworkAdapter adapter, String errorMessage);
}
