// Stands in for BidMachine's ad listener.
package io.bidmachine;

import io.bidmachine.utils.AdException;

public interface AdListener {
    void onAdShowFailed(AdWrapper.Ad ad, AdException error);
    void onAdLoadFailed(AdWrapper.Ad ad, AdException error);
}
