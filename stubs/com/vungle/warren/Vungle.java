// Stands in for the Vungle SDK: the placements given at init, and ad loads that answer on a background thread.
package com.vungle.warren;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.vungle.warren.error.VungleException;

public class Vungle {

    private static final Set<String> placements = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();

    public static void init(Collection<String> validPlacements) {
        placements.clear();
        placements.addAll(validPlacements);
    }

    public static Collection<String> getValidPlacements() {
        synchronized (placements) {
            return new LinkedHashSet<>(placements);
        }
    }

    /** Loads a placeholder ad: onAdLoad for a valid placement, else onError with VungleException code 8. */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        loader.execute(() -> {
            if (placements.contains(placementId)) {
                callback.onAdLoad(placementId);
            } else {
                callback.onError(placementId, new VungleException(VungleException.PLACEMENT_NOT_FOUND));
            }
        });
    }
}
