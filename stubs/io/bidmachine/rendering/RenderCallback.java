// Stands in for BidMachine: the result of rendering.
package io.bidmachine.rendering;

import io.bidmachine.ads.networks.gam_dynamic.AdError;

public interface RenderCallback {
    void onError(AdError error);
    void onSuccess(Object result);
}
