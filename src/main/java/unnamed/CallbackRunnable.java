/*
 * Packs one deferred callback into a Runnable made of a kind tag and three untyped slots named
 * target, payload and extra. When run() executes, it casts the slots back to the types the
 * matching case expects and forwards them to a single static or instance method. The constructor
 * arguments and the kind must agree, because a slot holding the wrong type only fails with
 * ClassCastException when run() executes, on whatever thread runs it. Kinds 0 to 28 each have
 * their own case, and any other value, including a negative one, reaches the default branch. All
 * fields are final, so running an instance again repeats the same call with the same arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.FacebookRequestError;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.unity.ads.UnityAppOpenAd;
import com.google.unity.ads.UnityRewardedAd;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.J9;
import com.ironsource.Sc;
import com.ironsource.Va;
import com.ironsource.Y2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CancellationException;

import net.pubnative.lite.sdk.UserAgentProvider;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    /**
     * Chooses the case in run(); each case decides for itself which slot holds which type, so the
     * same slot name carries different types across kinds.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    /**
     * Always sets kind 26, whose case passes payload first, then target, then the listener.
     */
    public CallbackRunnable(String payload, POBDsaHtmlContent target, POBDsaHtmlContent.OnContentListener extra) {
        this.kind = 26;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    /**
     * General constructor taking slots in the order target, payload, extra. The order differs from
     * the constructor below, so callers must put each value in the slot its kind reads.
     */
    public CallbackRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Takes the kind first and restricts payload to a String; it fills the same three slots, only
     * in another parameter order.
     */
    public CallbackRunnable(int entity, Object target, Object extra, String payload) {
        this.kind = entity;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;

        // Every case returns right after its single call, so no two cases ever run for one
        // instance.
        switch (kind) {
            case 0:
                UnityAds.c((IUnityAdsLoadListener) target, (String) payload, (Throwable) extra);
                return;
            case 1:
                UnityAppOpenAd.e((UnityAppOpenAd) target, (String) payload, (AdRequest) extra);
                return;
            case 2:
                UnityRewardedAd.b((UnityRewardedAd) target, (String) payload, (AdRequest) extra);
                return;
            case 3:
                UserAgentProvider.a((UserAgentProvider) target, (Context) payload, (SharedPreferences) extra);
                return;
            case 4:
                // Cases 4, 5 and 28 read the String from payload but pass it last, after the
                // values from target and extra.
                Va.e((Activity) target, (Va) extra, (String) payload);
                return;
            case 5:
                Va.l((Sc) target, (LevelPlayReward) extra, (String) payload);
                return;
            case 6:
                Va.h((Va) target, (LevelPlayReward) payload, (LevelPlayAdInfo) extra);
                return;
            case 7:
                Va.c((Va) target, (LevelPlayAdError) payload, (LevelPlayAdInfo) extra);
                return;
            case 8:
                VastEventTracker.c((VastEventTracker) target, (Tracking) payload, (PlayerState) extra);
                return;
            case 9:
                VideoAdResponseParser.a((VideoAdResponseParser) target, (ByteArrayInputStream) payload, (ArrayBlockingQueue) extra);
                return;
            case 10:
                // Unlike its neighbours, case 10 calls the listener directly instead of a static
                // helper; if holder.listener is null, the call throws NullPointerException on the
                // running thread.
                VideoListenerHolder holder = (VideoListenerHolder) target;
                Format format = (Format) payload;
                ReuseEvaluation decoderReuseEvaluation = (ReuseEvaluation) extra;
                Util.castNonNull((VideoEventListener) holder.listener).onVideoInputFormatChanged(format, decoderReuseEvaluation);
                return;
            case 11:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target, (com.google.android.exoplayer2.Format) payload, (DecoderReuseEvaluation) extra);
                return;
            case 12:
                WorkerUpdater.b((SettableFuture) target, (WorkManagerImpl) payload, (WorkRequest) extra);
                return;
            case 13:
                Y2.c((Y2) target, (J9) payload, (com.ironsource.d8) extra);
                return;
            case 14:
                // Here extra holds the Context and payload the String, the reverse of case 3,
                // where payload holds the Context.
                com.mbridge.msdk.config.manager.a.a(
                        (com.mbridge.msdk.config.manager.a) target,
                        (Context) extra,
                        (String) payload);
                return;
            case 15:
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c(
                        (com.mbridge.msdk.config.dynamic.binddata.wrapper.d) target,
                        (String) payload,
                        extra);
                return;
            // The extra slot is passed on uncast, so this case accepts any object type there.
            case 16:
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) target, (String) payload, (String) extra);
                return;
            case 17:
                com.applovin.impl.a1.b((com.applovin.impl.a1) target, (com.applovin.impl.w0) payload, (Activity) extra);
                return;
            case 18:
                com.inmobi.media.ag0.b((InMobiUnifiedIdInterface) target, (JSONObject) payload, (Error) extra);
                return;
            case 19:
                com.applovin.impl.sdk.network.b.e(
                        (com.applovin.impl.sdk.network.b) target,
                        (com.applovin.impl.sdk.network.d) payload,
                        (AppLovinPostbackListener) extra);
                return;
            case 20:
                com.ironsource.cc.Q((com.ironsource.cc) target, (AdapterNativeAdData) payload, (AdapterNativeAdViewBinder) extra);
                return;
            case 21:
                // Case 21 runs the continuation on the inner source and hands its result to e on
                // the source held in instance.c_3. If e returns false, the IllegalStateException
                // thrown here is itself caught by the generic Exception handler below and routed
                // to instance.D rather than escaping run().
                com.facebook.ads.a instance = (com.facebook.ads.a) target;
                com.facebook.bolts.g tcs = (com.facebook.bolts.g) instance.c_3;
                com.facebook.bolts.e continuation = (com.facebook.bolts.e) payload;
                com.facebook.bolts.g innerTcs = (com.facebook.bolts.g) extra;
                try {
                    if (!tcs.e(continuation.then(innerTcs))) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException cancellationException) {
                    if (!tcs.d()) {
                        DispatchAdapter.throwIllegalState("Cannot cancel a completed task.");
                    }
                } catch (Exception exception) {
                    instance.D(exception);
                }
                return;
            case 22:
                // On success, p is called with the bundle and a null error. If either i or p
                // throws com.facebook.r, p is called again with a null bundle and that exception.
                CustomTabLoginMethodHandler tabHandler = (CustomTabLoginMethodHandler) target;
                LoginClient.Request request = (LoginClient.Request) payload;
                Bundle parameters = (Bundle) extra;
                try {
                    tabHandler.i(parameters, request);
                    tabHandler.p(request, parameters, null);
                } catch (com.facebook.r facebookException) {
                    tabHandler.p(request, null, facebookException);
                }
                return;
            case 23:
                // A com.facebook.y is reported to n with the code, text and stringified number
                // read from its error object. Any com.facebook.r that reaches the second handler
                // is reported with only its message and nulls.
                NativeAppLoginMethodHandler nativeHandler = (NativeAppLoginMethodHandler) target;
                LoginClient.Request nativeRequest = (LoginClient.Request) payload;
                Bundle nativeParams = (Bundle) extra;
                try {
                    nativeHandler.i(nativeParams, nativeRequest);
                    nativeHandler.o(nativeParams, nativeRequest);
                } catch (com.facebook.y facebookServiceException) {
                    FacebookRequestError error = facebookServiceException.c;
                    nativeHandler.n(
                            nativeRequest,
                            error.e,
                            error.a(),
                            String.valueOf(error.c));
                } catch (com.facebook.r facebookServiceException2) {
                    nativeHandler.n(nativeRequest, null, facebookServiceException2.getMessage(), null);
                }
                return;
            case 24:
                ((MolocoUnityLoadCallback) target).onAdLoadFailed((String) payload, ((MolocoAdError.AdCreateError) extra).toString());
                return;
            case 25:
                ((MolocoUnityLoadCallback) target).onAdLoadFailed((String) payload, ((MolocoAdError) extra).toString());
                return;
            case 26:
                POBDsaHtmlContent.c((String) payload, (POBDsaHtmlContent) target, (POBDsaHtmlContent.OnContentListener) extra);
                return;
            case 27:
                // Case 27 reads the Context from target and the content object from payload,
                // whereas case 26 reads the content object from target.
                POBDsaHtmlContent.b((Context) target, (POBDsaHtmlContent) payload, (POBDsaHtmlContent.OnContentListener) extra);
                return;
            case 28:
                com.inmobi.media.cp.a((com.inmobi.media.d70) target, (com.inmobi.media.cp) extra, (String) payload);
                return;
            default:
                // Reached by every kind not listed above, so a mistyped kind ends up here and
                // usually fails on the casts.
                com.applovin.impl.sdk.d.a(
                        (com.applovin.impl.sdk.d) target,
                        (com.applovin.impl.sdk.ad.b) payload,
                        (com.applovin.impl.sdk.d.b) extra);
        }
    }
}
