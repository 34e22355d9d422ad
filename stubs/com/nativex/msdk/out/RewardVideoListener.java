// Stands in for the NativeX SDK: rewarded video callbacks.
package com.nativex.msdk.out;

public interface RewardVideoListener {
    void onVideoAdClicked(String unitId);

    void onVideoLoadSuccess();

    void onVideoLoadFail();

    void onShowFail(String errorMessage);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);
}
