// Stands in for the Fractional Media SDK: callbacks of a rewarded ad request.
package com.fractionalmedia.sdk;

public interface RewardedAdRequestListener extends AdRequestListener {
    void shouldRewardUser();
}
