/*
 * Implements many SDK callback interfaces in one class and acts as one of several adapters, chosen
 * by the int role in b. The object in c is the role's target, and each callback casts c to the
 * type it needs before acting on it. The fullscreen callbacks check gates on the target's state
 * object, then hand a runnable to io.bidmachine.util.k.a. Other roles cover init retries with
 * capped exponential backoff, entry animation start states, loose value-to-float and
 * value-to-string conversion, disk space stats, and posting SDK tracking events.
 */
package io.bidmachine.nativead;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;

import com.google.protobuf.Struct;
import com.moloco.sdk.internal.publisher.k0;

import io.bidmachine.AdsType;
import io.bidmachine.ApiRequest;
import io.bidmachine.TrackEventType;
import io.bidmachine.c2;
import io.bidmachine.d2;
import io.bidmachine.l2;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.analytics.events.SDKEvent;
import io.bidmachine.r1;
import io.bidmachine.rendering.model.r;
import io.bidmachine.rendering.model.s0;
import io.bidmachine.rendering.model.z;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import unnamed.EventEmitter;
import unnamed.Hashing;
import unnamed.IntArgSupplier;
import unnamed.LongArgSupplier;
import unnamed.TripleArgRunnable;

public class e implements io.bidmachine.util.g, io.bidmachine.rendering.ad.view.i, io.bidmachine.rendering.internal.view.c, io.bidmachine.rendering.c, io.bidmachine.rendering.internal.adform.video.player.media.i, io.bidmachine.rendering.internal.animation.d, io.bidmachine.core.b, io.bidmachine.util.gradient.e {
   // Selects which role this instance plays; the callbacks switch on it.
   public final int b;
   /**
    * Target of the current role; no check ties it to b, so pairing a role with the wrong target
    * type fails only as a ClassCastException when a callback runs.
    */
   public Object c;

   /**
    * Role 23 gets a fresh utils.a(7), which t and u cast c to; every other role passed here gets a
    * new single-thread executor as its target.
    */
   public e(int kind) {
      this.b = kind;
      switch (kind) {
         case 23:
            this.c = new io.bidmachine.nativead.utils.a(7);
            break;
         default:
            ExecutorService executor = Executors.newSingleThreadExecutor();
            this.c = executor;
      }

   }

   /**
    * Builds the start state of an animation from a type and direction. Type 0 skips the table
    * lookup and gives mode -1, which yields the view-based state; mode 1 gives alpha 0 at the
    * current translation; mode 2 without a direction also yields the view-based state.
    */
   public static io.bidmachine.rendering.internal.animation.c l(View view, int animationType, io.bidmachine.rendering.model.e direction) {
      int mode;
      if (animationType == 0) {
         mode = -1;
      } else {
         mode = io.bidmachine.rendering.internal.animation.l.b[Hashing.ordinalOf(animationType)];
      }

      if (mode != 1) {
         if (mode != 2) {
            return new io.bidmachine.rendering.internal.animation.c(view);
         }

         if (direction != null) {
            // Offset the view by its own size in the given direction
            float startX = (float)view.getMeasuredWidth();
            // Both switches read the same map, so a direction mapped to 1 or 2 moves only X and
            // keeps the current translationY, and one mapped to 3 or 4 does the reverse.
            int[] directionMap = io.bidmachine.rendering.internal.animation.l.$SwitchMap$io$bidmachine$rendering$model$e;
            switch (directionMap[direction.ordinal()]) {
               case 1:
                  break;
               case 2:
                  startX = -startX;
                  break;
               default:
                  startX = view.getTranslationX();
                  break;
            }

            float startY = (float)view.getMeasuredHeight();
            switch (directionMap[direction.ordinal()]) {
               case 3:
                  break;
               case 4:
                  startY = -startY;
                  break;
               default:
                  startY = view.getTranslationY();
                  break;
            }

            // Example: a 300 by 200 view whose direction maps to case 2 starts at its current
            // alpha with X -300 and Y equal to its current translationY.
            return new io.bidmachine.rendering.internal.animation.c(view.getAlpha(), startX, startY);
         }

         return new io.bidmachine.rendering.internal.animation.c(view);
      }

      return new io.bidmachine.rendering.internal.animation.c(0.0F, view.getTranslationX(), view.getTranslationY());
   }

