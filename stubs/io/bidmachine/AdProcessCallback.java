// Stands in for BidMachine: hears of verified clicks.
package io.bidmachine;

public interface AdProcessCallback {
    void processClickVerified(Object click);
}
