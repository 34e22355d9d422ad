// Stand-in for a TapResearch reward.
package com.tapr.sdk;

public class TRReward {
    private final int amount;

    TRReward(int amount) {
        this.amount = amount;
    }

    public int getRewardAmount() {
        return amount;
    }
}
