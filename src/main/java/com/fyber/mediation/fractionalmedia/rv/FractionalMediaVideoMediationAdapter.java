/*
 * Adapts a FractionalMedia rewarded ad zone to Fyber's rewarded video mediation flow.
 * videosAvailable creates the ad request on the main thread with this adapter as its listener. The
 * SDK callbacks OnLoaded and OnFailed become validation results, shouldRewardUser records
 * completion, and OnCollapsed reports the close. The adRequest field is shared state that is
 * written and read only inside runnables posted to the main looper, so startVideo reports an error
 * unless videosAvailable has run first.
 */
package com.fyber.mediation.fractionalmedia.rv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.fractionalmedia.sdk.RewardedAdRequestListener;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.mediation.fractionalmedia.FractionalMediaMediationAdapter;
import com.fyber.utils.FyberLogger;

public class FractionalMediaVideoMediationAdapter extends RewardedVideoMediationAdapter<FractionalMediaMediationAdapter> implements RewardedAdRequestListener {

    private static final String logTag = FractionalMediaVideoMediationAdapter.class.getSimpleName();

    /**
     * Bound to the main looper, so request creation and showing both run on the main thread.
     */
    private final Handler mainHandler;
    private final String adZone;
    /**
     * Null until the runnable posted by videosAvailable runs, and replaced on each later call.
     */
    private AdRequest adRequest;

    public FractionalMediaVideoMediationAdapter(FractionalMediaMediationAdapter mediationAdapter, String rvAdZone) {
        super(mediationAdapter);
        mainHandler = new Handler(Looper.getMainLooper());
        adZone = rvAdZone;

    }

    @Override
    public void videosAvailable(final Context context) {
        // The ad request is created on the main thread
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Passing this adapter as the listener routes the SDK's load, failure and collapse
                // callbacks to the methods below.
                adRequest = AdZone.Rewarded(context.getApplicationContext(), adZone,FractionalMediaVideoMediationAdapter.this );

            }
        });

    }

    @Override
    public void startVideo(Activity activity) {

        // The main looper runs posts in order, so this check runs after any request creation
        // posted earlier through the same handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null request means startVideo came before videosAvailable's runnable ran; like
                // a request that is not ready, it is reported as a video error.
                if (adRequest != null && adRequest.isReadyToShow() ) {
                     adRequest.Show();
                     // Started is reported as soon as Show returns, not from an SDK callback.
                     notifyVideoStarted();
                } else {
                    FyberLogger.w(logTag, "Rewarded Video ad is not ready.");
                    notifyVideoError();
                }
            }
        });
    }

    @Override
    public void startPrecaching() {

    }

    @Override
    public void shouldRewardUser() {
        FyberLogger.i(logTag, "Ad completed");
        // Records completion only; the close is reported separately in OnCollapsed.
        setVideoPlayed();
    }

    @Override
    public void OnLoaded(AdRequest adRequest) {

        FyberLogger.i(logTag, "Ad loaded: " + adRequest.getAdUnitID());
        // This answers the availability check begun in videosAvailable.
        sendValidationEvent(TPNVideoValidationResult.Success);
    }

    @Override
    public void OnFailed(AdRequest adRequest, AdZoneError adZoneError) {

        // E_30502 sends Error here and then a video error below; a no-fill (E_30102) reports only
        // NoVideoAvailable.
        if (adZoneError.equals(AdZoneError.E_30000) ||
                adZoneError.equals(AdZoneError.E_30400) ||
                adZoneError.equals(AdZoneError.E_30502)) {

            FyberLogger.e(logTag, "Ad request error: " + adZoneError.toString());
            sendValidationEvent(TPNVideoValidationResult.Error);
        }


        // E_30600 and E_30700 are not in the list above, so they report only NetworkError; any
        // other code reports Error.
        if (adZoneError.equals(AdZoneError.E_30502)) {
            notifyVideoError();
        } else if (adZoneError.equals(AdZoneError.E_30102)) {
            sendValidationEvent(TPNVideoValidationResult.NoVideoAvailable);
        } else if (adZoneError.equals(AdZoneError.E_30600) ||
                adZoneError.equals(AdZoneError.E_30700)) {

            FyberLogger.e(logTag, "Ad request error: " + adZoneError.toString());
            sendValidationEvent(TPNVideoValidationResult.NetworkError);
        } else if (!adZoneError.equals(AdZoneError.E_30000) &&
                !adZoneError.equals(AdZoneError.E_30400)) {

            FyberLogger.e(logTag, "Ad request error: " + adZoneError.toString());
            sendValidationEvent(TPNVideoValidationResult.Error);
        }

    }

    @Override
    public void OnClicked(AdRequest adRequest) {

    }

    @Override
    public void OnExpanded(AdRequest adRequest) {

    }

    @Override
    public void OnCollapsed(AdRequest adRequest) {

        FyberLogger.i(logTag, "Ad closed: " + adRequest.getAdUnitID());
        // Collapsing the shown ad ends the engagement.
        notifyCloseEngagement();
    }
}
