package com.smaato.soma.video;

import com.smaato.soma.CrashReportTemplate;

class VASTViewTouchTask
  extends CrashReportTemplate
{
  final VASTView this$0;
  
  VASTViewTouchTask(VASTView view)
  {
    this.this$0 = view;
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
    // Clicks count only when a click-through URL exists. For rewarded video a further condition on
    // the view must also hold.
    if (VASTView.readVastAd(this$0).getVideoClickThrough() != null) {
      if (this$0.isRewardedVideo())
      {
        if (VASTView.readFinishedFlag(this$0)) {
          this$0.handleMediaPlayerClick();
        }
      }
      else {
        this$0.handleMediaPlayerClick();
      }
    }
    return null;
  }
}
