// Stand-in for the AppLovin MAX Unity plugin's ad manager: keeps one interstitial per ad unit in "interstitials",
// made for Unity's current activity and loaded when Unity asks, and logs the ad events it would pass on to Unity.
package com.applovin.mediation.unity;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles interstitials only, where the real MAX Unity manager also serves banners, MRECs and
 * rewarded ads.
 */
public class MaxUnityAdManager implements MaxAdListener {
    private static final String TAG = "MaxUnityAdManager";

    private final Map<String, MaxInterstitialAd> interstitials = new HashMap<>();

    void loadInterstitial(String adUnitId) {
        MaxInterstitialAd ad = interstitials.get(adUnitId);
        if (ad == null) {
            ad = new MaxInterstitialAd(adUnitId, UnityPlayer.currentActivity);
            ad.setListener(this);
            interstitials.put(adUnitId, ad);
        }
        ad.loadAd();
    }

    boolean isInterstitialReady(String adUnitId) {
        MaxInterstitialAd ad = interstitials.get(adUnitId);
        return ad != null && ad.isReady();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "OnInterstitialLoadedEvent " + ad.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "OnInterstitialLoadFailedEvent " + adUnitId + ": " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "OnInterstitialDisplayedEvent " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, "OnInterstitialAdFailedToDisplayEvent: " + error.getMessage());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "OnInterstitialClickedEvent " + ad.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(TAG, "OnInterstitialHiddenEvent " + ad.getAdUnitId());
    }
}
