// Stands in for BidMachine: the error kept by a loader when it has no result.
package io.bidmachine.ads.networks.gam_dynamic;

public class GamDynamicData extends AdError {
    public GamDynamicData(String message, int code) {
        super(message, code);
    }
}
