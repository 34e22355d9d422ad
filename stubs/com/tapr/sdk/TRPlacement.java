// Stand-in for a TapResearch placement: its survey wall opens, the survey is taken (its reward goes to the
// reward listener) and the wall closes.
package com.tapr.sdk;

public class TRPlacement {
    private final TapResearch sdk;
    private final String placementId;
    private final Integer reward;

    TRPlacement(TapResearch sdk, String placementId, Integer reward) {
        this.sdk = sdk;
        this.placementId = placementId;
        this.reward = reward;
    }

    public int getPlacementCode() {
        return reward == null ? -1 : 0;
    }

    public boolean isSurveyWallAvailable() {
        return reward != null && sdk.surveyRewards.containsKey(placementId);
    }

    public void showSurveyWall(SurveyListener listener) {
        if (!isSurveyWallAvailable()) return;
        listener.onSurveyWallOpened();
        sdk.answers.post(() -> {
            if (sdk.rewardListener != null) sdk.rewardListener.onDidReceiveReward(new TRReward(reward));
            sdk.surveyRewards.remove(placementId);
            listener.onSurveyWallDismissed();
        });
    }
}
