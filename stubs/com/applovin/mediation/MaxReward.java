// Stand-in for AppLovin MAX's reward given after a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
}
