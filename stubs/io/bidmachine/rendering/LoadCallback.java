// Stands in for BidMachine: the result of loading media.
package io.bidmachine.rendering;

import io.bidmachine.ads.networks.gam_dynamic.LoadError;

public interface LoadCallback {
    void onError(LoadError error);
    void onResult(Object result);
}
