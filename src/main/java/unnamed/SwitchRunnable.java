/*
 * A single Runnable that stores a type code and two untyped objects. When run, it casts them to
 * the types the chosen call needs and makes that call. The type selects one of 30 branches, and
 * values outside 0 to 28 use the default. Every cast depends on the creator pairing the right
 * objects with the type; otherwise run throws ClassCastException. Most branches are a single call.
 * A few carry their own logic: CrashShield-guarded logging, a task run with guaranteed cleanup, an
 * installed-class bitmask check, and batched callback completion.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.facebook.internal.FetchedAppSettingsManager;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.A;
import com.pubmatic.sdk.common.cache.POBCacheManager;
import com.pubmatic.sdk.common.view.cta.POBCTAOverlayDragAnimator;
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics;
import com.unity3d.mediation.LevelPlayAdError;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class SwitchRunnable implements Runnable {
    public final int type;
    /**
     * Usually the receiver or first argument, but its required type changes with type, and in
     * cases 0, 17 and 27 it is not the first parameter.
     */
    public final Object target;
    public final Object argument;

    public SwitchRunnable(final int type, final Object target, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        // The type is read at run time, so the same object always takes the same branch each time
        // it runs.
        switch (this.type) {
            // Values outside 0 to 28 land here. target must be an Integer and argument a Context.
            default: {
                com.inmobi.media.ie.a((Integer)this.target, (Context)this.argument);
                break;
            }
            case 28: {
                com.inmobi.media.ie.b((WindowInsets)this.target, (Context)this.argument);
                break;
            }
            // The argument order flips here: the String goes first and the setting object second.
            case 27: {
                final com.mbridge.msdk.setting.i setting = (com.mbridge.msdk.setting.i)this.target;
                com.mbridge.msdk.setting.i.a((String)this.argument, setting);
                break;
            }
            // Types 24 to 26 all call static methods on hb with target as the first argument. They
            // differ only in the second argument's type: String, jb or LevelPlayAdError.
            case 26: {
                com.ironsource.hb.l((com.ironsource.hb)this.target, (LevelPlayAdError)this.argument);
                break;
            }
            case 25: {
                com.ironsource.hb.k((com.ironsource.hb)this.target, (com.ironsource.jb)this.argument);
                break;
            }
            case 24: {
                com.ironsource.hb.j((com.ironsource.hb)this.target, (String)this.argument);
                break;
            }
            case 23: {
                com.applovin.impl.h0.b((com.applovin.impl.h0)this.target, (SensorEventListener)this.argument);
                break;
            }
            case 22: {
                com.applovin.impl.mediation.h.f((com.applovin.impl.mediation.h)this.target, (Runnable)this.argument);
                break;
            }
            case 21: {
                com.inmobi.media.e9.a((com.inmobi.media.n8)this.target, (com.inmobi.media.e9)this.argument);
                break;
            }
            case 20: {
                com.mbridge.msdk.config.component.info.provider.subprovider.e.a((com.mbridge.msdk.config.component.info.provider.subprovider.e)this.target, (Context)this.argument);
                break;
            }
            case 19: {
                com.mbridge.msdk.config.component.info.provider.subprovider.e.b((com.mbridge.msdk.config.component.info.provider.subprovider.e)this.target, (com.mbridge.msdk.config.component.info.provider.listener.a)this.argument);
                break;
            }
            case 18: {
                com.inmobi.media.d70.d((com.inmobi.media.d70)this.target, (String)this.argument);
                break;
            }
            case 17: {
                // target is the Context and argument the POBCrashAnalytics, which is the reverse
                // of the parameter order.
                POBCrashAnalytics.a((Context)this.target, (POBCrashAnalytics)this.argument);
                break;
            }
            case 16: {
                POBCTAOverlayDragAnimator.b((POBCTAOverlayDragAnimator)this.target, (View)this.argument);
                break;
            }
            case 15: {
                POBCacheManager.c((POBCacheManager)this.target, (POBCacheManager.UserAgentListener)this.argument);
                break;
            }
            case 14: {
                A.a((View)this.target, (WorkerTracker)this.argument);
                break;
            }
            case 13: {
                // Reports a show failure using the error's ad unit id, with the error's toString
                // as the message.
                final MolocoUnityShowCallback molocoUnityShowCallback = (MolocoUnityShowCallback)this.target;
                final MolocoAdError molocoAdError = (MolocoAdError)this.argument;
                molocoUnityShowCallback.onAdShowFailed(molocoAdError.getAdUnitId(), molocoAdError.toString());
                break;
            }
            case 12: {
                ((MolocoUnityShowCallback)this.target).onAdShowFailed((String)this.argument, "Ad cannot be shown as it was not loaded");
                break;
            }
            case 11: {
                final com.facebook.login.s logger = (com.facebook.login.s)this.target;
                final Bundle bundle = (Bundle)this.argument;
                // The whole branch is skipped once CrashShield lists the logger class as crashing.
                // Otherwise any Throwable from the call goes to CrashShield instead of escaping
                // the runnable.
                if (!CrashShield.crashingObjects.contains(com.facebook.login.s.class)) {
                    try {
                        logger.a(bundle, "fb_mobile_login_heartbeat");
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(com.facebook.login.s.class, t);
                    }
                }
                break;
            }
            case 10: {
                final com.facebook.internal.r workItem = (com.facebook.internal.r)this.target;
                final com.facebook.internal.d1 workQueue = (com.facebook.internal.d1)this.argument;
                // The finally makes argument's a(workItem) run even if the task throws, and any
                // exception still propagates after it. The return inside try also runs the finally
                // first.
                try {
                    // workItem.a must hold a PendingTask, or the cast throws; the finally still
                    // runs in that case.
                    final PendingTask task = (PendingTask)workItem.a;
                    task.run();
                    return;
                }
                finally {
                    workQueue.a(workItem);
                }
            }
            case 9: {
                final com.facebook.internal.f0 settings = (com.facebook.internal.f0)this.target;
                final com.facebook.internal.d0 callback = (com.facebook.internal.d0)this.argument;
                FetchedAppSettingsManager.c(settings, callback);
                break;
            }
            case 8: {
                // Probes 11 optional classes by name and records which ones load. The bitmask is
                // persisted, and the initialize event is logged, only when it differs from the
                // stored value. The log therefore fires once per change in the set of present
                // classes, not on every run.
                final Context context = (Context)this.target;
                final com.facebook.appevents.m logger = (com.facebook.appevents.m)this.argument;
                final Bundle bundle = new Bundle();
                final String[] classNames = { "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService" };
                final String[] flagKeys = { "core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included" };
                int bitmask = 0;
                // The arrays are parallel: index i pairs a class name, a bundle key and bit i. For
                // example, if only the first and fourth classes load, bitmask becomes 1 | 8 = 9
                // and the bundle holds those two keys set to 1.
                for (int i = 0; i < 11; ++i) {
                    final String className = classNames[i];
                    final String flagKey = flagKeys[i];
                    // Class.forName also initializes a class it finds. A ClassNotFoundException is
                    // swallowed, so a missing class leaves its key out and its bit clear.
                    try {
                        Class.forName(className);
                        bundle.putInt(flagKey, 1);
                        bitmask |= 1 << i;
                    }
                    catch (ClassNotFoundException ex) {}
                }
                // Mode 0 is Context.MODE_PRIVATE. With nothing stored yet the read returns 0, so a
                // first run logs unless no class loaded at all.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the comparison on the next run sees the new value.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    logger.h(bundle, "fb_sdk_initialize");
                    return;
                }
                break;
            }
            case 7: {
                final com.facebook.appevents.b eventKey = (com.facebook.appevents.b)this.target;
                final com.facebook.appevents.u events = (com.facebook.appevents.u)this.argument;
                // This uses the same CrashShield guard as type 11, but keyed on appevents.j, so
                // the branch does nothing once that class is marked as crashing.
                if (CrashShield.crashingObjects.contains(com.facebook.appevents.j.class)) {
                    break;
                }
                try {
                    com.facebook.appevents.k.r(eventKey, events);
                }
                catch (Throwable t) {
                    CrashShield.handleThrowable(com.facebook.appevents.j.class, t);
                }
                break;
            }
            case 6: {
                final com.facebook.appevents.b eventKey = (com.facebook.appevents.b)this.target;
                final com.facebook.appevents.f event = (com.facebook.appevents.f)this.argument;
                if (CrashShield.crashingObjects.contains(com.facebook.appevents.j.class)) {
                    break;
                }
                try {
                    eventKey.getClass();
                    final com.facebook.ads.a store = com.facebook.appevents.j.a_4;
                    // The event is added under the store's lock. If w(eventKey) returns null, the
                    // event is dropped here.
                    synchronized (store) {
                        final com.facebook.appevents.u events = store.w(eventKey);
                        if (events != null) {
                            events.a(event);
                        }
                    }
                    final String ignored = com.facebook.appevents.m.c;
                    // When m0.p() is not 2 and the store's v() exceeds 100 (for example 101),
                    // j.d(5) is called right away. Otherwise a delayed job is scheduled, but only
                    // if j.c is null.
                    if (com.facebook.m0.p() != 2 && com.facebook.appevents.j.a_4.v() > 100) {
                        com.facebook.appevents.j.d(5);
                    } else if (com.facebook.appevents.j.c == null) {
                        // j.d is scheduled on j.b to run 15 seconds later, and the returned future
                        // is kept in j.c. While j.c is set, later events in that window schedule
                        // nothing new.
                        com.facebook.appevents.j.c = com.facebook.appevents.j.b.schedule(com.facebook.appevents.j.d, 15L, TimeUnit.SECONDS);
                    }
                }
                catch (Throwable t) {
                    CrashShield.handleThrowable(com.facebook.appevents.j.class, t);
                }
                break;
            }
            case 5: {
                // First completes each pair's callback with its paired response, in list order.
                // Then it runs every Runnable held by the batch's callbacks, so all per-request
                // callbacks finish before the batch-level ones. Each pair.second must be an i0, or
                // the cast throws partway through the list.
                final ArrayList list = (ArrayList)this.target;
                final com.facebook.h0 batch = (com.facebook.h0)this.argument;
                batch.getClass();
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    final Pair pair = (Pair)list.get(i);
                    final com.facebook.a0 callback = (com.facebook.a0)pair.first;
                    final Object response = pair.second;
                    callback.onCompleted((com.facebook.i0)response);
                }
                final ArrayList callbacks = batch.e;
                final int callbackCount = callbacks.size();
                for (int i = 0; i < callbackCount; i++) {
                    ((com.facebook.h)callbacks.get(i)).a.run();
                }
                break;
            }
            case 4: {
                ((com.facebook.i)this.target).b((com.facebook.a)this.argument);
                break;
            }
            case 3: {
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c)this.target, (PlatformCallback)this.argument);
                break;
            }
            case 2: {
                com.applovin.impl.mediation.c.a((com.applovin.impl.mediation.c)this.target, (com.applovin.impl.g3)this.argument);
                break;
            }
            case 1: {
                com.vungle.ads.internal.load.c.a((com.vungle.ads.internal.load.i)this.target, (com.vungle.ads.internal.model.b)this.argument);
                break;
            }
            case 0: {
                com.mbridge.msdk.config.dynamic.utils.image.b.b((Bitmap[])this.target, (ImageView)this.argument);
                break;
            }
        }
    }
}