   private final void p(io.bidmachine.ads.networks.gam_dynamic.e event) {
   }

   @Override
   public void a() {
      // Role 2 emits OnComplete with no arguments, role 9 runs the detector callback, role 14
      // resumes the continuation with null, and every other role runs the two util.m calls on the
      // view's fields.
      switch (this.b) {
         case 2:
            EventEmitter emitter = ((io.bidmachine.rendering.internal.adform.countdown.a)this.c).b_3;
            Object[] args = new Object[0];
            emitter.emit(z.OnComplete, args);
            break;
         case 9:
            io.bidmachine.rendering.internal.detector.brokencreative.b detector = (io.bidmachine.rendering.internal.detector.brokencreative.b)this.c;
            // The detector's flag c blocks the callback once it has been set.
            if (!detector.c.get()) {
               detector.g.invoke(detector.k);
            }
            break;
         case 14:
            ((Continuation)this.c).resumeWith(null);
            break;
         default:
            io.bidmachine.rendering.internal.view.h view = (io.bidmachine.rendering.internal.view.h)this.c;
            io.bidmachine.util.m.w(view.b);
            io.bidmachine.util.m.S(view.c);
      }

   }

   @Override
   public void c(io.bidmachine.ads.networks.gam_dynamic.e event) {
      // Only role 3 forwards the event to the HTML form; other roles ignore it.
      switch (this.b) {
         case 3:
            ((io.bidmachine.rendering.internal.adform.html.b)this.c).z(event);
            break;
         default:
            break;
      }

   }

