// Stands in for BidMachine: an ad's rendering error.
package io.bidmachine.ads.networks.gam_dynamic;

public class AdError extends e {
    public AdError(String message, int code) {
        super(message, code);
    }
}
