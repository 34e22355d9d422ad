/*
 * Bridges the game and the AppLovin MAX SDK for four ad slots: an interstitial, a second
 * interstitial called foreground, a rewarded ad and a banner view. Game calls start fetches and
 * shows. Listener callbacks and those calls push JSON status strings through AddStatus, and the
 * game drains them by polling NextStatus. Calls made before the SDK's init callback only record
 * unit ids and flags, and OnInit replays them once PreInit's callback sets initialized. Ad objects
 * are built inside tasks posted to the shared handler, and the optional Amazon TAM bids feed
 * responses into those same objects before loading them.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinUserService;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * All fields, methods and nested listener classes are static, so the process holds a single set of
 * ads and their flags.
 */
class NativeMax
{
    // __________________________________________________________________________________________________________________
    // Defines
    // __________________________________________________________________________________________________________________
    public static final String TAG = "NATIVEMAX";
    
    /**
     * Operation codes go into the "o" field of each status entry.
     */
    public static final int OPERATION_FETCH = 0;
    public static final int OPERATION_SHOW = 1;
    public static final int OPERATION_REWARDED = 2;

    /**
     * Status codes go into the "s" field of each status entry.
     */
    public static final int STATUS_BUSY = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CLICKED = 3;
    public static final int STATUS_STARTED = 4;

    /**
     * Ad type codes go into the "a" field; USER_CONSENT and INITIALIZED use the same field with
     * values 4 and 5, after the ad types, so the game can tell them apart.
     */
    public static final int AD_INTERSTITIAL = 0;
    public static final int AD_FOREGROUND = 1;
    public static final int AD_BANNER = 2;
    public static final int AD_REWARDED = 3;

    public static final int USER_CONSENT = 4;
    /**
     * For USER_CONSENT entries the "s" field carries one of these two values rather than a STATUS_
     * code.
     */
    public static final int CONSENT_NO = 0;
    public static final int CONSENT_YES = 1;

    public static final int INITIALIZED = 5;

    public static final int BOTTOM_BANNER_PLACEMENT = 0;
    public static final int TOP_BANNER_PLACEMENT = 1;

    // __________________________________________________________________________________________________________________
    // Members
    // __________________________________________________________________________________________________________________
    static ArrayList<String> statusList = new ArrayList<String>();
    /**
     * Set only by the SDK init callback in PreInit; until then the public calls store what was
     * asked for instead of touching the SDK.
     */
    private static boolean initialized;
    /**
     * Defaults to true and is applied in OnInit, so audio starts muted unless SetMuted(false) came
     * first.
     */
    private static boolean muteAudio = true;

    private static String bannerAdProvider = "";
    private static String interstitialAdProvider = "";
    private static String foregroundAdProvider = "";
    private static String rewardedAdProvider = "";

    /**
     * Set by Create before init; OnInit then calls Create again with the unit ids and placement
     * stored below.
     */
    private static boolean createAdsOnInit;
    private static String interstitialAdUnitId = "";
    private static String foregroundAdUnitId = "";
    private static String rewardedAdUnitId = "";
    private static String bannerAdUnitId = "";

    /**
     * Set by a Fetch call made before init. Nothing in this class clears them, so every later
     * Init...Ad task for that slot also starts a fetch.
     */
    private static boolean fetchInterstitialOnInit;
    private static boolean fetchForegroundOnInit;
    private static boolean fetchRewardedOnInit;
    private static boolean fetchBannerOnInit;
    private static boolean showConsentDialogOnInit;

    /**
     * Null until the matching Init...Ad task runs after init; the Get...Fetching and Get...Showing
     * helpers report false while the object is null.
     */
    private static MaxInterstitialAd interstitialAd;
    private static MaxInterstitialAd foregroundAd;
    private static MaxRewardedAd rewardedAd;
    private static MaxAdView bannerAd;

    private static String userId;

    /**
     * Created when the class loads, so posted tasks run on the looper of the thread that first
     * touched this class; ad creation, show calls and banner visibility changes all go through it.
     */
    private static Handler handler = new Handler();
    /**
     * Cached banner height in pixels; 0 means not yet computed, and Create resets it to 0.
     */
    private static float bannerPixelHeight;
    /**
     * The visibility the game last asked for; BannerAdListener.onAdLoaded applies it when a banner
     * arrives.
     */
    private static boolean shouldShowBannerAd;
    /**
     * Set when a Fetch call starts a load and cleared by the listener's load success or failure
     * callback; while set, further fetches for that slot are refused.
     */
    private static boolean isInterstitialAdFetching;
    private static boolean isForegroundAdFetching;
    private static boolean isRewardedAdFetching;
    private static boolean isBannerAdFetching;

    /**
     * Set by onAdDisplayed and cleared by onAdHidden, the Cancel calls or the show-complete hooks;
     * showing blocks both fetch and show for the slot.
     */
    private static boolean isInterstitialAdShowing;
    private static boolean isForegroundAdShowing;
    private static boolean isRewardedAdShowing;
    private static boolean isBannerAdShowing;
    private static boolean isBannerViewAttached;

    /**
     * Banner readiness is tracked here from the listener: true after onAdLoaded, false after a
     * load failure or a rebuild of the view.
     */
    private static boolean isBannerAdReady;

    /**
     * Cleared before each show and set by onAdClicked; at hide time it picks STATUS_CLICKED over
     * STATUS_COMPLETED.
     */
    private static boolean interstitialAdClicked;
    private static boolean foregroundAdClicked;
    private static boolean rewardedAdClicked;
    private static boolean shouldShowActiveBanner;
    /**
     * Placement string that chooses the banner layout in InitBannerAd, for example
     * "tablet_banner_left_placeholder".
     */
    private static String bannerAdUnitPlacement = "";

    private static Bitmap adBitmap;

    // __________________________________________________________________________________________________________________
    // Methods
    // __________________________________________________________________________________________________________________
    // Static -----------------------------------------------------------------------------------------------------------
    public static synchronized String NextStatus()
    {
        // Returns "" when the queue is empty, so the caller can poll until it gets an empty
        // string.
        String status = "";
        if(statusList.size() > 0)
        {
            status = statusList.get(0);
            statusList.remove(0);
        }
        return status;
    }

