// Stand-in for the AppLovin MAX Unity plugin's Java entry point, which Unity's C# calls statically: one ad manager
// for the process, and the interstitial calls the C# side makes on it.
package com.applovin.mediation.unity;

public class MaxUnityPlugin {
    private static MaxUnityAdManager adManager;

    public static synchronized MaxUnityAdManager getAdManager() {
        if (adManager == null) adManager = new MaxUnityAdManager();
        return adManager;
    }

    public static void LoadInterstitial(String adUnitId) {
        getAdManager().loadInterstitial(adUnitId);
    }

    public static boolean IsInterstitialReady(String adUnitId) {
        return getAdManager().isInterstitialReady(adUnitId);
    }
}
