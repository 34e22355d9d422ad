package com.fyber.mediation.fractionalmedia.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdRequestListener;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.mediation.fractionalmedia.FractionalMediaMediationAdapter;
import com.fyber.utils.FyberLogger;

/**
 * This class is used to show and load interstitial ads.
 */
public class FractionalMediaInterstitialMediationAdapter extends
        InterstitialMediationAdapter<FractionalMediaMediationAdapter> implements AdRequestListener {

    private static final String logTag = FractionalMediaInterstitialMediationAdapter.class.getSimpleName();

    /**
     * Loading and showing are posted to the main looper, so both run in posting order on one
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final String adZone;
    /**
     * Holds the latest request. It stays null until the first posted checkForAds runs and is
     * replaced on each new check.
     */
    private AdRequest adRequest;

    public FractionalMediaInterstitialMediationAdapter(FractionalMediaMediationAdapter adapter, String adZone) {
        super(adapter);
        this.adZone = adZone;
    }

    /**
     * Requests an interstitial ad for the configured ad zone on the UI thread.
     * The result is reported through the {@link AdRequestListener} callbacks.
     *
     * @param context a context used to obtain the application context.
     */
    @Override
    protected void checkForAds(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The application context is passed to the SDK so that the request does not hold
                // the caller's context.
                adRequest = AdZone.Interstitial(context.getApplicationContext(), adZone, FractionalMediaInterstitialMediationAdapter.this);
            }
        });
    }

    /**
     * Shows the loaded interstitial ad on the UI thread, or reports an error
     * if no ad is ready.
     *
     * @param activity the activity presenting the ad.
     */
    @Override
    protected void show(final Activity activity) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // A show posted before any request exists, or before the ad is ready, reports an
                // error instead of showing.
                if (adRequest != null && adRequest.isReadyToShow()) {
                    adRequest.Show();
                    // The shown event is reported right after Show() is called, not from an SDK
                    // callback.
                    interstitialShown();
                } else {
                    FyberLogger.w(logTag, "Interstitial ad is not ready.");
                    interstitialError("Interstitial ad is not ready.");
                }
            }
        });

    }

    @Override
    public void OnLoaded(AdRequest adRequest) {
        FyberLogger.i(logTag, "Ad loaded: " + adRequest.getAdUnitID());
        setAdAvailable();
    }

    @Override
    public void OnFailed(AdRequest adRequest, AdZoneError adZoneError) {
        // E_30102 is reported as no fill and E_30502 as an interstitial error. Every other code is
        // reported as a request error with the error text.
        if (adZoneError.equals(AdZoneError.E_30102)) {
            setAdNotAvailable();
        } else if (adZoneError.equals(AdZoneError.E_30502)) {
            interstitialError("Ad request in invalid state to show ad");
        } else {
            setAdError("Ad request error: " + adZoneError.toString());
        }
    }

    @Override
    public void OnClicked(AdRequest adRequest) {
        FyberLogger.i(logTag, "Ad clicked: " + adRequest.getAdUnitID());
        interstitialClicked();
    }

    /**
     * Left empty: the expand event does not change any mediation state.
     */
    @Override
    public void OnExpanded(AdRequest adRequest) {
    }

    /**
     * Collapse is the SDK's close event and is reported to mediation as the interstitial being
     * closed.
     */
    @Override
    public void OnCollapsed(AdRequest adRequest) {
        FyberLogger.i(logTag, "Ad closed: " + adRequest.getAdUnitID());
        interstitialClosed();

    }
}
