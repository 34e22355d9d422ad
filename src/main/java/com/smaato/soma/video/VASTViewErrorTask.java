/*
 * Handles a playback error: sends the ad's error URLs as a background request, then runs the
 * finished-playing callback if one is set, and returns false.
 */
package com.smaato.soma.video;

import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTViewErrorTask
  extends CrashReportTemplate
{
  final VASTView view;
  
  VASTViewErrorTask(VASTView view)
  {
    this.view = view;
  }
  
  @Override
  public Object process()
    throws Exception
  {
    return doProcess();
  }
  
  public Boolean doProcess()
    throws Exception
  {
    // The error URLs are queued before the callback runs, so they go out even if the callback
    // throws.
    SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(view).getErrorUrls() });
    // The finished-playing callback is optional, as on completion.
    if (VASTView.readOnVideoFinishedPlaying(view) != null) {
      VASTView.readOnVideoFinishedPlaying(view).onVideoFinishedPlaying();
    }
    return Boolean.valueOf(false);
  }
}