    public static synchronized void AddStatus(int aAdType, int aOperation, int aStatus, String aError)
    {
        // Double quotes in the message become single quotes so the value cannot close the JSON
        // string early, for example: say "hi" becomes say 'hi'.
        String error = aError.replace("\"", "'");
        // For example AddStatus(AD_INTERSTITIAL, OPERATION_FETCH, STATUS_STARTED) builds
        // {"a":0,"o":0,"s":4,"e":""}.
        final String statusJSON = "{\"a\":" + aAdType + ",\"o\":" + aOperation + ",\"s\":" + aStatus + ",\"e\":\"" + error + "\"}";
        statusList.add(statusJSON);
    }

    /**
     * Same entry with an empty "e" field, used where no error text applies.
     */
    public static void AddStatus(int aAdType, int aOperation, int aStatus)
    {
        AddStatus(aAdType, aOperation, aStatus, "");
    }

    /**
     * Returns true only when a load was actually started; before init it records the request and
     * returns false, and later returns false while a load is pending, an ad is ready or one is
     * showing.
     */
    public static boolean FetchInterstitialAd()
    {
        boolean success = false;
        if(initialized)
        {
            // The guard keeps at most one load in flight per slot and skips loading over an ad
            // that is ready or on screen.
            if(!GetInterstitialAdFetching() &&
               !GetInterstitialAdReady() &&
               !GetInterstitialAdShowing() &&
               null != interstitialAd)
            {
                // Queued before loadAd, so the STARTED entry always precedes the listener's
                // COMPLETED or FAILED entry for this fetch.
                AddStatus(AD_INTERSTITIAL, OPERATION_FETCH, STATUS_STARTED);
                isInterstitialAdFetching = true;
                interstitialAd.loadAd();
                success = true;
            }
        }
        else
        {
            // Replayed by OnInit and by InitInterstitialAd once the SDK is ready.
            fetchInterstitialOnInit = true;
        }
        return success;
    }

    /**
     * Returns the mediated network name of the ad, or "" when the callback passes no ad.
     */
    static private String GetAdProvider(MaxAd aMaxAd)
    {
        if(null == aMaxAd)
        {
            return "";
        }
        else
        {
            return aMaxAd.getNetworkName();
        }
    }

