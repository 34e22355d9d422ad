package com.smaato.soma.video;

import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTViewProgressRunnable
  implements Runnable
{
  final VASTView this$0;
  
  VASTViewProgressRunnable(VASTView view)
  {
    this.this$0 = view;
  }
  
  @Override
  public void run()
  {
    // Both sides are in seconds: the position is converted from milliseconds and compared with a
    // quarter of the duration. For a 30 s ad the quarter is 7 s, since 30 / 4 truncates.
    long positionSeconds = this$0.getCurrentPosition() / 1000;
    long quarterDuration = VASTView.readDurationInSeconds(this$0) / 4L;
    // At most one quartile fires per tick, and each has its own sent flag, so none is ever sent
    // twice.
    if ((positionSeconds >= quarterDuration) && (!VASTView.readFirstQuartileHandled(this$0)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(this$0).getTrackingEvent("firstQuartile") });
      VASTView.assignFirstQuartileHandled(this$0, true);
      if (this$0.isRewardedVideo()) {
        VASTView.readAdDispatcher(this$0).dispatchOnFirstQuartileCompleted();
      }
    }
    else if ((positionSeconds >= 2L * quarterDuration) && (!VASTView.readSecondQuartileHandled(this$0)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(this$0).getTrackingEvent("midpoint") });
      VASTView.assignSecondQuartileHandled(this$0, true);
      if (this$0.isRewardedVideo()) {
        VASTView.readAdDispatcher(this$0).dispatchOnSecondQuartileCompleted();
      }
    }
    else if ((positionSeconds >= quarterDuration * 3L) && (!VASTView.readThirdQuartileHandled(this$0)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(this$0).getTrackingEvent("thirdQuartile") });
      VASTView.assignThirdQuartileHandled(this$0, true);
      if (this$0.isRewardedVideo()) {
        VASTView.readAdDispatcher(this$0).dispatchOnThirdQuartileCompleted();
      }
    }
    // Keep polling every second until all quartile events have been sent
    if ((!VASTView.readFirstQuartileHandled(this$0)) || (!VASTView.readSecondQuartileHandled(this$0)) || (!VASTView.readThirdQuartileHandled(this$0))) {
      this$0.handler.postDelayed(this, 1000L);
    }
  }
}
