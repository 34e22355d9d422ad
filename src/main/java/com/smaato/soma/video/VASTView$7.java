package com.smaato.soma.video;

import com.smaato.soma.CrashReportTemplate;

class VASTView$7
  extends CrashReportTemplate
{
  final VASTView this$0;
  
  VASTView$7(VASTView view)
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
    if (VASTView.access$3900(this$0).getVideoClickThrough() != null) {
      if (this$0.isRewardedVideo())
      {
        if (VASTView.access$5300(this$0)) {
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
