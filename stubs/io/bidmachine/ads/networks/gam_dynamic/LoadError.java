// Stands in for BidMachine: a media load error.
package io.bidmachine.ads.networks.gam_dynamic;

public class LoadError extends AdError {
    public LoadError(String message, int code) {
        super(message, code);
    }
}
