/*
 * Handles the end of a VAST video inside the crash-report template: process delegates to
 * doProcess, which marks the view finished, sends the complete tracking URLs in the background,
 * and tells the ad dispatcher and the optional finished callback. The three static helpers wrap
 * Moat calls behind the com.moat.analytics switch, and each enabled call is timed between
 * StartTimeStats startMeasure and stopMeasure.
 */
package com.smaato.soma.video;

import com.moat.analytics.mobile.sma.MoatAdEvent;
import com.moat.analytics.mobile.sma.MoatAdEventType;
import com.moat.analytics.mobile.sma.NativeVideoTracker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.safedk.android.utils.Logger;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTViewCompletionTask
  extends CrashReportTemplate
{
  final VASTView view;
  
  VASTViewCompletionTask(VASTView view)
  {
    this.view = view;
  }
  
  @Override
  public Object process()
    throws Exception
  {
    // process is the template's entry point; the result is always null.
    return doProcess();
  }
  
  /**
   * Runs when playback completes. The Moat event is dispatched only when a tracker exists.
   */
  public Void doProcess()
    throws Exception
  {
    if (VASTView.readNativeVideoTracker(view) != null) {
      // Each of the three helpers checks the Moat switch itself, so when Moat is off the event
      // type is a placeholder, the event is null, and the dispatch returns without using either.
      nativeVideoTrackerDispatchEvent(VASTView.readNativeVideoTracker(view), newMoatAdEvent(getMoatAdEventTypeAdEvtComplete()));
    }
    // The completed flag is set before the complete tracker is sent and the listeners are told.
    VASTView.assignFinishedFlag(view, true);
    // The thread bridge reports thread use and then executes the GetRequestTask; the complete URLs
    // are passed as a single Vector parameter.
    SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(view).getTrackingEvent("complete") });
    // The rewarded-completed callback is dispatched on every completion, because no rewarded check
    // is made here.
    VASTView.readAdDispatcher(view).dispatchOnRewardedVideoCompleted();
    // The finished-playing callback is optional.
    if (VASTView.readOnVideoFinishedPlaying(view) != null) {
      VASTView.readOnVideoFinishedPlaying(view).onVideoFinishedPlaying();
    }
    return null;
  }
  
  // Creates the event only when the Moat SDK is enabled, measuring the call time
  public static MoatAdEvent newMoatAdEvent(MoatAdEventType eventType)
  {
    Logger.d("MoatAnalytics|SafeDK: Call> Lcom/moat/analytics/mobile/sma/MoatAdEvent;-><init>(Lcom/moat/analytics/mobile/sma/MoatAdEventType;)V");
    // When disabled, null is returned and nothing is measured; in this class the result goes
    // straight to the dispatch helper, which returns first under the same switch.
    if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/MoatAdEvent;-><init>(Lcom/moat/analytics/mobile/sma/MoatAdEventType;)V");
    MoatAdEvent event = new MoatAdEvent(eventType);
    // stopMeasure is given the same signature string that startMeasure received.
    stats.stopMeasure("Lcom/moat/analytics/mobile/sma/MoatAdEvent;-><init>(Lcom/moat/analytics/mobile/sma/MoatAdEventType;)V");
    return event;
  }
  
  /**
   * Does nothing when Moat is disabled, so a null event from newMoatAdEvent is never dispatched.
   */
  public static void nativeVideoTrackerDispatchEvent(NativeVideoTracker tracker, MoatAdEvent event)
  {
    Logger.d("MoatAnalytics|SafeDK: Call> Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->dispatchEvent(Lcom/moat/analytics/mobile/sma/MoatAdEvent;)V");
    if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->dispatchEvent(Lcom/moat/analytics/mobile/sma/MoatAdEvent;)V");
    // When Moat is enabled the tracker has to be non-null here; doProcess calls this only after
    // checking it.
    tracker.dispatchEvent(event);
    stats.stopMeasure("Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->dispatchEvent(Lcom/moat/analytics/mobile/sma/MoatAdEvent;)V");
  }
  
  // Falls back to an empty placeholder object when the Moat SDK is disabled
  public static MoatAdEventType getMoatAdEventTypeAdEvtComplete()
  {
    Logger.d("MoatAnalytics|SafeDK: SField> Lcom/moat/analytics/mobile/sma/MoatAdEventType;->AD_EVT_COMPLETE:Lcom/moat/analytics/mobile/sma/MoatAdEventType;");
    if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
      // The placeholder comes from DexBridge, so the Moat enum constant is not read while the SDK
      // is off.
      return (MoatAdEventType) DexBridge.generateEmptyObject("Lcom/moat/analytics/mobile/sma/MoatAdEventType;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/MoatAdEventType;->AD_EVT_COMPLETE:Lcom/moat/analytics/mobile/sma/MoatAdEventType;");
    MoatAdEventType eventType = MoatAdEventType.AD_EVT_COMPLETE;
    stats.stopMeasure("Lcom/moat/analytics/mobile/sma/MoatAdEventType;->AD_EVT_COMPLETE:Lcom/moat/analytics/mobile/sma/MoatAdEventType;");
    return eventType;
  }
}
