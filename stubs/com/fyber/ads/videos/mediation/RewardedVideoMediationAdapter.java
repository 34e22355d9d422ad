// Stands in for the Fyber SDK: the rewarded-video side of a mediation adapter; records what the network reports.
package com.fyber.ads.videos.mediation;

import android.app.Activity;
import android.content.Context;

import com.fyber.mediation.MediationAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RewardedVideoMediationAdapter<V extends MediationAdapter> {

    protected final V adapter;
    private final List<String> events = new ArrayList<>();

    public RewardedVideoMediationAdapter(V adapter) {
        this.adapter = adapter;
    }

    public abstract void videosAvailable(Context context);

    public abstract void startVideo(Activity activity);

    public abstract void startPrecaching();

    /** What the network reported, oldest first: the validation results by name, started, error, played, closed. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        events.add(event);
    }

    protected void sendValidationEvent(TPNVideoValidationResult result) {
        record(result.name());
    }

    protected void notifyVideoStarted() {
        record("started");
    }

    protected void notifyVideoError() {
        record("error");
    }

    protected void setVideoPlayed() {
        record("played");
    }

    protected void notifyCloseEngagement() {
        record("closed");
    }
}
