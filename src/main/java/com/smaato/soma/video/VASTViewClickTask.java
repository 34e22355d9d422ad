/*
 * Handles a click on the video: sends the click-tracking URLs, opens ExpandedBannerActivity at the
 * ad's click-through URL, and tells the video dispatcher that the landing page is opening. The
 * dispatcher reaches the activity through VideoAdDispatcherCache, under a numeric id that travels
 * as an intent extra.
 */
package com.smaato.soma.video;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.SmaatoSOMASDKCameraBridge;
import com.safedk.android.internal.partials.SmaatoSOMASDKThreadBridge;
import com.safedk.android.utils.Logger;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ExpandedBannerActivity;
import com.smaato.soma.internal.utilities.GetRequestTask;

import java.util.Vector;

class VASTViewClickTask
  extends CrashReportTemplate
{
  final VASTView view;
  
  VASTViewClickTask(VASTView view)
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
    // The tracking request runs as an AsyncTask through the Smaato thread bridge, so it is
    // reported there and runs in the background instead of holding up this call.
    SmaatoSOMASDKThreadBridge.asyncTaskExecute(new GetRequestTask(), new Vector[] { VASTView.readVastAd(view).getVideoClickTracking() });
    Intent intent = new Intent(view.getContext(), ExpandedBannerActivity.class);
    intentPutStringExtra(intent, "string_url", VASTView.readVastAd(view).getVideoClickThrough().trim());
    // The current time in milliseconds is the cache key; the same value is stored with the
    // dispatcher and put in the intent, so the activity can look the dispatcher up.
    long cacheId = System.currentTimeMillis();
    VideoAdDispatcherCache.storeVideoAdDispatcher(cacheId, view.getVideoAdDispatcher());
    intentPutLongExtra(intent, "videoAdDispatcherCacheId", cacheId);
    contextStartActivity(view.getContext(), intent);
    // Sent only after the activity start has been requested.
    view.getVideoAdDispatcher().dispatchOnWillOpenLandingPage();
    return null;
  }
  
  // Reports the ad click before starting the activity through the SafeDK bridge
  public static void contextStartActivity(Context context, Intent intent)
  {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "com.smaato");
    SmaatoSOMASDKCameraBridge.activityStartActivity(context, intent);
  }
  
  public static Intent intentPutStringExtra(Intent intent, String name, String value)
  {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
    // A null intent yields a generated empty Intent instead of a crash; doProcess ignores the
    // return value because putExtra fills its own intent in place.
    if (intent == null) {
      return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
    }
    return intent.putExtra(name, value);
  }
  
  public static Intent intentPutLongExtra(Intent intent, String name, long value)
  {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;J)Landroid/content/Intent;");
    if (intent == null) {
      return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
    }
    return intent.putExtra(name, value);
  }
}
