// Stands in for the Verizon Ads SDK's native placement: a loaded native ad, its component bundle and its impression.
package com.pelvatix.ads.nativeplacement;

import com.pelvatix.ads.AdSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NativeAd {

    private static volatile boolean componentsAccessible = true;

    final AdSession adSession;
    private final int minViewabilityPercent;
    private final Collection<String> requiredComponentIds;
    private final BaseNativeComponentBundle bundle;
    private final List<String> events = new ArrayList<>();

    public NativeAd(AdSession adSession, int minViewabilityPercent, Collection<String> requiredComponentIds) {
        this.adSession = adSession;
        this.minViewabilityPercent = minViewabilityPercent;
        this.requiredComponentIds = requiredComponentIds;
        bundle = new BaseNativeComponentBundle();
        bundle.setNativeAd(this);
    }

    /** Components may be read only on the main thread of a live SDK; the host turns this off when the ad is destroyed. */
    public static boolean canAccessComponents() {
        return componentsAccessible;
    }

    public static void setComponentsAccessible(boolean accessible) {
        componentsAccessible = accessible;
    }

    public NativeComponentBundle getComponentBundle() {
        return bundle;
    }

    public int getMinViewabilityPercent() {
        return minViewabilityPercent;
    }

    public Collection<String> getRequiredComponentIds() {
        return requiredComponentIds;
    }

    public synchronized void fireImpression() {
        events.add("impression");
    }

    public synchronized void onViewabilityChanged(boolean viewable) {
        events.add(viewable ? "viewable" : "not-viewable");
    }

    /** What the bundle reported, oldest first: impression, viewable, not-viewable. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
