/*
 * Connects the MobileFuse SDK to the APS bidder framework for banner, interstitial and rewarded
 * ads. Construction checks whether the SDK class is present and whether its version meets the
 * minimum, and stores both answers in static flags. The signal and load paths refuse to work
 * unless both flags are set. getSignal starts an asynchronous bidding-token request and returns a
 * snapshot of a static map that all instances share. Each load validates the bid's bridging
 * extras, builds the matching MobileFuse ad from the placement id and creative markup, and wraps
 * the caller's listener. Show calls use the ad the last load stored in an instance field.
 */
package com.amazon.aps_mobilefuse_adapter;

import android.content.Context;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsLog;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.bidder.adapter.ApsBidderAdViewAdapter;
import com.amazon.aps.bidder.adapter.ApsBidderAdapter;
import com.amazon.aps.bidder.adapter.ApsBidderInterstitialAdAdapter;
import com.amazon.aps.bidder.adapter.ApsBidderRewardedAdAdapter;
import com.amazon.aps.bidder.listeners.ApsBidderSDKInitializationListener;
import com.amazon.aps.bidder.status.ApsBidderSDKInitializationStatus;
import com.amazon.aps.shared.APSAnalytics;
import com.amazon.aps.shared.ApsMetrics;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.amazon.aps.shared.util.APSSharedUtil;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DtbCommonUtils;
import com.amazon.device.ads.DtbDeviceDataRetriever;
import com.mobilefuse.sdk.MobileFuse;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.MobileFuseRewardedAd;
import com.mobilefuse.sdk.internal.MobileFuseBiddingTokenProvider;
import com.mobilefuse.sdk.internal.MobileFuseBiddingTokenRequest;
import com.mobilefuse.sdk.internal.TokenGeneratorListener;
import com.mobilefuse.sdk.internal.bidding.Partner;
import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApsMobileFuseAdapter extends ApsBidderAdapter
        implements ApsBidderAdViewAdapter, ApsBidderInterstitialAdAdapter, ApsBidderRewardedAdAdapter, ApsMobileFuseAdapterConstant {

    private static final String LOGTAG = ApsMobileFuseAdapter.class.getSimpleName();
    private MobileFuseBannerAd mobileFuseBannerAd;
    /**
     * Written by fetchInterstitialAd and read by showInterstitialAd, so a show works only on this
     * instance's latest fetch.
     */
    private MobileFuseInterstitialAd mobileFuseInterstitialAd;
    private MobileFuseRewardedAd mobileFuseRewardedAd;

    /**
     * Static, so every adapter instance shares it: it holds the bidder name and the newest token
     * from any completed request, and getSignal hands out copies. The concurrent map lets the
     * token callback write while getSignal reads.
     */
    private static ConcurrentHashMap<String,Object> bidderParams=new ConcurrentHashMap<>();
    /**
     * Set by checkMobileFuseSDKVersion even when the version is below the minimum; stays null if
     * the class was never found or the version call threw.
     */
    private static String mobileFuseSDKVersion;

    private static final AtomicBoolean isSDKClassAvailable = new AtomicBoolean();
    private static final AtomicBoolean isSDKVersionValid = new AtomicBoolean();

    public ApsMobileFuseAdapter() {
        // The class probe runs on every construction, but compareAndSet succeeds only while the
        // flag is still false. Once a pass has found the class, the condition short-circuits and
        // the version check is never repeated. Example: the first pass finds the class, the flag
        // becomes true, and the version is checked. On a later pass compareAndSet(false, true)
        // fails and nothing more runs. A pass that finds no class leaves the flag false, so the
        // next construction probes again.
        if (isSDKClassAvailable.compareAndSet(false, checkMobileFuseSDKClassAvailability()) && isSDKClassAvailable.get() &&
                isSDKVersionValid.compareAndSet(false, checkMobileFuseSDKVersion()))
        {
            ApsLog.d(LOGTAG, "MobileFuse SDK is available and version is valid");
        }
    }

    /**
     * Stays false until a constructor pass has both found the class and accepted the version.
     */
    public boolean isMobileFuseSDKAvailable() {
        return isSDKClassAvailable.get() && isSDKVersionValid.get();
    }

    @Override
    public Map<String,Object> getSignal() {
        TokenGeneratorListener onComplete = new TokenGeneratorListener() {
            @Override
            public void onTokenGenerated(String s) {
                // Overwrites any earlier token, so the shared map keeps only the newest; a failed
                // generation leaves the previous token in place.
                bidderParams.put(TOKEN_KEY, s);
                ApsMetrics.customEvent("MOBILEFUSE_ONTOKEN_GENERATION","SUCCESS",null);
            }

            @Override
            public void onTokenGenerationFailed(String s) {
                ApsMetrics.customEvent("MOBILEFUSE_ONTOKEN_GENERATION","FAILURE",null);
            }
        };

        // The token request runs off the calling thread, so the map returned below carries the
        // token from an earlier completed request, if any; the token requested now reaches only
        // later calls. A failure metric is sent only when the async helper reports a result other
        // than SUCCESS.
        ApsAsyncUtil.getInstance().runAsyncAndCallback(() -> processToken(onComplete),
                (r,a)->{
                    if(r!= ApsResult.SUCCESS){
                        ApsMetrics.customEvent("MOBILEFUSE_GET_SIGNAL","FAILURE",null);
                    }
                });
        bidderParams.put(BIDDER_NAME_KEY,BIDDER_NAME);
        return new HashMap<>(bidderParams);
    }

    /**
     * Returns the listener once the request has been handed to MobileFuse. Returns null when the
     * SDK flags are not both set, in which case no request is made, or when building or sending
     * the request threw.
     */
    TokenGeneratorListener processToken(TokenGeneratorListener onComplete){
        if(!isMobileFuseSDKAvailable()){
            ApsLog.e(LOGTAG, "MobileFuse SDK not available or initialized");
            return null;
        }
        try {
            MobileFusePrivacyPreferences.Builder builder = new MobileFusePrivacyPreferences.Builder();
            MobileFuseBiddingTokenRequest tokenRequest =
                    MobileFuseBiddingTokenRequest.Companion.forPartner(Partner.AMAZON, builder.build());
            MobileFuseBiddingTokenProvider.getToken(tokenRequest, AdRegistration.getContext(), onComplete);
        }catch (Exception exp){
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, exp);
            return null;
        }
        return onComplete;
    }

    @Override
    public void initialize(Context context, ApsBidderSDKInitializationListener apsBidderSDKInitializationListener) {
        // No SDK setup happens here; SUCCESS is reported at once, and availability rests on the
        // constructor's checks instead.
        apsBidderSDKInitializationListener.OnInitializationComplete(ApsBidderSDKInitializationStatus.SUCCESS, "MobileFuse SDK Initialization not required");
    }

    @Override
    public String getBidderSDKVersion() {
        return mobileFuseSDKVersion;
    }

    @Override
    public String getAdapterSDKVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    public void cleanUp() {
        // Only the banner gets destroy(); the interstitial and rewarded references are just
        // dropped.
        if (this.mobileFuseBannerAd != null) {
            this.mobileFuseBannerAd.destroy();
            this.mobileFuseBannerAd = null;
        }
        this.mobileFuseInterstitialAd = null;
        this.mobileFuseRewardedAd = null;
    }

    @Override
    public void loadAdView(Context context, ApsAd apsAd, ApsAdListener apsAdListener) {
        if (!validateAndGetCreative(context, apsAd, apsAdListener)) {
            return;
        }
        String placementId = apsAd.getBridgingBidderExtra().optString(PLACEMENT_ID);
        String adMarkup = apsAd.getBridgingBidderExtra().optString(CREATIVE_MARKUP);

        try {
            // getAdSize returns null for formats it does not map, and that null goes straight into
            // the banner constructor.
            this.mobileFuseBannerAd = new MobileFuseBannerAd(context, placementId, getAdSize(apsAd.getApsAdFormat()));
            this.mobileFuseBannerAd.setListener(new ApsMobileFuseBannerListener(apsAdListener, apsAd));
            this.mobileFuseBannerAd.loadAdFromBiddingToken(adMarkup);
            apsAd.getAdView().setViewWeakReference(new WeakReference<>(this.mobileFuseBannerAd));
            ApsMetrics.customEvent("MOBILEFUSE_DISPLAY_LOAD_ADVIEW","SUCCESS",null);
        } catch (Exception exp) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, exp);
            apsAdListener.onAdFailedToLoad(apsAd);
        }catch (Throwable exp1) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, new Exception(exp1));
            apsAdListener.onAdFailedToLoad(apsAd);
        }
    }


    /**
     * Maps APS banner formats to fixed MobileFuse sizes; a null format is logged and, like any
     * unlisted format, yields null. Example: BANNER_SMART on a tablet gives 728x90, and on a phone
     * 320x50.
     */
    private MobileFuseBannerAd.AdSize getAdSize(ApsAdFormat format) {
        if (format == null) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "MOBILEFUSE: Null AdFormat passed");
            return null;
        }
        switch (format) {
            case BANNER:
                return MobileFuseBannerAd.AdSize.BANNER_320x50;
            case LEADERBOARD:
                return MobileFuseBannerAd.AdSize.BANNER_728x90;
            case MREC:
                return MobileFuseBannerAd.AdSize.BANNER_300x250;
            case BANNER_SMART:
                if (DtbDeviceDataRetriever.isTablet()) {
                    return MobileFuseBannerAd.AdSize.BANNER_728x90;
                } else {
                    return MobileFuseBannerAd.AdSize.BANNER_320x50;
                }
        }
        return null;
    }


    @Override
    public void fetchInterstitialAd(Context context, ApsAd apsAd, ApsAdListener apsAdListener) {

        if (!validateAndGetCreative(context, apsAd, apsAdListener)) {
            return;
        }
        try {
            this.mobileFuseInterstitialAd = new MobileFuseInterstitialAd(context,
                    apsAd.getBridgingBidderExtra().optString(PLACEMENT_ID));
            this.mobileFuseInterstitialAd.setListener(new ApsMobileFuseInterstitialListener(apsAdListener, apsAd));
            this.mobileFuseInterstitialAd.loadAdFromBiddingToken(apsAd.getBridgingBidderExtra().optString(CREATIVE_MARKUP));
            ApsMetrics.customEvent("MOBILEFUSE_INTERSTITIAL_LOAD_AD","SUCCESS",null);
        } catch (Exception exp) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, exp);
            apsAdListener.onAdFailedToLoad(apsAd);
        }
    }

    @Override
    public void showInterstitialAd(Context context, ApsAd apsAd, ApsAdListener apsAdListener) {
        try {
            // Needs the ad from the last fetch to report itself loaded; otherwise only a failure
            // metric is sent and the listener hears nothing.
            if(this.mobileFuseInterstitialAd!=null&& this.mobileFuseInterstitialAd.isLoaded()){
                this.mobileFuseInterstitialAd.showAd();
                ApsMetrics.customEvent("MOBILEFUSE_INTERSTITIAL_SHOW_AD","SUCCESS",null);
            }else{
                ApsMetrics.customEvent("MOBILEFUSE_INTERSTITIAL_SHOW_AD","FAILURE",null);
            }
        } catch (Exception exp) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, exp);
            apsAdListener.onAdFailedToLoad(apsAd);
        }
    }

    @Override
    public void loadRewardedAd(Context context, ApsAd apsAd, ApsAdListener apsAdListener) {

        if (!validateAndGetCreative(context, apsAd, apsAdListener)) {
            return;
        }

        try {
            this.mobileFuseRewardedAd = new MobileFuseRewardedAd(context,
                    apsAd.getBridgingBidderExtra().optString(PLACEMENT_ID));
            this.mobileFuseRewardedAd.setListener(new ApsMobileFuseRewardedListener(apsAdListener, apsAd));
            this.mobileFuseRewardedAd.loadAdFromBiddingToken(apsAd.getBridgingBidderExtra().optString(CREATIVE_MARKUP));
            ApsMetrics.customEvent("MOBILEFUSE_REWARDED_LOAD_AD","SUCCESS",null);
        } catch (Exception exp) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, exp);
            apsAdListener.onAdFailedToLoad(apsAd);
        }
    }

    @Override
    public void showRewaredAd(Context context, ApsAd apsAd, ApsAdListener apsAdListener) {
        try {
            if (this.mobileFuseRewardedAd!=null && this.mobileFuseRewardedAd.isLoaded()) {
                this.mobileFuseRewardedAd.showAd();
                ApsMetrics.customEvent("MOBILEFUSE_REWARDED_SHOW_AD","SUCCESS",null);
            }else{
                ApsMetrics.customEvent("MOBILEFUSE_REWARDED_SHOW_AD","FAILURE",null);
            }
        } catch (Exception exp) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, exp);
            apsAdListener.onAdFailedToLoad(apsAd);
        }
    }

    /**
     * Shared precondition for all three load paths: both SDK flags set, bridging extras present,
     * and a non-empty placement id and creative markup. Every false return first tells the
     * listener the load failed, so callers need only return.
     */
    private boolean validateAndGetCreative(Context context,ApsAd apsAd, ApsAdListener apsAdListener) {
        String placementId;
        String oms;
        if (!isMobileFuseSDKAvailable() || DtbCommonUtils.isNullOrEmpty(
                apsAd.getBridgingBidderExtra())) {
            apsAdListener.onAdFailedToLoad(apsAd);
            return false;
        }
        placementId = apsAd.getBridgingBidderExtra().optString(PLACEMENT_ID);
        oms = apsAd.getBridgingBidderExtra().optString(CREATIVE_MARKUP);
        if (DtbCommonUtils.isNullOrEmpty(placementId) || DtbCommonUtils.isNullOrEmpty(oms)) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "MOBILEFUSE:Empty placementId or creative");
            apsAdListener.onAdFailedToLoad(apsAd);
            return false;
        }
        return true;
    }

    private boolean checkMobileFuseSDKClassAvailability() {
        boolean isPresent = APSSharedUtil.isClassExistInPackage(MOBILEFUSE_PACKAGE_NAME);
        ApsMetrics.customEvent("MOBILEFUSE_SDK_CLASS_CHECK",String.valueOf(isPresent),null);
        return isPresent;
    }

    private boolean checkMobileFuseSDKVersion() {
        try {
            // Stored before any comparison, so getBidderSDKVersion reports the installed version
            // even if it is rejected.
            mobileFuseSDKVersion = MobileFuse.getSdkVersion();

            if (DtbCommonUtils.isNullOrEmpty(mobileFuseSDKVersion)) {
                return false;
            }

            // Compare versions manually
            int result = compareVersions(mobileFuseSDKVersion, MIN_REQUIRED_VERSION);

            // Accepts equal or newer versions. Example: 1.11.2 against 1.11.0 first differs at the
            // third part, 2 against 0, giving 1 and so true; 1.10.9 differs at the second part, 10
            // against 11, giving -1 and so false.
            if (result >= 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the sign of the first differing dot-separated part, or 0 if none differ. The shorter
     * version is padded with zeros, so 1.11 equals 1.11.0.
     */
    private int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");

        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // Non-digits are stripped from each part before parsing, so 0-beta counts as 0. A part
            // with no digits becomes an empty string and makes parseInt throw, which
            // checkMobileFuseSDKVersion turns into false.
            int v1 = i < parts1.length ? Integer.parseInt(parts1[i].replaceAll("[^0-9]", "")) : 0;
            int v2 = i < parts2.length ? Integer.parseInt(parts2[i].replaceAll("[^0-9]", "")) : 0;

            if (v1 != v2) {
                return Integer.compare(v1, v2);
            }
        }

        return 0;
    }
}
