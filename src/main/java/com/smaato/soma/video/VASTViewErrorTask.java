package com.smaato.soma.video;

import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTViewErrorTask
  extends CrashReportTemplate
{
  final VASTView this$0;
  
  VASTViewErrorTask(VASTView view)
  {
    this.this$0 = view;
  }
  
  @Override
  public Object process()
    throws Exception
  {
    return doProcess();
  }
  
  /**
   * Error handler: sends the error URLs and ends playback. Returning false tells the caller the
   * error was not handled as a recovery.
   */
  public Boolean doProcess()
    throws Exception
  {
    SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(this$0).getErrorUrls() });
    // The finished-playing callback is optional, as on completion.
    if (VASTView.readOnVideoFinishedPlaying(this$0) != null) {
      VASTView.readOnVideoFinishedPlaying(this$0).onVideoFinishedPlaying();
    }
    return Boolean.valueOf(false);
  }
}
