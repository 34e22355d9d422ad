/*
 * Polls playback once a second and sends the first-quartile, midpoint and third-quartile tracking
 * URLs as the position passes a quarter, half and three quarters of the duration, notifying the
 * dispatcher as well for rewarded videos.
 */
package com.smaato.soma.video;

import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTViewProgressRunnable
  implements Runnable
{
  final VASTView view;
  
  VASTViewProgressRunnable(VASTView view)
  {
    this.view = view;
  }
  
  @Override
  public void run()
  {
    long positionSeconds = view.getCurrentPosition() / 1000;
    // Both values are whole seconds from integer division: a 10-second video gives a quarter of 2,
    // so the marks are 2, 4 and 6 seconds; under 4 seconds the quarter is 0 and every mark is
    // already reached.
    long quarterDuration = VASTView.readDurationInSeconds(view) / 4L;
    // The else-if chain sends at most one quartile per tick: 7 seconds into that 10-second video,
    // the first quartile goes now, the midpoint on the next poll and the third quartile on the one
    // after.
    if ((positionSeconds >= quarterDuration) && (!VASTView.readFirstQuartileHandled(view)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(view).getTrackingEvent("firstQuartile") });
      VASTView.assignFirstQuartileHandled(view, true);
      if (view.isRewardedVideo()) {
        VASTView.readAdDispatcher(view).dispatchOnFirstQuartileCompleted();
      }
    }
    else if ((positionSeconds >= 2L * quarterDuration) && (!VASTView.readSecondQuartileHandled(view)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(view).getTrackingEvent("midpoint") });
      VASTView.assignSecondQuartileHandled(view, true);
      if (view.isRewardedVideo()) {
        VASTView.readAdDispatcher(view).dispatchOnSecondQuartileCompleted();
      }
    }
    else if ((positionSeconds >= quarterDuration * 3L) && (!VASTView.readThirdQuartileHandled(view)))
    {
      SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(view).getTrackingEvent("thirdQuartile") });
      VASTView.assignThirdQuartileHandled(view, true);
      if (view.isRewardedVideo()) {
        VASTView.readAdDispatcher(view).dispatchOnThirdQuartileCompleted();
      }
    }
    // Keep polling every second until all quartile events have been sent
    if ((!VASTView.readFirstQuartileHandled(view)) || (!VASTView.readSecondQuartileHandled(view)) || (!VASTView.readThirdQuartileHandled(view))) {
      view.handler.postDelayed(this, 1000L);
    }
  }
}
