package com.smaato.soma.video;

import com.smaato.soma.CrashReportTemplate;

class VASTViewStartTask
  extends CrashReportTemplate
{
  final VASTView this$0;
  
  VASTViewStartTask(VASTView view)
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
   * Does nothing and returns null; the template still wraps the call.
   */
  public Void doProcess()
    throws Exception
  {
    return null;
  }
}
