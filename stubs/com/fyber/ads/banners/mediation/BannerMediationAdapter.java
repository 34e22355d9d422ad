// Stands in for the Fyber SDK: the banner side of a mediation adapter; keeps the banner and records what the network reports.
package com.fyber.ads.banners.mediation;

import android.content.Context;

import com.fyber.ads.banners.BannerSize;
import com.fyber.mediation.MediationAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerMediationAdapter<V extends MediationAdapter> {

    protected final V adapter;
    private final List<String> events = new ArrayList<>();
    private BannerWrapper banner;

    public BannerMediationAdapter(V adapter) {
        this.adapter = adapter;
    }

    protected abstract boolean checkForAds(Context context, List<BannerSize> sizes);

    /** The host asks the network for a banner of one of the sizes, best first. */
    public boolean requestBanner(Context context, List<BannerSize> sizes) {
        return checkForAds(context, sizes);
    }

    /** The last banner the network made available, or null. */
    public synchronized BannerWrapper getBanner() {
        return banner;
    }

    /** What the network reported, oldest first: available, not-available, error:... */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    protected synchronized void setAdAvailable(BannerWrapper banner) {
        this.banner = banner;
        events.add("available");
    }

    protected synchronized void setAdNotAvailable() {
        events.add("not-available");
    }

    protected synchronized void setAdError(String message) {
        events.add("error:" + message);
    }
}
