// Stand-in for the TapResearch SDK. There is no survey server here: a placement has a survey wall only when a
// test put its reward in surveyRewards; otherwise it answers code -1. Answers come on the main looper.
package com.tapr.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TapResearch {
    private static TapResearch instance;

    public final String apiToken;
    public final Map<String, Integer> surveyRewards = new HashMap<>();
    public String userIdentifier;
    RewardListener rewardListener;
    final Handler answers = new Handler(Looper.getMainLooper());

    private TapResearch(String apiToken) {
        this.apiToken = apiToken;
    }

    public static void configure(String apiToken, Application application) {
        instance = new TapResearch(apiToken);
    }

    public static TapResearch getInstance() {
        return instance;
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public void setUniqueUserIdentifier(String id) {
        userIdentifier = id;
    }

    public void initPlacement(String placementId, PlacementListener listener) {
        answers.post(() -> listener.onPlacementReady(new TRPlacement(this, placementId, surveyRewards.get(placementId))));
    }
}
