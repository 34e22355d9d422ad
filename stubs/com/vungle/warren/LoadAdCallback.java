// Stands in for the Vungle SDK: the result of an ad load.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
    void onError(String placementId, Throwable throwable);
}
