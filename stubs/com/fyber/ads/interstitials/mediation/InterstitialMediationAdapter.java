// Stands in for the Fyber SDK: the interstitial side of a mediation adapter; records what the network reports.
package com.fyber.ads.interstitials.mediation;

import android.app.Activity;
import android.content.Context;

import com.fyber.mediation.MediationAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class InterstitialMediationAdapter<V extends MediationAdapter> {

    protected final V adapter;
    private final List<String> events = new ArrayList<>();

    public InterstitialMediationAdapter(V adapter) {
        this.adapter = adapter;
    }

    protected abstract void checkForAds(Context context);

    protected abstract void show(Activity activity);

    /** The host asks the network for an interstitial. */
    public void requestAd(Context context) {
        checkForAds(context);
    }

    /** The host shows the interstitial the network made available. */
    public void showAd(Activity activity) {
        show(activity);
    }

    /** What the network reported, oldest first: available, not-available, error:..., shown, clicked, closed, show-error:... */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        events.add(event);
    }

    protected void setAdAvailable() {
        record("available");
    }

    protected void setAdNotAvailable() {
        record("not-available");
    }

    protected void setAdError(String message) {
        record("error:" + message);
    }

    protected void interstitialShown() {
        record("shown");
    }

    protected void interstitialClicked() {
        record("clicked");
    }

    protected void interstitialClosed() {
        record("closed");
    }

    protected void interstitialError(String message) {
        record("show-error:" + message);
    }
}
