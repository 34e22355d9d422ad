/*
 * Carries up to five untyped arguments and a kind code, so one Runnable class can stand in for
 * many different posted tasks. run casts the arguments back according to kind, then either does
 * the work itself or forwards them to a static method. The work done inline covers releasing an
 * AudioTrack and waking its waiter, and finishing or cancelling a pending future. It also covers
 * fetching a public key over HTTP and signalling a waiting thread, building MRAID banner and
 * fullscreen views, and filling advertising id fields of init request builders. The caller must
 * pass the arguments in the order and types that its kind expects, or run fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.media3.common.util.ConditionVariable;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.sdk.AppLovinAd;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.ChartboostError;
import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.rb$a;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.iab.mraid.MraidView$Builder;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.protobuf.sdk.MaskedSignals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch of run. Values 0 to 18 have their own case, and any other value runs the
     * last, default branch.
     */
    public final int kind;

    /**
     * The five argument slots have no fixed type, and each case casts them to what it needs. A
     * slot may be null only where that case allows it, as with releaseCallback in case 0.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * The argument order is obj to obj5 and then kind, filling first to fifth. Nothing is checked
     * until run casts the slots.
     */
    public DispatchRunnable2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch ends in a return or a throw, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.first;
                ReleaseCallback releaseCallback = (ReleaseCallback) this.second;
                Handler handler = (Handler) this.third;
                ReleaseRequest releaseRequest = (ReleaseRequest) this.fourth;
                ConditionVariable conditionVariable = (ConditionVariable) this.fifth;
                // flush and release run first. The finally block runs whether or not they throw,
                // so the waiter and the shared counter are handled on both paths.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The release callback is posted only if one was given and the handler's
                    // looper thread is still alive, since a message posted to a dead looper's
                    // handler would not be delivered.
                    if (releaseCallback != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackMessage(8, releaseCallback, releaseRequest));
                    }
                    // Opens the condition variable so that a thread blocked on it, waiting for
                    // this release, can continue.
                    conditionVariable.open();
                    // The decrement and the zero check happen together under releaseExecutorLock.
                    // When the count drops from 1 to 0, this task shuts the shared executor down
                    // and nulls the field, so the field no longer points at a shut-down executor.
                    synchronized (ExecutorHolder.releaseExecutorLock) {
                        ExecutorHolder.pendingReleaseCount--;
                        if (ExecutorHolder.pendingReleaseCount == 0) {
                            ExecutorHolder.releaseExecutor.shutdown();
                            ExecutorHolder.releaseExecutor = null;
                        }
                    }
                }
            // Cases 1, 3 to 6, 8 to 11 and 15 to 18 only unpack the slots and forward them, in
            // order, to a static method. The casts show the argument types each of those methods
            // expects.
            case 1:
                EventServiceImpl.b((EventServiceImpl) this.first, (String) this.second, (Map) this.third, (Map) this.fourth, (Map) this.fifth);
                return;
            case 2:
                PendingFuture pendingFuture = (PendingFuture) this.first;
                FutureSetter futureSetter = (FutureSetter) this.second;
                ListenableFuture listenableFuture = (ListenableFuture) this.third;
                ListenableFuture listenableFuture2 = (ListenableFuture) this.fourth;
                CancellationState cancellationState = (CancellationState) this.fifth;
                // If the pending future has already completed, the setter is handed
                // listenableFuture. Otherwise, if listenableFuture2 was cancelled, the pending
                // future is cancelled, but only when the state moves from NOT_RUN to CANCELLED. A
                // second attempt, or one made after the state has left NOT_RUN, therefore does
                // nothing.
                if (pendingFuture.isDone()) {
                    futureSetter.setFuture(listenableFuture);
                    return;
                } else if (listenableFuture2.isCancelled()) {
                    int flags = CancellationState.flags;
                    if (cancellationState.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
                        // cancel(false) does not interrupt a task that is already running.
                        pendingFuture.cancel(false);
                    }
                    return;
                } else {
                    return;
                }
            case 3:
                MaxUnityAdManager.d((MaxUnityAdManager) this.first, (MaxAdFormat) this.second, (String) this.third, this.fourth, (String) this.fifth);
                return;
            case 4:
                MaxUnityAdManager.h((MaxUnityAdManager) this.first, (MaxAdFormat) this.second, (String) this.third, (String) this.fourth, (Point) this.fifth);
                return;
            case 5:
                MaxUnityAdManager.w((MaxUnityAdManager) this.first, (MaxAdFormat) this.second, (String) this.third, (String) this.fourth, (String) this.fifth);
                return;
            case 6:
                MediationServiceImpl.c((MediationServiceImpl) this.first, (com.applovin.impl.g3) this.second, (Map) this.third, (Map) this.fourth, (Activity) this.fifth);
                return;
            case 7:
                // Fetches JSON from url and stores the string found under keyName into
                // publicKeyHolder.publicKey. It then signals condition so that a thread waiting on
                // it can read the result.
                URL url = (URL) this.first;
                PublicKeyHolder publicKeyHolder = (PublicKeyHolder) this.second;
                String keyName = (String) this.third;
                ReentrantLock reentrantLock = (ReentrantLock) this.fourth;
                Condition condition = (Condition) this.fifth;
                URLConnection connection;
                try {
                    connection = url.openConnection();
                } catch (IOException e) {
                    // sneakyThrow rethrows the IOException as it is, without wrapping it or
                    // declaring it.
                    throw sneakyThrow(e);
                }
                // The cast assumes the URL uses HTTP or HTTPS.
                HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                try {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    // Reads the whole body as UTF-8 text through a buffer of 8192 characters.
                    String response = StreamUtils.readFully(new BufferedReader(new InputStreamReader(inputStream, TextCharsets.UTF_8), 8192));
                    httpURLConnection.getInputStream().close();
                    // When keyName is missing, optString stores an empty value rather than null.
                    publicKeyHolder.publicKey = new JSONObject(response).optString(keyName);
                } catch (Exception e) {
                    String name = PublicKeyFetcher.class.getName();
                    String message = e.getMessage();
                    if (message == null) {
                        message = "Error getting public key";
                    }
                    Log.d(name, message);
                } finally {
                    httpURLConnection.disconnect();
                    reentrantLock.lock();
                    try {
                        condition.signal();
                    } finally {
                        reentrantLock.unlock();
                    }
                }
                return;
            case 8:
                SmaatoSdkRepository.c((SmaatoSdkRepository) this.first, (List) this.second, (String) this.third, (String) this.fourth, (String) this.fifth);
                return;
            case 9:
                WorkerUpdater.a((WorkManagerImpl) this.first, (String) this.second, (OperationImpl) this.third, (WorkerTracker) this.fourth, (WorkRequest) this.fifth);
                return;
            case 10:
                com.chartboost.sdk.impl.b4.a((com.chartboost.sdk.impl.b4) this.first, (String) this.second, (String) this.third, (StartCallback) this.fourth, (ChartboostError) this.fifth);
                return;
            case 11:
                com.applovin.impl.f1.a((com.applovin.impl.f1) this.first, (View) this.second, (FrameLayout) this.third, (ViewTreeObserver) this.fourth, (ViewPresenter) this.fifth);
                return;
            case 12:
                io.bidmachine.ads.networks.mraid.c mraidAdParams = (io.bidmachine.ads.networks.mraid.c) this.first;
                io.bidmachine.unified.f bannerCallback = (io.bidmachine.unified.f) this.second;
                io.bidmachine.ads.networks.mraid.a bannerAd = (io.bidmachine.ads.networks.mraid.a) this.third;
                Context context = (Context) this.fourth;
                String simpleName = (String) this.fifth;
                // Builds a banner MRAID view from the ad params, with a listener that wraps
                // bannerCallback. The new view is stored in bannerAd.b before p is called on it
                // with simpleName.
                try {
                    MraidView$Builder placementType = new MraidView$Builder();
                    placementType.b = mraidAdParams.f_2;
                    placementType.k = mraidAdParams.g;
                    placementType.e = new io.bidmachine.ads.networks.adaptiverendering.c(bannerCallback, 1);
                    placementType.f = bannerAd.c;
                    io.bidmachine.iab.mraid.x mraidView = new io.bidmachine.iab.mraid.x(context, placementType);
                    bannerAd.b = mraidView;
                    mraidView.p(simpleName);
                    return;
                } catch (Throwable error) {
                    io.bidmachine.core.a.i(error);
                    String message2 = "Exception loading MRAID banner object";
                    io.bidmachine.utils.a exceptionCreate = io.bidmachine.utils.a.e(message2, error);
                    AdProcessCallback adProcessCallback = (AdProcessCallback) ((io.bidmachine.iab.mraid.j) bannerCallback).a_4;
                    adProcessCallback.processLoadFail(exceptionCreate);
                    return;
                }
            case 13:
                io.bidmachine.ads.networks.gam.e fullscreenAd = (io.bidmachine.ads.networks.gam.e) this.first;
                io.bidmachine.ads.networks.mraid.c mraidAdParams2 = (io.bidmachine.ads.networks.mraid.c) this.second;
                Context context2 = (Context) this.third;
                io.bidmachine.unified.h fullscreenCallback = (io.bidmachine.unified.h) this.fourth;
                String impressionId = (String) this.fifth;
                // Follows the banner pattern for a fullscreen ad. The listener object is created
                // first because the builder takes its d field as the event listener. The listener
                // later receives the built view in e, and fullscreenAd.c is set to the listener
                // before p is called on the view.
                try {
                    io.bidmachine.iab.mraid.n mraidFullscreenViewEventListenerImpl = new io.bidmachine.iab.mraid.n();
                    MraidView$Builder builder = new MraidView$Builder(2);
                    builder.b = mraidAdParams2.f_2;
                    builder.k = mraidAdParams2.g;
                    builder.l = mraidAdParams2.h_2;
                    builder.n = mraidAdParams2.d;
                    mraidFullscreenViewEventListenerImpl.f = new com.facebook.login.p(context2, fullscreenCallback, (io.bidmachine.internal.n0) fullscreenAd.d);
                    builder.o = mraidAdParams2.i;
                    builder.p = mraidAdParams2.j;
                    builder.m = mraidAdParams2.l;
                    builder.d = mraidAdParams2.k;
                    builder.g = mraidAdParams2.m;
                    builder.h = mraidAdParams2.n;
                    builder.j = mraidAdParams2.o;
                    builder.f = (io.bidmachine.internal.n0) fullscreenAd.d;
                    builder.q = true;
                    builder.e = mraidFullscreenViewEventListenerImpl.d;
                    io.bidmachine.iab.mraid.x mraidView2 = new io.bidmachine.iab.mraid.x(context2, builder);
                    mraidFullscreenViewEventListenerImpl.e = mraidView2;
                    fullscreenAd.c = mraidFullscreenViewEventListenerImpl;
                    mraidView2.p(impressionId);
                    return;
                } catch (Throwable error) {
                    io.bidmachine.core.a.i(error);
                    String message3 = "Exception loading MRAID fullscreen object";
                    io.bidmachine.utils.a exceptionCreate2 = io.bidmachine.utils.a.e(message3, error);
                    AdProcessCallback adProcessCallback2 = (AdProcessCallback) ((io.bidmachine.iab.mraid.j) fullscreenCallback).a_4;
                    adProcessCallback2.processLoadFail(exceptionCreate2);
                    return;
                }
            case 14:
                io.bidmachine.d2 initTask = (io.bidmachine.d2) this.first;
                InitRequest.Builder builder2 = (InitRequest.Builder) this.second;
                MaskedSignals.Builder builder3 = (MaskedSignals.Builder) this.third;
                io.bidmachine.internal.u0 signalEncoder = (io.bidmachine.internal.u0) this.fourth;
                io.bidmachine.v1 sessionSource = (io.bidmachine.v1) this.fifth;
                io.bidmachine.v.b(initTask.a);
                // The plain request carries a zeroed advertising id; the real one only goes into the masked signals.
                builder2.setIfa("00000000-0000-0000-0000-000000000000");
                // The advertising id passes through com.facebook.appevents.o.u, then
                // signalEncoder, then d.u, in that order, before it is set on the masked builder.
                // The vendor id below goes through the same three steps.
                builder3.setIfa(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.u(signalEncoder.a(com.facebook.appevents.o.u(io.bidmachine.v.a(initTask.a)))));
                String vendorId = sessionSource.n.b;
                // The vendor id is added only when it is neither null nor empty. Otherwise the
                // masked builder's ifv is left untouched.
                if (!TextUtils.isEmpty(vendorId)) {
                    builder3.setIfv(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.u(signalEncoder.a(com.facebook.appevents.o.u(vendorId))));
                    return;
                }
                return;
            case 15:
                com.applovin.impl.l6.e((com.applovin.impl.l6) this.first, (String) this.second, (com.applovin.impl.c3) this.third, (Activity) this.fourth, (MaxAdFormat) this.fifth);
                return;
            case 16:
                com.applovin.impl.r2.f((com.applovin.impl.r2) this.first, (AdSlot) this.second, (AppLovinAd) this.third, (ViewGroup) this.fourth, (Activity) this.fifth);
                return;
            case 17:
                rb$a.b((com.ironsource.le) this.first, (LevelPlayInitRequest) this.second, (Context) this.third, (com.ironsource.e5) this.fourth, (LevelPlayInitListener) this.fifth);
                return;
            case 18:
                com.vungle.ads.internal.ui.z.a((com.vungle.ads.internal.ui.view.n) this.first, (String) this.second, (com.vungle.ads.internal.ui.z) this.third, (WebView) this.fourth, (Uri) this.fifth);
                return;
            // Any kind outside 0 to 18 lands here, so an unknown kind runs this ironsource call
            // instead of failing.
            default:
                com.ironsource.ze.b((com.ironsource.ze) this.first, (com.ironsource.re) this.second, (Context) this.third, (com.ironsource.te) this.fourth, (Context) this.fifth);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This works because the cast to T is unchecked and erased at runtime, so the compiler
        // does not require callers to declare the checked exception. The RuntimeException return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
