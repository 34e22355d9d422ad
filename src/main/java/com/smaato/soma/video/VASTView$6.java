package com.smaato.soma.video;

import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTView$6
  extends CrashReportTemplate
{
  final VASTView this$0;
  
  VASTView$6(VASTView view)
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
    SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.access$3900(this$0).getErrorUrls() });
    // This callback has no null check here, unlike the one on completion.
    VASTView.access$5200(this$0).onVideoFinishedPlaying();
    return Boolean.valueOf(false);
  }
}
