/*
 * Runs once the media player is prepared. It clears the view's finished flag, sends the
 * impression, start and fullscreen tracking URLs, and tells the ad dispatcher that the rewarded
 * video started. It attaches a Moat native video tracker when the ad carries Moat extensions, then
 * posts a progress update. Each of the three tracking sets is sent at most once per view, guarded
 * by its own fired flag, so preparing the same view again skips them. Each of the three static
 * wrappers returns null or false without calling Moat when that SDK is disabled, and otherwise
 * times the call with StartTimeStats.
 */
package com.smaato.soma.video;

import android.media.MediaPlayer;
import android.view.View;

import com.moat.analytics.mobile.sma.MoatFactory;
import com.moat.analytics.mobile.sma.NativeVideoTracker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.safedk.android.utils.Logger;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.SOMA;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Map;
import java.util.Vector;

class VASTViewPreparedTask
  extends CrashReportTemplate
{
  final VASTView view;
  final MediaPlayer mediaPlayer;
  
  VASTViewPreparedTask(VASTView view, MediaPlayer mediaPlayer)
  {
    this.view = view;
    this.mediaPlayer = mediaPlayer;
  }
  
  @Override
  public Object process()
    throws Exception
  {
    return doProcess();
  }
  
  public Void doProcess()
    throws Exception
  {
    // Cleared here so that touch handling on a rewarded video waits again until playback finishes.
    VASTView.assignFinishedFlag(view, false);
    Vector<String> impressionTracker = VASTView.readVastAd(view).getImpressionTracker();
    Vector<String> startTracking = VASTView.readVastAd(view).getTrackingEvent("start");
    Vector<String> fullscreenTracking = VASTView.readVastAd(view).getTrackingEvent("fullscreen");
    // The flag is set right after the request is queued; a second prepare on the same view finds
    // it true and skips the request.
    if (!VASTView.readImpressionFired(view))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { impressionTracker });
      VASTView.assignImpressionFired(view, true);
    }
    if (!VASTView.readStartFired(view))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { startTracking });
      VASTView.assignStartFired(view, true);
    }
    if (!VASTView.readFullScreenFired(view))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { fullscreenTracking });
      VASTView.assignFullScreenFired(view, true);
    }
    // Unlike the tracking URLs, this dispatch has no fired flag and happens on every prepare.
    VASTView.readAdDispatcher(view).dispatchOnRewardedVideoStarted();
    // Moat tracking needs both an initialized SDK and a non-empty Moat extension map; a null or
    // empty map skips creating the tracker.
    if (SOMA.isInitialized())
    {
      Map extensionsMap = VASTView.accessMoatConfig(view.getVastAd().getExtensions());
      if ((extensionsMap != null) && (!extensionsMap.isEmpty()))
      {
        // When Moat is disabled, moatFactoryCreate gives null and the tracker wrapper returns null
        // before it touches the factory, so null is stored as the tracker and trackVideoAd below
        // returns false.
        VASTView.assignNativeVideoTracker(view, moatFactoryCreateNativeVideoTracker(moatFactoryCreate(), "smaatonativevideo767348721735"));
        nativeVideoTrackerTrackVideoAd(VASTView.readNativeVideoTracker(view), extensionsMap, mediaPlayer, view);
      }
    }
    VASTView.callPostProgressUpdate(view);
    return null;
  }
  
  // Creates the tracker only when the Moat SDK is enabled, measuring the call time
  public static NativeVideoTracker moatFactoryCreateNativeVideoTracker(MoatFactory factory, String partnerCode)
  {
    Logger.d("MoatAnalytics|SafeDK: Call> Lcom/moat/analytics/mobile/sma/MoatFactory;->createNativeVideoTracker(Ljava/lang/String;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
    if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
      return null;
    }
    // startMeasure and stopMeasure bracket only the factory call and are keyed by its method
    // signature.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/MoatFactory;->createNativeVideoTracker(Ljava/lang/String;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
    NativeVideoTracker tracker = factory.createNativeVideoTracker(partnerCode);
    stats.stopMeasure("Lcom/moat/analytics/mobile/sma/MoatFactory;->createNativeVideoTracker(Ljava/lang/String;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
    return tracker;
  }
  
  public static MoatFactory moatFactoryCreate()
  {
    Logger.d("MoatAnalytics|SafeDK: Call> Lcom/moat/analytics/mobile/sma/MoatFactory;->create()Lcom/moat/analytics/mobile/sma/MoatFactory;");
    if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/MoatFactory;->create()Lcom/moat/analytics/mobile/sma/MoatFactory;");
    MoatFactory factory = MoatFactory.create();
    stats.stopMeasure("Lcom/moat/analytics/mobile/sma/MoatFactory;->create()Lcom/moat/analytics/mobile/sma/MoatFactory;");
    return factory;
  }
  
  public static boolean nativeVideoTrackerTrackVideoAd(NativeVideoTracker tracker, Map adIds, MediaPlayer player, View view)
  {
    Logger.d("MoatAnalytics|SafeDK: Call> Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->trackVideoAd(Ljava/util/Map;Landroid/media/MediaPlayer;Landroid/view/View;)Z");
    if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
      return false;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->trackVideoAd(Ljava/util/Map;Landroid/media/MediaPlayer;Landroid/view/View;)Z");
    boolean tracked = tracker.trackVideoAd(adIds, player, view);
    stats.stopMeasure("Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->trackVideoAd(Ljava/util/Map;Landroid/media/MediaPlayer;Landroid/view/View;)Z");
    return tracked;
  }
}
