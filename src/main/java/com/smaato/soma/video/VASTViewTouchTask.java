/*
 * Handles a touch on the video: when a click-through URL is present, a non-rewarded video handles
 * the click at once, while a rewarded video handles it only after the finished flag is set.
 */
package com.smaato.soma.video;

import com.smaato.soma.CrashReportTemplate;

class VASTViewTouchTask
  extends CrashReportTemplate
{
  final VASTView view;
  
  VASTViewTouchTask(VASTView view)
  {
    this.view = view;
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
    if (VASTView.readVastAd(view).getVideoClickThrough() != null) {
      if (view.isRewardedVideo())
      {
        if (VASTView.readFinishedFlag(view)) {
          view.handleMediaPlayerClick();
        }
      }
      else {
        view.handleMediaPlayerClick();
      }
    }
    return null;
  }
}
