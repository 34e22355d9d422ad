// Stands in for the MobileFuse SDK: told the outcome of a bidding token request.
package com.mobilefuse.sdk.internal;

public interface TokenGeneratorListener {
    void onTokenGenerated(String token);

    void onTokenGenerationFailed(String error);
}