   @Override
   public void d(Object adView) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // The call is dropped unless the state's g() returns true.
      if (!fullscreen.a.g()) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.a(fullscreen));
   }

   @Override
   public io.bidmachine.rendering.internal.animation.c e(View view, io.bidmachine.rendering.model.f type) {
      io.bidmachine.rendering.model.e direction = null;
      switch (io.bidmachine.rendering.internal.animation.l.$SwitchMap$io$bidmachine$rendering$model$f[type.ordinal()]) {
         case 1:
            io.bidmachine.rendering.model.h animation = (io.bidmachine.rendering.model.h)((io.bidmachine.rendering.model.d)this.c).h.get(type);
            int animationType = animation != null ? animation.a : 0;
            if (animation != null) {
               io.bidmachine.rendering.model.e animationDirection = animation.d;
               direction = animationDirection == null ? io.bidmachine.rendering.model.e.Left : animationDirection;
            }

            return l(view, animationType, direction);
         case 2:
            return new io.bidmachine.rendering.internal.animation.c(view);
         default:
            io.bidmachine.d.b();
            return null;
      }
   }

   @Override
   public void f(Object errorObject) {
      io.bidmachine.utils.AdException error = (io.bidmachine.utils.AdException)errorObject;
      d2 state = ((c2)this.c).b;
      // Only when f is empty does the delay grow and the listener hear of the error; otherwise the
      // retry is posted with no delay.
      boolean empty = state.f.isEmpty();
      long delay = 0L;
      if (empty) {
         // Exponential backoff for the retry, capped at 128 seconds
         long previousDelay = state.h;
         // h is 0 on the first failure and again after onSuccess resets it. Example sequence:
         // 2000, 4000, 8000 and so on up to 64000, then 128000, which stays at 128000 on later
         // failures.
         if (previousDelay <= 0L) {
            state.h = 2000L;
         } else if ((state.h = previousDelay * 2L) >= 128000L) {
            state.h = 128000L;
         }

         delay = state.h;
         io.bidmachine.core.a.a(new LongArgSupplier(delay, 3));
         l2 listener = state.g;
         if (listener != null) {
            listener.f(error);
         }
      }

      com.facebook.ads.f retry = state.d;
      io.bidmachine.core.j.b.postDelayed(retry, delay);
      // Each failure closes the InitLoading tracking with the error, whether or not a delay was
      // used.
      state.c.eventFinish(TrackEventType.InitLoading, null, null, error);
   }

   @Override
   public io.bidmachine.rendering.internal.animation.c g(View view, io.bidmachine.rendering.model.f type) {
      // The mirror of e for the other transition: case 1 returns full opacity at zero translation,
      // and case 2 uses the configured type. Its direction is the result of d() on the configured
      // direction, with Left used when none is configured.
      switch (io.bidmachine.rendering.internal.animation.l.$SwitchMap$io$bidmachine$rendering$model$f[type.ordinal()]) {
         case 1:
            return new io.bidmachine.rendering.internal.animation.c(1.0F, 0.0F, 0.0F);
         case 2:
            io.bidmachine.rendering.model.e direction = null;
            io.bidmachine.rendering.model.h animation = (io.bidmachine.rendering.model.h)((io.bidmachine.rendering.model.d)this.c).h.get(type);
            int animationType = animation != null ? animation.a : 0;
            if (animation != null) {
               io.bidmachine.rendering.model.e animationDirection = animation.d;
               direction = (animationDirection == null ? io.bidmachine.rendering.model.e.Left : animationDirection).d();
            }

            return l(view, animationType, direction);
         default:
            io.bidmachine.d.b();
            return null;
      }
   }

   @Override
   public void h(Object adView) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // Gated on the state's e(false), where i uses e(true); both post the same runnable.
      if (!fullscreen.a.e(false)) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.a(fullscreen));
   }

   @Override
   public void i(Object adView) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      if (!fullscreen.a.e(true)) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.a(fullscreen));
   }

   @Override
   public void j(Object adView, s0 event) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // Forwarded with no gate, unlike most fullscreen callbacks here.
      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.d(2, fullscreen, event));
   }

   @Override
   public void k(Object resultObject) {
      // A verified result reports its b value to the process callback. g.e runs in both cases.
      io.bidmachine.util.f result = (io.bidmachine.util.f)resultObject;
      g nativeAd = (g)this.c;
      if (result.a) {
         nativeAd.getAdProcessCallback().processClickVerified(result.b);
      }

      g.e(nativeAd);
   }

   @Override
   public void m(Object adView, r reason) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // Once the state's flag e is set, the call is dropped.
      if (((AtomicBoolean)fullscreen.a.e).get()) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.d(1, fullscreen, reason));
   }

   /**
    * Reports the total and available bytes of the file system that holds the path in c. Any
    * failure, including a path that StatFs rejects, returns null.
    */
   public io.bidmachine.util.file.a n() {
      try {
         StatFs stats = new StatFs(((File)this.c).getAbsolutePath());
         return new io.bidmachine.util.file.a(stats.getTotalBytes(), stats.getAvailableBytes());
      } catch (Throwable ignored) {
         return null;
      }
   }

   @Override
   public void o(Object adView, io.bidmachine.ads.networks.gam_dynamic.e event) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // Gated on c(false); onAdLoaded uses c(true).
      if (!fullscreen.a.c(false)) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.c(fullscreen, event, 1));
   }

   @Override
   public void onAdExpired(Object adView) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k state = fullscreen.a;
      // The compareAndSet on m lets only the first expiry call a(12) and post the runnable; repeat
      // calls return early.
      boolean compareAndSet = ((AtomicBoolean)state.m).compareAndSet(false, true);
      if (compareAndSet) {
         state.a(12);
      }

      if (!compareAndSet) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.b(fullscreen, 2));
   }

   @Override
   public void onAdLoaded(Object adView) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      if (!fullscreen.a.c(true)) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.b(fullscreen, 1));
   }

   @Override
   public void onSuccess(Object result) {
      // Role 3 passes the loaded HTML to the form, and role 4 shows the bitmap in the countdown's
      // view t. Every other role treats the result as the init response.
      switch (this.b) {
         case 3:
            String html = (String)result;
            ((io.bidmachine.rendering.internal.adform.html.b)this.c).A(html);
            break;
         case 4:
            Bitmap bitmap = (Bitmap)result;
            ((ImageView)((io.bidmachine.rendering.internal.adform.countdown.a)this.c).t).setImageBitmap(bitmap);
            break;
         default:
            InitResponse response = (InitResponse)result;
            d2 state = ((c2)this.c).b;
            // Resetting h makes the next failure restart the backoff at 2000 ms.
            state.h = 0L;
            com.facebook.ads.f retry = state.d;
            // Removes a pending retry so that it does not run after the init has succeeded.
            io.bidmachine.core.j.b.removeCallbacks(retry);
            l2 listener = state.g;
            if (listener != null) {
               listener.onSuccess(response);
            }

            state.c.eventFinish(TrackEventType.InitLoading, null, null, null);
            io.bidmachine.internal.e storage = state.i;

            // Creates the startup directory under the app's files dir and passes it to o.n. Any
            // failure is swallowed, so it cannot undo the success that has already been reported.
            try {
               File file = new File(storage.a.getFilesDir(), "bm/quality/startup");
               file.mkdirs();
               com.facebook.appevents.o.n(file);
            } catch (Throwable ignored) {
            }
      }

   }

   @Override
   public void q(Object adView, io.bidmachine.util.viewabilitytracker.model.a viewability, io.bidmachine.ads.networks.gam_dynamic.e event) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // Dropped once flag e is set; otherwise the viewability and event go into one runnable.
      if (((AtomicBoolean)fullscreen.a.e).get()) {
         return;
      }

      io.bidmachine.util.k.a(new TripleArgRunnable(fullscreen, viewability, event, 17));
   }

   @Override
   public void r(Object adView, io.bidmachine.ads.networks.gam_dynamic.e event) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // Forwarded with no gate.
      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.c(fullscreen, event, 0));
   }

   @Override
   public void s(Object adView) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      // b.e() runs first, on every call. The a runnable is posted when e(false) passes. After
      // that, the k flag lets only the first call run a(11) and post b(fullscreen, 0).
      fullscreen.b.e();
      com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k state = fullscreen.a;
      if (state.e(false)) {
         io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.a(fullscreen));
      }

      boolean compareAndSet = ((AtomicBoolean)state.k).compareAndSet(false, true);
      if (compareAndSet) {
         state.a(11);
      }

      if (!compareAndSet) {
         return;
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.b(fullscreen, 0));
   }

   /**
    * Tries n (float), then o (integer, widened), then parses the text from u. Example: if neither
    * n nor o converts it, "2.5" gives 2.5f, while "abc" logs the NumberFormatException and gives
    * null. A null input gives null.
    */
   public Float t(Object value) {
      io.bidmachine.nativead.utils.a converter = (io.bidmachine.nativead.utils.a)this.c;
      if (value != null) {
         Float floatValue = converter.n(value);
         if (floatValue != null) {
            return floatValue;
         }

         Integer intValue = converter.o(value);
         if (intValue != null) {
            return intValue.floatValue();
         }

         String text = this.u(value);
         if (text != null) {
            try {
               return Float.valueOf(text);
            } catch (Exception exception) {
               io.bidmachine.core.a.i(exception);
               return null;
            }
         }
      }

      return null;
   }

   /**
    * Uses the converter's p first and falls back to String.valueOf; a null input returns null
    * without logging.
    */
   public String u(Object value) {
      if (value == null) {
         return null;
      }

      String text = ((io.bidmachine.nativead.utils.a)this.c).p(value);
      if (text != null) {
         return text;
      }

      try {
         return String.valueOf(value);
      } catch (Exception exception) {
         io.bidmachine.core.a.i(exception);
         return null;
      }
   }

   @Override
   public void w(Object adView, io.bidmachine.util.j closeEvent) {
      io.bidmachine.rendering.ad.fullscreen.e fullscreen = (io.bidmachine.rendering.ad.fullscreen.e)this.c;
      com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k state = fullscreen.a;
      // Flag j lets only the first close run a(8), but the close runnable is posted on every call.
      if (((AtomicBoolean)state.j).compareAndSet(false, true)) {
         state.a(8);
      }

      io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.fullscreen.d(0, fullscreen, closeEvent));
   }

   /**
    * Posts an SDKEvent for the action only when a configuration exists, its actions list contains
    * the action, and its URL is non-empty. Returns true once the request is issued. In all other
    * cases, and after any throwable, which is logged, it returns false.
    */
   public static boolean v(AdExtension.EventConfiguration configuration, int action, boolean billable, long startTime, long finishTime, AdsType adsType, String network, Double price, Struct customParams, io.bidmachine.utils.AdException error) {
      try {
         if (configuration != null && configuration.getActionsList().contains(action)) {
            String url = configuration.getUrl();
            if (url != null && url.length() != 0) {
               // Logs differently depending on whether an error is attached.
               if (error == null) {
                  io.bidmachine.core.a.a(new IntArgSupplier(action, 10));
               } else {
                  io.bidmachine.core.a.a(new r1(action, error, 1));
               }

               // Start and finish times pass through k0.v before they are set.
               SDKEvent.Builder builder = SDKEvent.newBuilder().setAction(action).setBillable(billable).setContext(configuration.getContext()).setStartTime(k0.v(startTime)).setFinishTime(k0.v(finishTime));
               if (adsType != null) {
                  // Ad type, network, price and custom params are set only when present, and a
                  // null or empty network is left out.
                  builder.setAdType(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.u(adsType.name()));
               }

               if (network != null && network.length() != 0) {
                  builder.setNetwork(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.u(network));
               }

               if (price != null) {
                  builder.setPrice(price);
               }

               if (customParams != null) {
                  builder.setCustomParams(customParams);
               }

               if (error != null) {
                  io.bidmachine.protobuf.sdk.Error.Builder errorBuilder = io.bidmachine.protobuf.sdk.Error.newBuilder();
                  // Fields a and b of the exception give the code and description.
                  io.bidmachine.protobuf.sdk.Error.Data errorData = io.bidmachine.protobuf.sdk.Error.Data.newBuilder().setCode(error.a).setDescription(error.b).build();
                  io.bidmachine.protobuf.sdk.Error.Builder errorWithData = errorBuilder.setError(errorData);
                  // Only one level of cause is sent; a reason nested inside the reason is dropped.
                  io.bidmachine.utils.AdException reason = error.d;
                  if (reason != null) {
                     io.bidmachine.protobuf.sdk.Error.Data reasonData = io.bidmachine.protobuf.sdk.Error.Data.newBuilder().setCode(reason.a).setDescription(reason.b).build();
                     errorWithData.setReason(reasonData);
                  }

                  builder.setError(errorWithData);
               }

               new ApiRequest.Builder<>().url(url).setMethod(io.bidmachine.core.e.Post).setDataBinder(new ApiRequest.ApiEventDataBinder()).setRequestData(builder.build()).request();
               return true;
            }
         }
      } catch (Throwable throwable) {
         io.bidmachine.core.a.i(throwable);
      }

      return false;
   }

   /**
    * Stores the target as given under the given role, with no type check.
    */
   public e(Object target, int kind) {
      this.b = kind;
      this.c = target;
   }

   public e(io.bidmachine.rendering.internal.groups.a group) {
      // Role 10 keeps a group as its target.
      this.b = 10;
      this.c = group;
   }

   public e(io.bidmachine.rendering.model.d animations) {
      // Role 7 keeps the animation model that e and g read.
      this.b = 7;
      this.c = animations;
   }

   public e(Map map) {
      // Role 6 keeps a map as its target.
      this.b = 6;
      this.c = map;
   }

   public e(AdExtension.EventConfiguration configuration) {
      this.b = 19;
      // A default configuration is treated as absent
      this.c = configuration == AdExtension.EventConfiguration.getDefaultInstance() ? null : configuration;
   }

   @Override
   public Shader a(boolean flag) {
      return (Shader)this.c;
   }
}
