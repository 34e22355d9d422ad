// Stands in for BidMachine: hears that an HTML creative failed.
package io.bidmachine.rendering.internal.adform.html;

import io.bidmachine.ads.networks.gam_dynamic.AdError;

public interface HtmlAdCallback {
    void onError(AdError error);
}
