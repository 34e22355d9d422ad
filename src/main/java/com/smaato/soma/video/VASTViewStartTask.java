/*
 * Does nothing when run: doProcess returns null at once, so running it through CrashReportTemplate
 * leaves the view unchanged.
 */
package com.smaato.soma.video;

import com.smaato.soma.CrashReportTemplate;

class VASTViewStartTask
  extends CrashReportTemplate
{
  final VASTView view;
  
  VASTViewStartTask(VASTView view)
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
    return null;
  }
}
