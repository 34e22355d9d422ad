/*
 * Configures a view for a new ad: stores the ad, the auto-close duration and setting, the rewarded
 * mode, the listener and, for non-rewarded ads only, the skip interval, then starts preparing the
 * video.
 */
package com.smaato.soma.video;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.internal.vast.VASTAd;

class VASTViewSetupTask
  extends CrashReportTemplate
{
  final VASTView view;
  final VASTAd ad;
  final int autoCloseDuration;
  final boolean rewardedVideo;
  final boolean autoCloseDisabled;
  final int skipOffset;
  final VASTAdListener listener;
  
  VASTViewSetupTask(VASTView view, VASTAd ad, int autoCloseDuration, boolean rewardedVideo, boolean autoCloseDisabled, int skipOffset, VASTAdListener listener)
  {
    this.view = view;
    this.ad = ad;
    this.autoCloseDuration = autoCloseDuration;
    this.rewardedVideo = rewardedVideo;
    this.autoCloseDisabled = autoCloseDisabled;
    this.skipOffset = skipOffset;
    this.listener = listener;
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
    VASTView.assignVastAd(view, ad);
    view.setAutoCloseDuration(autoCloseDuration);
    view.setIsRewardedVideo(rewardedVideo);
    view.disableAutoClose(autoCloseDisabled);
    // Rewarded videos do not take the skip offset; the view keeps whatever skip interval it
    // already had.
    if (!rewardedVideo) {
      VASTView.assignVideoSkipInterval(view, skipOffset);
    }
    view.setVastAdListener(listener);
    // Preparation comes last so it runs with the ad and listener already in place.
    VASTView.callPrepareVideo(view);
    return null;
  }
}