    /**
     * The wanted state is recorded at once, but the view change runs later on the handler, so
     * GetBannerAdShowing reflects it only after that task runs. Returns true when a banner view
     * exists at call time.
     */
    public static boolean HideBannerAd(boolean aHidden)
    {
        boolean success = false;
        // Recorded even when no banner exists yet, so a banner that loads later is shown or hidden
        // according to this call.
        shouldShowBannerAd = !aHidden;

        if(aHidden)
        {
            if(null != bannerAd)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bannerAd.setVisibility(View.GONE);
                        // Auto refresh is stopped while hidden and restarted on show, so the view
                        // does not load new creatives while off screen.
                        bannerAd.stopAutoRefresh();
                        isBannerAdShowing = false;
                    }
                });
                success = true;
            }
        }
        else
        {
            if(null != bannerAd)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bannerAd.setVisibility(View.VISIBLE);
                        bannerAd.startAutoRefresh();
                        isBannerAdShowing = true;
                    }
                });
                success = true;
            }
        }
        return success;
    }

    /**
     * After init the four Init...Ad tasks are posted right away; before init only the arguments
     * are kept and createAdsOnInit makes OnInit call this again.
     */
    public static void Create(String aInterstitialAdUnitId, String aForegroundAdUnitId, String aRewardedAdUnitId, String aBannerAdUnitId, String aBannerAdUnitPlacement)
    {
        if(initialized)
        {
            // Clearing the cache makes the banner built next recompute its height from the current
            // display metrics.
            bannerPixelHeight = 0.0f;
            InitInterstitialAd(aInterstitialAdUnitId);
            InitForegroundAd(aForegroundAdUnitId);
            InitRewardedAd(aRewardedAdUnitId);
            InitBannerAd(aBannerAdUnitId, aBannerAdUnitPlacement);
        }
        else
        {
            interstitialAdUnitId = aInterstitialAdUnitId;
            foregroundAdUnitId = aForegroundAdUnitId;
            rewardedAdUnitId = aRewardedAdUnitId;
            bannerAdUnitId = aBannerAdUnitId;
            bannerAdUnitPlacement = aBannerAdUnitPlacement;
            createAdsOnInit = true;
        }
    }


    /**
     * Requires a loaded ad that is not already showing; the showing flag is set later by
     * onAdDisplayed, not here. The string passed to showAd is the placement name reported with the
     * impression.
     */
    public static boolean ShowInterstitialAd()
    {
        boolean success = false;
        if(initialized)
        {
            if(!GetInterstitialAdFetching() &&
                GetInterstitialAdReady() &&
                    !GetInterstitialAdShowing() &&
                    null != interstitialAd)
            {
                AddStatus(AD_INTERSTITIAL, OPERATION_SHOW, STATUS_STARTED);
                // Cleared before the show so that a click from an earlier show does not turn this
                // show's hide status into STATUS_CLICKED.
                interstitialAdClicked = false;
                // showAd runs on the handler rather than on the caller's thread, so the method
                // returns before the ad appears.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        interstitialAd.showAd("interstitial");
                    }
                });
                success = true;
            }
        }
        return success;
    }

    /**
     * Same guard as the interstitial fetch, but no STARTED entry is queued, so for rewarded
     * fetches the game only sees COMPLETED or FAILED.
     */
    public static boolean FetchRewardedAd()
    {
        boolean success = false;
        if(initialized)
        {
            if(!GetRewardedAdFetching() &&
                    !GetRewardedAdReady() &&
                    !GetRewardedAdShowing() &&
                    null != rewardedAd)
            {
                isRewardedAdFetching = true;
                rewardedAd.loadAd();
                success = true;
            }
        }
        else
        {
            fetchRewardedOnInit = true;
        }
        return success;
    }

    /**
     * These setters record the network of the latest callback's ad for the Get...AdProvider
     * queries.
     */
    static private void SetInterstitialAdProvider(MaxAd aMaxAd)
    {
        interstitialAdProvider = GetAdProvider(aMaxAd);
    }

    static private void SetForegroundAdProvider(MaxAd aMaxAd)
    {
        foregroundAdProvider = GetAdProvider(aMaxAd);
    }

    static private void SetRewardedAdProvider(MaxAd aMaxAd)
    {
        rewardedAdProvider = GetAdProvider(aMaxAd);
    }

    static private void SetBannerAdProvider(MaxAd aMaxAd)
    {
        bannerAdProvider = GetAdProvider(aMaxAd);
    }

    public static boolean FetchForegroundAd()
    {
        boolean success = false;
        if(initialized)
        {
            if(!GetForegroundAdFetching() &&
                    !GetForegroundAdReady() &&
                    !GetForegroundAdShowing() &&
                    null != foregroundAd)
            {
                AddStatus(AD_FOREGROUND, OPERATION_FETCH, STATUS_STARTED);
                isForegroundAdFetching = true;
                foregroundAd.loadAd();
                success = true;
            }
        }
        else
        {
            fetchForegroundOnInit = true;
        }
        return success;
    }

    /**
     * Readiness for the full-screen slots comes from the SDK's isReady rather than a local flag,
     * so it turns false on its own once the ad is shown.
     */
    public static boolean GetForegroundAdReady()
    {
        return((null != foregroundAd) && foregroundAd.isReady());
    }

    public static boolean GetInterstitialAdReady()
    {
        return((null != interstitialAd) && interstitialAd.isReady());
    }

    /**
     * The null check makes the fetching and showing queries report false until the ad object
     * exists, whatever the stored flag says.
     */
    public static boolean GetInterstitialAdFetching()
    {
        return((null != interstitialAd) && isInterstitialAdFetching);
    }

    public static boolean GetForegroundAdFetching()
    {
        return((null != foregroundAd) && isForegroundAdFetching);
    }

    public static boolean GetInterstitialAdShowing()
    {
        return((null != interstitialAd) && isInterstitialAdShowing);
    }

    public static boolean GetForegroundAdShowing()
    {
        return((null != foregroundAd) && isForegroundAdShowing);
    }

    public static boolean GetRewardedAdShowing()
    {
        return((null != rewardedAd) && isRewardedAdShowing);
    }

    public static String GetInterstitialAdProvider()
    {
        return interstitialAdProvider;
    }

    public static String GetForegroundAdProvider()
    {
        return foregroundAdProvider;
    }

    public static String GetRewardedAdProvider()
    {
        return rewardedAdProvider;
    }

    /**
     * Ends an interstitial show from the game side: clears the showing flag, queues a COMPLETED
     * show entry and starts a fetch. Returns true whenever initialized, even if the fetch guard
     * refuses the load.
     */
    public static boolean CancelInterstitialAd()
    {
        boolean success = false;
        if(initialized)
        {
            isInterstitialAdShowing = false;

            AddStatus(AD_INTERSTITIAL, OPERATION_SHOW, STATUS_COMPLETED);

            FetchInterstitialAd();
            success = true;
        }
        return success;
    }

    public static boolean CancelForegroundAd()
    {
        boolean success = false;
        if(initialized)
        {
            isForegroundAdShowing = false;

            AddStatus(AD_FOREGROUND, OPERATION_SHOW, STATUS_COMPLETED);

            FetchForegroundAd();
            success = true;
        }
        return success;
    }

    public static boolean CancelRewardedAd()
    {
        boolean success = false;
        if(initialized)
        {
            isRewardedAdShowing = false;

            // Unlike the interstitial and foreground cancels, this one reports STATUS_CLICKED when
            // the rewarded ad was clicked during the show.
            AddStatus(AD_REWARDED, OPERATION_SHOW, (rewardedAdClicked ? STATUS_CLICKED : STATUS_COMPLETED));

            FetchRewardedAd();
            success = true;
        }
        return success;
    }

    /**
     * Hides the banner through HideBannerAd, which also stops its auto refresh.
     */
    public static boolean CancelBannerAd()
    {
        boolean success = false;
        if(initialized)
        {
            HideBannerAd(true);
            success = true;
        }
        return success;
    }

    /**
     * Before init the id is kept and OnInit calls this again, now taking the first branch.
     */
    public static void SetUserId(String aUserId)
    {
        if(initialized)
        {
            // The SDK instance is looked up from the application context of the game activity on
            // each call.
            Context context = BBAndroidGame.Activity().getApplicationContext();
            AppLovinSdk.getInstance(context).setUserIdentifier(aUserId);
        }
        else
        {
            userId = aUserId;
        }
    }

    /**
     * Before init the value is stored and applied by OnInit through this same method.
     */
    public static void SetMuted(boolean aMute)
    {
        if(initialized)
        {
            Context context = BBAndroidGame.Activity().getApplicationContext();
            AppLovinSdkSettings settings = AppLovinSdk.getInstance(context).getSettings();
            settings.setMuted(aMute);

            Log.d("MAXADS", "setMuted " + (aMute ? "true" : "false"));
        }
        else
        {
            muteAudio = aMute;
        }
    }

    /**
     * Rebuilds only when the id differs from the stored one. The stored id is assigned inside the
     * posted task, so a repeat call before that task runs still sees the old id and posts another
     * rebuild.
     */
    public static void SetInterstitialAdUnitId(String aInterstitialAdUnitId)
    {
        if(!interstitialAdUnitId.equals(aInterstitialAdUnitId))
        {
            InitInterstitialAd(aInterstitialAdUnitId);
        }
    }

    public static void SetForegroundAdUnitId(String aForegroundAdUnitId)
    {
        if(!foregroundAdUnitId.equals(aForegroundAdUnitId))
        {
            InitForegroundAd(aForegroundAdUnitId);
        }
    }

    public static void SetRewardedAdUnitId(String aRewardedAdUnitId)
    {
        if(!rewardedAdUnitId.equals(aRewardedAdUnitId))
        {
            InitRewardedAd(aRewardedAdUnitId);
        }
    }

    /**
     * A change of either the unit id or the placement rebuilds the banner, because the placement
     * decides its layout.
     */
    public static void SetBannerAdUnitId(String aBannerAdUnitId, String aBannerAdUnitPlacement)
    {
        if(!bannerAdUnitId.equals(aBannerAdUnitId) ||
            !bannerAdUnitPlacement.equals(aBannerAdUnitPlacement))
        {
            InitBannerAd(aBannerAdUnitId, aBannerAdUnitPlacement);
        }
    }

    /**
     * Unlike the interstitial show, the showing flag is set here before the posted showAd runs, so
     * a second call in between is refused; onAdDisplayFailed clears it again.
     */
    public static boolean ShowRewardedAd()
    {
        boolean success = false;
        if(initialized)
        {
            if(!GetRewardedAdFetching() &&
                    GetRewardedAdReady() &&
                    !GetRewardedAdShowing() &&
                    null != rewardedAd)
            {
                rewardedAdClicked = false;
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        rewardedAd.showAd("rewarded");
                    }
                });
                isRewardedAdShowing = true;
                success = true;
            }
        }
        return success;
    }

    static public boolean GetRewardedAdReady()
    {
        return((null != rewardedAd) && rewardedAd.isReady());
    }

    static public boolean GetRewardedAdFetching()
    {
        return((null != rewardedAd) && isRewardedAdFetching);
    }

    /**
     * Banner readiness and fetching come from the flags kept by BannerAdListener and
     * FetchBannerAd.
     */
    static public boolean GetBannerAdReady()
    {
        return((null != bannerAd) && (isBannerAdReady));
    }

    static public boolean GetBannerAdFetching()
    {
        return((null != bannerAd) && (isBannerAdFetching));
    }

    static public boolean GetBannerAdShowing()
    {
        return((null != bannerAd) && (isBannerAdShowing));
    }

    static public String GetBannerAdProvider()
    {
        return bannerAdProvider;
    }

    /**
     * Same guard pattern as the other fetches; the loaded banner is then shown or hidden by
     * BannerAdListener.onAdLoaded according to shouldShowBannerAd.
     */
    static public boolean FetchBannerAd()
    {
        boolean success = false;
        if(initialized)
        {
            if(!GetBannerAdFetching() &&
               !GetBannerAdReady() &&
               !GetBannerAdShowing() &&
               null != bannerAd)
            {
                isBannerAdFetching = true;
                bannerAd.loadAd();
                success = true;
            }
        }
        else
        {
            fetchBannerOnInit = true;
        }
        return success;
    }

    /**
     * Builds a new NativeView around the current banner view on each call; the view passed in is
     * null until InitBannerAd has run after init.
     */
    static public NativeView GetAdBannerView()
    {
        return new NativeView(bannerAd);
    }

    /**
     * Height in density-independent units: 90 on tablets, otherwise the SDK's standard banner
     * height.
     */
    static public int GetBannerDesignHeight(boolean isTablet)
    {
        int designHeight = isTablet ? 90 : AppLovinAdSize.BANNER.getHeight();
        return designHeight;
    }

    /**
     * Only the first successful call computes the value; later calls return the cached pixels
     * whatever isTablet says, until Create resets the cache.
     */
    static public float GetBannerPixelHeight(boolean isTablet, int screenBottomSafeAreaOffset)
    {
        // A result of 0, when no display metrics could be read, is not kept as a cached value, so
        // the next call tries again.
        if(bannerPixelHeight == 0)
        {
            Activity activity = BBAndroidGame.Activity();
            DisplayMetrics displayMetrics;
            // Resource metrics are tried first; if that throws, metrics are read from the window
            // manager's default display, and if that also throws the height becomes 0.
            try
            {
                displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
            }
            catch(Exception e)
            {
                try
                {
                    WindowManager wm = activity.getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                }
                catch(Exception ee)
                {
                    displayMetrics = null;
                }
            }

            int designHeight = GetBannerDesignHeight(isTablet);
            // For example a tablet (90) on a screen of density 2.0 gives 90 * 2.0 = 180 pixels.
            bannerPixelHeight = displayMetrics != null ? designHeight * displayMetrics.density : 0;
        }
        return bannerPixelHeight;
    }

    static public boolean ShowBannerAd()
    {
        return HideBannerAd(false);
    }

    /**
     * Everything runs in a posted task. Before init it only stores the unit id; after init it
     * replaces the interstitial object with a new one that has a fresh listener.
     */
    public static void InitInterstitialAd(String aInterstitialAdUnitId)
    {
        final String adUnitId = aInterstitialAdUnitId;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAdUnitId = adUnitId;
                if(initialized)
                {
                    // The old object is dropped before the new one is built, so queries made from
                    // this thread meanwhile see no ad.
                    interstitialAd = null;

                    Activity activity = BBAndroidGame.Activity();
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener();
                    // The listener object serves both for ad events and revenue events.
                    interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, activity);
                    interstitialAd.setListener(interstitialAdListener);
                    interstitialAd.setRevenueListener(interstitialAdListener);

                    // Replays a fetch that was asked for before init or before this object
                    // existed.
                    if(fetchInterstitialOnInit)
                    {
                        FetchInterstitialAd();
                    }
                }
            }
        });
    }

    /**
     * Builds a second interstitial object with its own listener, so its statuses carry
     * AD_FOREGROUND and its flags stay apart from the interstitial slot.
     */
    public static void InitForegroundAd(String aForegroundAdUnitId)
    {
        final String adUnitId = aForegroundAdUnitId;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                foregroundAdUnitId = adUnitId;
                if(initialized)
                {
                    foregroundAd = null;

                    Activity activity = BBAndroidGame.Activity();
                    ForegroundAdListener foregroundAdListener = new ForegroundAdListener();
                    foregroundAd = new MaxInterstitialAd(foregroundAdUnitId, activity);
                    foregroundAd.setListener(foregroundAdListener);
                    foregroundAd.setRevenueListener(foregroundAdListener);

                    if(fetchForegroundOnInit)
                    {
                        FetchForegroundAd();
                    }
                }
            }
        });
    }

    /**
     * Same rebuild pattern as the interstitial slot, for the rewarded ad and its listener.
     */
    public static void InitRewardedAd(String aRewardedAdUnitId)
    {
        final String adUnitId = aRewardedAdUnitId;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                rewardedAdUnitId = adUnitId;
                if(initialized)
                {
                    rewardedAd = null;
                    Activity activity = BBAndroidGame.Activity();
                    RewardedAdListener rewardedAdListener = new RewardedAdListener();
                    // The rewarded ad comes from MaxRewardedAd.getInstance rather than a
                    // constructor.
                    rewardedAd = MaxRewardedAd.getInstance(rewardedAdUnitId, activity);
                    rewardedAd.setListener(rewardedAdListener);
                    rewardedAd.setRevenueListener(rewardedAdListener);

                    if(fetchRewardedOnInit)
                    {
                        FetchRewardedAd();
                    }
                }
            }
        });
    }

    /**
     * In a posted task, removes and destroys any earlier banner view, builds a new MaxAdView,
     * chooses its layout from the placement string and adds it hidden to the activity's content
     * view.
     */
    private static void InitBannerAd(String aBannerAdUnitId, String aBannerAdUnitPlacement)
    {
        final String adUnitId = aBannerAdUnitId;
        final  String placement = aBannerAdUnitPlacement;

        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                bannerAdUnitId = adUnitId;
                bannerAdUnitPlacement = placement;
                if(initialized)
                {
                    // Each call adds another MaxAdView to the content view. The view added by an
                    // earlier call is removed and destroyed first.
                    if(null != bannerAd)
                    {
                        ViewGroup oldParent = (ViewGroup) bannerAd.getParent();
                        if(null != oldParent)
                        {
                            oldParent.removeView(bannerAd);
                        }
                        bannerAd.destroy();
                    }
                    bannerAd = null;
                    // The flags are reset so the new view starts unloaded and its first fetch
                    // passes the guard in FetchBannerAd.
                    isBannerAdReady = false;
                    isBannerAdFetching = false;
                    isBannerAdShowing = false;
                    Activity activity = BBAndroidGame.Activity();
                    // The application context is used only to convert the adaptive banner height
                    // from dp to pixels below.
                    Context context = activity.getApplicationContext();

                    BannerAdListener bannerAdListener = new BannerAdListener();
                    bannerAd = new MaxAdView(bannerAdUnitId, activity);
                    bannerAd.setListener(bannerAdListener);
                    bannerAd.setRevenueListener(bannerAdListener);

                    // Set custom width and height
                    ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
                    // Placements beginning with "tablet_" use the 90-unit tablet height; the safe
                    // area offset passed is 0.
                    int height = (int) NativeMax.GetBannerPixelHeight(placement.startsWith("tablet_"), 0);
                    // Stretch to the width of the screen
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    // This placement turns the banner into a vertical strip down the left edge of
                    // the screen.
                    if("tablet_banner_left_placeholder".equals(bannerAdUnitPlacement))
                    {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        // The shorter side of the visible frame becomes the banner's length, for
                        // example 1600 on a 2560 x 1600 frame.
                        int width = Math.min(rect.width(), rect.height());
                        layoutParams = new FrameLayout.LayoutParams(width, height);
                        // Set the half width to the half height to get the translation from configured X:0 to Y:0
                        float translation = -width/2 + height/2;
                        // Worked example with width 1600 and height 180: translation = -800 + 90 =
                        // -710. Laid out from x 0, the view's centre is at x 800; moved to x 90
                        // and turned 90 degrees about its centre, it covers x 0 to 180.
                        bannerAd.setTranslationX(translation);
                        bannerAd.setRotation(90f);
                        // The black background fills the strip around a creative that is narrower
                        // than the rotated view.
                        bannerAd.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
                        // Left gravity matches the translation above, which assumes the unrotated
                        // view starts at x 0.
                        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    }
                    else if(bannerAdUnitPlacement.contains("banner_top_placeholder"))
                    {
                        // Top placement keeps the full-width layout
                    }
                    else
                    {
                        // Any other placement goes to the bottom at full width, with the height
                        // taken from the SDK's adaptive banner size converted from dp to pixels
                        // rather than from GetBannerPixelHeight.
                        layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            AppLovinSdkUtils.dpToPx(context, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight()));
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        // Asks MAX for an adaptive banner, matching the adaptive height used in
                        // the layout above.
                        bannerAd.setExtraParameter("adaptive_banner", "true");
                    }

                    bannerAd.setLayoutParams(layoutParams);
                    // Added directly to the content root and kept hidden until a load completes
                    // and the game has asked to show it.
                    rootView.addView(bannerAd);
                    bannerAd.setVisibility(View.GONE);

                    // Replays a banner fetch asked for before init or before this view existed.
                    if(fetchBannerOnInit)
                    {
                        FetchBannerAd();
                    }
                }
            }
        });
    }

    /**
     * Passes the value to the SDK's privacy settings without checking initialized, so it can be
     * called at any time.
     */
    public static void SetUserConsent(boolean aUserConsent)
    {
        Context context = BBAndroidGame.Activity().getApplicationContext();
        AppLovinPrivacySettings.setHasUserConsent(aUserConsent, context);
    }

    /**
     * Same rules as ShowInterstitialAd, for the foreground object, with "foreground" as the
     * placement name.
     */
    public static boolean ShowForegroundAd()
    {
        boolean success = false;
        if(initialized)
        {
            if(!GetForegroundAdFetching() &&
                    GetForegroundAdReady() &&
                    !GetForegroundAdShowing() &&
                    null != foregroundAd)
            {
                AddStatus(AD_FOREGROUND, OPERATION_SHOW, STATUS_STARTED);
                foregroundAdClicked = false;
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        foregroundAd.showAd("foreground");
                    }
                });
                success = true;
            }
        }
        return success;
    }

    /**
     * Turns each MAX revenue callback into a Firebase Analytics ad_impression event; the value is
     * the ad's reported revenue and the currency is always sent as USD.
     */
    public static void LogAdRevenue(MaxAd ad)
    {
        double revenue = ad.getRevenue();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBAndroidGame.Activity());
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getDisplayName());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        mFirebaseAnalytics.logEvent("ad_impression", params);
    }

    /**
     * Starts the SDK with MAX mediation; its callback is the only place that sets initialized and
     * starts OnInit.
     */
    public static void PreInit(boolean applovinDebug)
    {
        Context context = BBAndroidGame.Activity().getApplicationContext();
        AppLovinSdk.getInstance( context ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // Set before OnInit so the replayed calls there take their after-init branches.
                initialized = true;
                OnInit();
            }
        });
    }

    /**
     * Only acts after init; a call before init is not stored or replayed. It registers the app
     * with Amazon TAM for MAX, sets the MRAID options and starts one bid request each for banner,
     * rewarded, interstitial and interstitial video.
     */
    public static void CreateAmazonTAM(String amazonAppId, String interstitialAmazonAdSlotId, String interstitialVideoAmazonAdSlotId, String rewardedVideoAmazonAdSlotId, String bannerAmazonAdSlotId, String bannerTabletAmazonAdSlotId)
    {
        if(initialized)
        {
            Log.d("MAXADS", "Initializing Amazon TAM");

            Activity activity = BBAndroidGame.Activity();
            AdRegistration.getInstance(amazonAppId, activity);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));

            AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

            InitAmazonTAMBannerAd(bannerAmazonAdSlotId, bannerTabletAmazonAdSlotId);
            InitAmazonTAMRewardedAd(rewardedVideoAmazonAdSlotId);
            InitAmazonTAMInterstitialAd(interstitialAmazonAdSlotId);
            InitAmazonTAMInterstitialVideoAd(interstitialVideoAmazonAdSlotId);
        }
    }

    /**
     * Tablets get the leaderboard format and the tablet slot, other devices the banner format and
     * the phone slot.
     */
    private static void InitAmazonTAMBannerAd(String amazonBannerSlotId, String amazonBannerTabletSlotId)
    {
        Activity activity = BBAndroidGame.Activity();
        Context context = activity.getApplicationContext();

        MaxAdFormat maxAdFormat;
        String amazonBannerSlotIdToUse;
        if (AppLovinSdkUtils.isTablet(context))
        {
            maxAdFormat = MaxAdFormat.LEADER;
            amazonBannerSlotIdToUse = amazonBannerTabletSlotId;
        }
        else
        {
            maxAdFormat = MaxAdFormat.BANNER;
            amazonBannerSlotIdToUse = amazonBannerSlotId;
        }

        // The bid request uses the pixel size of the chosen MAX format, so the bid matches the
        // view's format.
        final AppLovinSdkUtils.Size adSize = maxAdFormat.getSize();

        // Creating a DTB banner ad
        DTBAdSize dtbBannerAdSize = new DTBAdSize(adSize.getWidth(), adSize.getHeight(), amazonBannerSlotIdToUse);

        DTBAdRequest dtbBannerAdRequest = new DTBAdRequest();
        dtbBannerAdRequest.setSizes(dtbBannerAdSize);
        // In both callbacks the bid result is attached to the banner view as a local extra
        // parameter and then the view is loaded, so MAX can use it in its auction.
        dtbBannerAdRequest.loadAd(new DTBAdCallback()
        {
            @Override
            public void onFailure(@NonNull AdError adError)
            {
                Log.d("MAXADS", "Amazon TAM Banner Ad onFailure: " + adError.getMessage());
                if (bannerAd != null)
                {
                    // On failure the error is attached instead, and the load still runs without a
                    // bid.
                    bannerAd.setLocalExtraParameter("amazon_ad_error", adError);
                    bannerAd.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
            {
                Log.d("MAXADS", "Amazon TAM Banner Ad onSuccess");
                // This load calls the view directly and does not pass through FetchBannerAd, so
                // isBannerAdFetching is left as it was; onAdLoaded still records readiness and
                // visibility.
                bannerAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                bannerAd.loadAd();
            }
        });
    }

    /**
     * Display interstitial bid; its result goes to the same interstitialAd object that the video
     * bid below also loads.
     */
    private static void InitAmazonTAMInterstitialAd(String amazonBannerSlotId)
    {
        DTBAdRequest dtbInterstitialAdRequest = new DTBAdRequest();
        dtbInterstitialAdRequest.setSizes(new DTBAdSize.DTBInterstitialAdSize(amazonBannerSlotId));
        dtbInterstitialAdRequest.loadAd(new DTBAdCallback()
        {
            @Override
            public void onFailure(@NonNull AdError adError)
            {
                Log.d("MAXADS", "Amazon TAM Interstitial Ad onFailure: " + adError.getMessage());
                if (interstitialAd != null)
                {
                    interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
            {
                Log.d("MAXADS", "Amazon TAM Interstitial Ad onSuccess");
                interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                interstitialAd.loadAd();
            }
        });
    }

    /**
     * Video bid of size 320 x 480 for the interstitial slot; each of the two interstitial bids
     * sets its own extra parameter and calls loadAd on the shared object.
     */
    private static void InitAmazonTAMInterstitialVideoAd(String amazonBannerSlotId)
    {
        DTBAdRequest dtbInterstitialVideoAdRequest = new DTBAdRequest();
        dtbInterstitialVideoAdRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, amazonBannerSlotId));
        dtbInterstitialVideoAdRequest.loadAd(new DTBAdCallback()
        {
            @Override
            public void onFailure(@NonNull AdError adError)
            {
                Log.d("MAXADS", "Amazon TAM Interstitial Video Ad onFailure: " + adError.getMessage());
                if (interstitialAd != null)
                {
                    interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
            {
                Log.d("MAXADS", "Amazon TAM Interstitial Video Ad onSuccess");
                interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                interstitialAd.loadAd();
            }
        });
    }

    /**
     * Video bid of size 320 x 480 for the rewarded slot, handled the same way as the interstitial
     * bids.
     */
    private static void InitAmazonTAMRewardedAd(String amazonBannerSlotId)
    {
        DTBAdRequest dtbRewardedAdRequest = new DTBAdRequest();
        dtbRewardedAdRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, amazonBannerSlotId));
        dtbRewardedAdRequest.loadAd(new DTBAdCallback()
        {
            @Override
            public void onFailure(@NonNull AdError adError)
            {
                Log.d("MAXADS", "Amazon TAM Rewarded Ad onFailure: " + adError.getMessage());
                if (rewardedAd != null)
                {
                    rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                    rewardedAd.loadAd();
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
            {
                Log.d("MAXADS", "Amazon TAM Rewarded Ad onSuccess");
                rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                rewardedAd.loadAd();
            }
        });
    }

    /**
     * Called from the SDK init callback to replay the stored requests, then queue the INITIALIZED
     * status.
     */
    public static void OnInit()
    {
        // A user id stored before init is passed to the SDK; an empty id is skipped.
        if((null != userId) && !userId.isEmpty())
        {
            SetUserId(userId);
        }
        // Deferred steps are replayed in order: ad creation is queued on the handler, and the
        // fetch replays that follow run before those queued creations. While the ad objects are
        // still null those fetches do nothing, and the Init...Ad tasks replay them again.
        if(createAdsOnInit)
        {
            Create(interstitialAdUnitId, foregroundAdUnitId, rewardedAdUnitId, bannerAdUnitId, bannerAdUnitPlacement);
        }
        if(fetchInterstitialOnInit)
        {
            FetchInterstitialAd();
            Log.d(TAG, "fetch interstitial on init");
        }
        if(fetchForegroundOnInit)
        {
            FetchForegroundAd();
            Log.d(TAG, "fetch foreground on init");
        }
        if(fetchRewardedOnInit)
        {
            FetchRewardedAd();
            Log.d(TAG, "fetch rewarded on init");
        }
        if(fetchBannerOnInit)
        {
            FetchBannerAd();
            Log.d(TAG, "fetch banner on init");
        }
        // Replayed without forcing, so the dialog only appears where the SDK configuration says
        // consent applies.
        if(showConsentDialogOnInit)
        {
            ShowConsentDialog(false);
        }
        // Audio is muted after init unless SetMuted(false) was called before init.
        SetMuted(muteAudio);
        // The game receives {"a":5,"o":0,"s":0,"e":""} once init and the replays above have been
        // started.
        AddStatus(INITIALIZED, 0, 0);
    }

    /**
     * Lets other code end an interstitial show with a status of its choice, clearing the showing
     * flag first.
     */
    public static void OnInterstitialAdShowComplete(int aStatus)
    {
        isInterstitialAdShowing = false;
        AddStatus(AD_INTERSTITIAL, OPERATION_SHOW, aStatus);
    }

    public static void OnForegroundAdShowComplete(int aStatus)
    {
        isForegroundAdShowing = false;
        AddStatus(AD_FOREGROUND, OPERATION_SHOW, aStatus);
    }

    /**
     * Lets other code end a banner fetch, mapping success to STATUS_COMPLETED and failure to
     * STATUS_FAILED.
     */
    public static void OnBannerAdFetchComplete(boolean aSuccess)
    {
        isBannerAdFetching = false;
        AddStatus(AD_BANNER, OPERATION_FETCH, (aSuccess ? STATUS_COMPLETED : STATUS_FAILED));
    }

    /**
     * Opens the SDK's mediation debugger.
     */
    public static void TestMediation()
    {
        Context context = BBAndroidGame.Activity().getApplicationContext();
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }

    /**
     * Always returns true. Before init it only sets showConsentDialogOnInit; after init it shows
     * the SDK consent dialog when forced or when the configuration says consent applies, and
     * otherwise does nothing.
     */
    public static boolean ShowConsentDialog(boolean aForceShow)
    {
        if(initialized)
        {
            Context context = BBAndroidGame.Activity().getApplicationContext();
            final AppLovinSdkConfiguration configuration = AppLovinSdk.getInstance(context).getConfiguration();

            if (aForceShow || configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES)
            {
                AppLovinSdk.getInstance(context).getUserService().showConsentDialog(BBAndroidGame.Activity(), new AppLovinUserService.OnConsentDialogDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        // After dismissal the consent the SDK now holds is read back, stored again
                        // through SetUserConsent and queued as CONSENT_YES or CONSENT_NO in the
                        // "s" field.
                        if (AppLovinPrivacySettings.hasUserConsent(context))
                        {
                            Log.d(TAG, "consent dialog dismissed with consent");
                            SetUserConsent(true);
                            AddStatus(USER_CONSENT, OPERATION_SHOW, CONSENT_YES);
                        }
                        else
                        {
                            Log.d(TAG, "consent dialog dismissed without consent");
                            SetUserConsent(false);
                            AddStatus(USER_CONSENT, OPERATION_SHOW, CONSENT_NO);
                        }
                    }
                });
            }
        }
        else
        {
            showConsentDialogOnInit = true;
        }
        return true;
    }

    // Classes ----------------------------------------------------------------------------------------------------------
    static class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener 
    {
        /**
         * Delay in milliseconds before a failed load is retried.
         */
        static final int INTERSTITIAL_FETCH_RETRY_TIME = 2000;

        @Override
        public void onAdLoaded(final MaxAd maxAd)
        {
            // The fetching flag is cleared first so later fetch and show guards see the finished
            // load.
            isInterstitialAdFetching = false;
            SetInterstitialAdProvider(maxAd);
            AddStatus(AD_INTERSTITIAL, OPERATION_FETCH, STATUS_COMPLETED);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError)
        {
            isInterstitialAdFetching = false;
            AddStatus(AD_INTERSTITIAL, OPERATION_FETCH, STATUS_FAILED, maxError.getMessage());
            // Each failure schedules one more attempt 2000 ms later through FetchInterstitialAd,
            // so its guard still applies; a unit that keeps failing is retried every two seconds.
            // The handler is created on the callback's thread.
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    FetchInterstitialAd();
                }
            }, INTERSTITIAL_FETCH_RETRY_TIME);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd)
        {
            // Set here rather than in ShowInterstitialAd, so the slot counts as showing only once
            // the SDK reports the display.
            isInterstitialAdShowing = true;
            SetInterstitialAdProvider(maxAd);
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, MaxError maxError)
        {
            SetInterstitialAdProvider(maxAd);
            // A failed display posts a failed show status, then fetches a replacement.
            AddStatus(AD_INTERSTITIAL, OPERATION_SHOW, STATUS_FAILED, maxError.getMessage());
            FetchInterstitialAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd)
        {
            interstitialAdClicked = true;
            SetInterstitialAdProvider(maxAd);
        }

        @Override
        public void onAdHidden(MaxAd maxAd)
        {
            isInterstitialAdShowing = false;
            SetInterstitialAdProvider(maxAd);
            // The hide entry reports the click if one happened during this show, then a
            // replacement is fetched.
            AddStatus(AD_INTERSTITIAL, OPERATION_SHOW, (interstitialAdClicked ? STATUS_CLICKED : STATUS_COMPLETED));
            FetchInterstitialAd();
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd)
        {
            LogAdRevenue(maxAd);
        }
    }

    /**
     * Same flow as the interstitial listener, with AD_FOREGROUND statuses and the foreground
     * flags.
     */
    static class ForegroundAdListener implements MaxAdListener, MaxAdRevenueListener
    {
        static final int FOREGROUND_FETCH_RETRY_TIME = 2000;

        @Override
        public void onAdLoaded(final MaxAd maxAd)
        {
            isForegroundAdFetching = false;
            SetForegroundAdProvider(maxAd);
            AddStatus(AD_FOREGROUND, OPERATION_FETCH, STATUS_COMPLETED);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError)
        {
            isForegroundAdFetching = false;
            AddStatus(AD_FOREGROUND, OPERATION_FETCH, STATUS_FAILED, maxError.getMessage());
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    FetchForegroundAd();
                }
            }, FOREGROUND_FETCH_RETRY_TIME);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd)
        {
            isForegroundAdShowing = true;
            SetForegroundAdProvider(maxAd);
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, MaxError maxError)
        {
            // A failed display queues no status here; only the provider is recorded and a new
            // fetch is started.
            SetForegroundAdProvider(maxAd);
            FetchForegroundAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd)
        {
            foregroundAdClicked = true;
            SetForegroundAdProvider(maxAd);
        }

        @Override
        public void onAdHidden(MaxAd maxAd)
        {
            isForegroundAdShowing = false;
            SetForegroundAdProvider(maxAd);
            AddStatus(AD_FOREGROUND, OPERATION_SHOW, (foregroundAdClicked ? STATUS_CLICKED : STATUS_COMPLETED));
            // A replacement fetch starts as soon as the ad is closed.
            FetchForegroundAd();
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd)
        {
            LogAdRevenue(maxAd);
        }
    }

    /**
     * Follows the interstitial listener's flow and adds reward and video callbacks.
     */
    static class RewardedAdListener implements MaxRewardedAdListener, MaxAdRevenueListener
    {
        static final int REWARDED_FETCH_RETRY_TIME = 2000;

        @Override
        public void onAdLoaded(final MaxAd maxAd)
        {
            isRewardedAdFetching = false;
            SetRewardedAdProvider(maxAd);
            AddStatus(AD_REWARDED, OPERATION_FETCH, STATUS_COMPLETED);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError)
        {
            isRewardedAdFetching = false;
            // This failure entry carries no error text, unlike the other slots' load failures.
            AddStatus(AD_REWARDED, OPERATION_FETCH, STATUS_FAILED);
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    FetchRewardedAd();
                }
            }, REWARDED_FETCH_RETRY_TIME);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd)
        {
            isRewardedAdShowing = true;
            SetRewardedAdProvider(maxAd);
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, MaxError maxError)
        {
            // Cleared because ShowRewardedAd sets the flag before the display is confirmed.
            isRewardedAdShowing = false;
            SetRewardedAdProvider(maxAd);
            FetchRewardedAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd)
        {
            rewardedAdClicked = true;
            SetRewardedAdProvider(maxAd);
        }

        @Override
        public void onAdHidden(MaxAd maxAd)
        {
            isRewardedAdShowing = false;
            SetRewardedAdProvider(maxAd);
            // The hide entry is queued separately from the reward entry, so one show can yield
            // both.
            AddStatus(AD_REWARDED, OPERATION_SHOW, (rewardedAdClicked?STATUS_CLICKED:STATUS_COMPLETED));
            FetchRewardedAd();
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward)
        {
            SetRewardedAdProvider(maxAd);
            // Queues {"a":3,"o":2,"s":1,"e":""}; this entry, not the hide entry, marks that the
            // reward was earned.
            AddStatus(AD_REWARDED, OPERATION_REWARDED, STATUS_COMPLETED);
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd)
        {
            SetRewardedAdProvider(maxAd);
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd)
        {
            SetRewardedAdProvider(maxAd);
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd)
        {
            LogAdRevenue(maxAd);
        }
    }

    /**
     * Updates banner readiness and visibility; a load failure only queues a status, with no retry
     * scheduled here.
     */
    static class BannerAdListener implements MaxAdViewAdListener, MaxAdRevenueListener
    {
        @Override
        public void onAdLoaded(final MaxAd maxAd)
        {
            isBannerAdFetching = false;
            isBannerAdReady = true;
            SetBannerAdProvider(maxAd);
            AddStatus(AD_BANNER, OPERATION_FETCH, STATUS_COMPLETED);

            // Applies the visibility the game last asked for, so a banner that loads while hidden
            // stays hidden.
            if(shouldShowBannerAd)
            {
                ShowBannerAd();
            }
            else
            {
                HideBannerAd(true);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError)
        {
            isBannerAdFetching = false;
            isBannerAdReady = false;
            // Readiness is cleared with the failure, so the next FetchBannerAd call passes its
            // guard.
            AddStatus(AD_BANNER, OPERATION_FETCH, STATUS_FAILED, maxError.getMessage());
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd)
        {
            SetBannerAdProvider(maxAd);
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, MaxError maxError)
        {
            SetBannerAdProvider(maxAd);
        }

        @Override
        public void onAdClicked(MaxAd maxAd)
        {
            SetBannerAdProvider(maxAd);
            // Each banner click queues a SHOW entry with STATUS_CLICKED right away, since a banner
            // has no hide step to report it.
            AddStatus(AD_BANNER, OPERATION_SHOW, STATUS_CLICKED);
        }

        @Override
        public void onAdExpanded(final MaxAd maxAd)
        {
        }

        @Override
        public void onAdCollapsed(final MaxAd maxAd)
        {
        }

        @Override
        public void onAdHidden(MaxAd maxAd)
        {
            // Only the showing flag changes; the view's visibility and auto refresh are left as
            // they are.
            isBannerAdShowing = false;
            SetBannerAdProvider(maxAd);
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd)
        {
            LogAdRevenue(maxAd);
        }
    }
}
