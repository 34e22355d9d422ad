/*
 * Destroys a cached interstitial ad by reaching through reflection into the Unity ad manager's
 * private "interstitials" map. Every failure is caught and logged at SEVERE, so callers never see
 * an exception.
 */
package com.solvelix.platformtech.maxads.extensions;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.mediation.unity.MaxUnityPlugin;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MaxAdsExtensions {

    private static final Logger logger = Logger.getLogger(MaxAdsExtensions.class.getName());

    // Removes a cached interstitial from the Unity ad manager (accessed via reflection)
    // and destroys it after clearing its listeners.
    public static void DestroyAd(String adUnitId) {
        try {
            logger.log(Level.INFO, "Attempting to destroy adUnit: " + adUnitId);

            MaxUnityPlugin.getAdManager();
            // This depends on MaxUnityAdManager having a field named "interstitials". If it does
            // not, the NoSuchFieldException is caught and logged.
            Field unityAdManagerField = MaxUnityAdManager.class.getDeclaredField("interstitials");

            unityAdManagerField.setAccessible(true);
            Object unityAdManager = unityAdManagerField.get(MaxUnityPlugin.getAdManager());
            Map<String, MaxInterstitialAd> interstitials = (Map<String, MaxInterstitialAd>) unityAdManager;
            MaxInterstitialAd adToBeDestroyed = interstitials.get(adUnitId);

            // When no ad is cached under this id, the map is left unchanged and nothing is
            // destroyed.
            if (adToBeDestroyed != null) {
                interstitials.remove(adUnitId);

                // The listeners are cleared before destroy, so the destroyed ad sends no further
                // events through them.
                adToBeDestroyed.setRevenueListener(null);
                adToBeDestroyed.setListener(null);
                adToBeDestroyed.setAdReviewListener(null);
                adToBeDestroyed.destroy();
            }
            logger.log(Level.INFO, "AdUnit destroyed: " + adUnitId);
        }
        catch(Exception e) {
            logger.log(Level.SEVERE, "Exception was thrown trying to destroy an ad", e);
        }
    }

}
