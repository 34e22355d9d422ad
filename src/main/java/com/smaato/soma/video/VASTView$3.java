package com.smaato.soma.video;

import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTView$3
  implements Runnable
{
  final VASTView this$0;
  
  VASTView$3(VASTView view)
  {
    this.this$0 = view;
  }
  
  @Override
  public void run()
  {
    // Both sides are in seconds: the position is converted from milliseconds and compared with a
    // quarter of the duration. For a 30 s ad the quarter is 7 s, since 30 / 4 truncates.
    long positionSeconds = this$0.getCurrentPosition() / 1000;
    long quarterDuration = VASTView.access$3500(this$0) / 4L;
    // At most one quartile fires per tick, and each has its own sent flag, so none is ever sent
    // twice.
    if ((positionSeconds >= quarterDuration) && (!VASTView.access$3700(this$0)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.access$3900(this$0).getTrackingEvent("firstQuartile") });
      VASTView.access$3400(this$0, true);
      if (this$0.isRewardedVideo()) {
        VASTView.access$4100(this$0).dispatchOnFirstQuartileCompleted();
      }
    }
    else if ((positionSeconds >= 2L * quarterDuration) && (!VASTView.access$4300(this$0)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.access$3900(this$0).getTrackingEvent("midpoint") });
      VASTView.access$3600(this$0, true);
      if (this$0.isRewardedVideo()) {
        VASTView.access$4100(this$0).dispatchOnSecondQuartileCompleted();
      }
    }
    else if ((positionSeconds >= quarterDuration * 3L) && (!VASTView.access$4500(this$0)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.access$3900(this$0).getTrackingEvent("thirdQuartile") });
      VASTView.access$3800(this$0, true);
      if (this$0.isRewardedVideo()) {
        VASTView.access$4100(this$0).dispatchOnThirdQuartileCompleted();
      }
    }
    // Keep polling every second until all quartile events have been sent
    if ((!VASTView.access$3700(this$0)) || (!VASTView.access$4300(this$0)) || (!VASTView.access$4500(this$0))) {
      this$0.handler.postDelayed(this, 1000L);
    }
  }
}
