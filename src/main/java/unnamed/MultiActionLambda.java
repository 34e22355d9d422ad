/*
 * Packs many unrelated one-argument actions into one class: the id chosen at construction picks a
 * case in invoke, and the captured object supplies that case's state. Each case casts both the
 * argument and captured to the types it expects, so an id paired with the wrong objects fails with
 * ClassCastException only when invoked. Cases cover UI snapshot observation, focus and layer
 * setup, resource and coroutine shutdown, ad event tracking and broken-creative scoring, file and
 * cache helpers, and checkout event handling in the default branch. Most cases return
 * UnitResult.INSTANCE; the rest return a computed value or null.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.solvivo.paymentlinks.models.OrderResponseModel;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdResponse;
import io.bidmachine.AdResponseAdProcessCallback;
import io.bidmachine.TrackEventType;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class MultiActionLambda extends BaseLambda implements ContextScope {
    /**
     * Selects the case in invoke; ids 0 to 28 have their own branch and every other value runs the
     * checkout handler.
     */
    public final int id;
    /**
     * State for the selected case; its runtime type must match the cast in that case, for example
     * a JSONObject for id 11.
     */
    public final Object captured;

    public MultiActionLambda(Object override, int index) {
        super(1);
        this.id = index;
        this.captured = override;
    }

    @Override
    public final Object invoke(Object result) {
        int which = this.id;
        // Shared scratch locals: contains is used only by id 8, cm only by id 26, and content is
        // the return value for ids 6, 7, 11 and 27, staying null when a case never sets it.
        boolean contains = false;
        ClipboardManager cm = null;
        Object content = null;
        switch (which) {
            case 0:
                {
                    ObservedScope scope = (ObservedScope) result;
                    // Calls to getClass() here and in later cases only force a
                    // NullPointerException on a null argument before any other work.
                    scope.getClass();
                    ViewHolderHost host = (ViewHolderHost) this.captured;
                    // Reads are observed only while the scope is still in its registry, so a scope
                    // already removed is not subscribed again.
                    if (scope.registry.contains(scope)) {
                        host.owner.getSnapshotObserver().observeReads(scope, host.onCommitAffectingUpdate,
                                new ObserveReadsAction(scope, host));
                    }
                    return UnitResult.INSTANCE;
                }
            case 1:
                {
                    ((EffectScope) result).getClass();
                    EffectTarget target = (EffectTarget) this.captured;
                    // Returns a new DisposeHandle over the captured target with tag 0; id 21
                    // builds the same type with tag 3.
                    return new DisposeHandle(target, 0);
                }
            case 2:
                {
                    DensityScope density = (DensityScope) result;
                    density.getClass();
                    ((ViewHost) this.captured).updateDensity(density);
                    return UnitResult.INSTANCE;
                }
            case 3:
                {
                    Throwable cause = (Throwable) result;
                    ResourceOwner owner = (ResourceOwner) this.captured;
                    LazyValue lazyResource = owner.lazyResource;
                    // A null cause leaves the outcome untouched, while a non-null one completes it
                    // with a Failure.
                    if (cause != null) {
                        owner.outcome.complete(new Failure(cause));
                    }
                    // Closing only an already initialized lazy value avoids creating the resource
                    // just to close it.
                    if (lazyResource.isInitialized()) {
                        ((CloseableResource) lazyResource.getValue()).close();
                    }
                    return UnitResult.INSTANCE;
                }
            case 4:
                {
                    Throwable cause = (Throwable) result;
                    // The cause is ignored: however the work ended, the captured frame ticker is
                    // unregistered from the shared choreographer.
                    ChoreographerHolder.choreographer.removeFrameCallback((FrameTicker) this.captured);
                    return UnitResult.INSTANCE;
                }
            case 5:
                {
                    IOException ioException = (IOException) result;
                    ((FileWriterState) this.captured).hasErrors = true;
                    return UnitResult.INSTANCE;
                }
            case 6:
                {
                    TransitionSegment segment = (TransitionSegment) result;
                    EnterExitTransitionHolder holder = (EnterExitTransitionHolder) this.captured;
                    segment.getClass();
                    VisibilityPhase preEnter = VisibilityPhase.PreEnter;
                    VisibilityPhase visible = VisibilityPhase.Visible;
                    // Example: a PreEnter to Visible segment yields the enter spec, Visible to
                    // PostExit yields the exit spec, and any other pair yields DEFAULT; a missing
                    // TransitionData or spec also ends as DEFAULT through the null check on
                    // return.
                    if (segment.isTransitioning(preEnter, visible)) {
                        TransitionData enterData = (TransitionData) holder.enterTransition.getValue();
                        if (enterData != null) {
                            content = enterData.animationSpec;
                        }
                    } else if (segment.isTransitioning(visible, VisibilityPhase.PostExit)) {
                        TransitionData exitData = (TransitionData) holder.exitTransition.getValue();
                        if (exitData != null) {
                            content = exitData.animationSpec;
                        }
                    } else {
                        content = DefaultSpecs.DEFAULT;
                    }
                    return content == null ? DefaultSpecs.DEFAULT : content;
                }
            case 7:
                {
                    FocusTarget target = (FocusTarget) result;
                    target.getClass();
                    // Returns FALSE when the argument is the captured target itself, TRUE after
                    // requesting focus on a target that has a parent, and otherwise calls
                    // throwIllegalState for a target at the root.
                    if (target != (FocusTarget) this.captured) {
                        if (target.parent != null) {
                            FocusRequests.requestFocus(target);
                            content = Boolean.TRUE;
                        } else {
                            DispatchAdapter.throwIllegalState("Move focus landed at the root.");
                        }
                    } else {
                        content = Boolean.FALSE;
                    }
                    return content;
                }
            case 8:
                {
                    FocusProperties properties = (FocusProperties) result;
                    properties.getClass();
                    InputModeManagerImpl inputModeManager = (InputModeManagerImpl) this.captured;
                    // Mode 1 is touch mode, where focus is not allowed
                    if (((InputMode) inputModeManager.inputModeState.getValue()).value == 1) {
                        contains = true;
                    }
                    // canFocus is the negation of contains: input mode value 1 gives false, and
                    // every other value gives true.
                    properties.canFocus = !contains;
                    return UnitResult.INSTANCE;
                }
            case 9:
                {
                    TypefaceRequest request = (TypefaceRequest) result;
                    request.getClass();
                    FontResolver resolver = (FontResolver) this.captured;
                    FontWeightSpec fontWeight = request.fontWeight;
                    int fontStyle = request.fontStyle;
                    int fontSynthesis = request.fontSynthesis;
                    Object cacheKey = request.cacheKey;
                    fontWeight.getClass();
                    // Resolves a copy of the request whose first constructor argument is null,
                    // carrying over weight, style, synthesis and cache key, and returns only the
                    // value of the resolver's result.
                    return resolver.resolve(new TypefaceRequest(null, fontWeight, fontStyle, fontSynthesis, cacheKey)).value;
                }
            case 10:
                {
                    result.getClass();
                    ResultSink sink = (CompletionSignal) this.captured;
                    UnitResult unitResult = UnitResult.INSTANCE;
                    // The argument is only null-checked; the captured signal is resumed with the
                    // unit value, which is also returned.
                    sink.resumeWith(unitResult);
                    return unitResult;
                }
            case 11:
                {
                    String s = (String) result;
                    Object value = ((JSONObject) this.captured).opt(s);
                    if (value != null) {
                        try {
                            // Builds one URL-encoded key=value pair, for example key "a b" with
                            // value 5 gives "a+b=5"; a missing key or an encoding exception yields
                            // null.
                            content = URLEncoder.encode(s, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8");
                        } catch (Exception ignored) {
                            return content;
                        }
                    }
                    return content;
                }
            case 12:
                {
                    File file = (File) result;
                    file.getClass();
                    StorageCodec codec = ((FileStorageFactory) this.captured).codec;
                    // Opens a storage connection for the given file using the codec owned by the
                    // captured factory.
                    return new FileStorageConnection(codec, file);
                }
            case 13:
                {
                    Throwable cause = (Throwable) result;
                    // The cancellation is built first so it can serve either as the runner job's
                    // cancel reason or as the recorded close cause.
                    CancellationException cancellation = CancellationHelper.create("Recomposer effect job completed", cause);
                    RecomposerCore core = (RecomposerCore) this.captured;
                    // Reading runnerJob and changing the phase happen under stateLock, so other
                    // code holding the same lock sees them as one step.
                    synchronized (core.stateLock) {
                        // With a runner job present, the phase moves to ShuttingDown, the job is
                        // cancelled, workContinuation is dropped and a completion handler holding
                        // core and the original cause is registered; without one, the close cause
                        // is recorded and the phase moves straight to ShutDown.
                        EffectJob job = core.runnerJob;
                        if (job != null) {
                            MutableStateCell state = core.stateFlow;
                            RecomposerPhase phase = RecomposerPhase.ShuttingDown;
                            state.getClass();
                            state.compareAndSet(null, phase);
                            MutableStateCell sharedState = RecomposerCore.sharedState;
                            job.cancel(cancellation);
                            core.workContinuation = null;
                            job.invokeOnCompletion(new BiCaptureLambda(19, core, cause));
                        } else {
                            core.closeCause = cancellation;
                            MutableStateCell state = core.stateFlow;
                            RecomposerPhase phase = RecomposerPhase.ShutDown;
                            state.getClass();
                            state.compareAndSet(null, phase);
                        }
                    }
                    return UnitResult.INSTANCE;
                }
            case 14:
                {
                    result.getClass();
                    ((ValueCollector) this.captured).accept(result);
                    return UnitResult.INSTANCE;
                }
            case 15:
                {
                    SemanticsReceiver receiver = (SemanticsReceiver) result;
                    receiver.getClass();
                    SemanticsHelpers.applyRole(receiver, ((RoleHolder) this.captured).role);
                    return UnitResult.INSTANCE;
                }
            case 16:
                {
                    LayerProperties layer = (LayerProperties) result;
                    layer.getClass();
                    LayerModifierElement element = (LayerModifierElement) this.captured;
                    layer.scaleX = element.scaleX;
                    layer.scaleY = element.scaleY;
                    layer.alpha = element.alpha;
                    // translationX is always reset to 0 rather than copied from the element, while
                    // the other values, including clip and both shadows, are copied unchanged.
                    layer.translationX = 0.0f;
                    layer.rotationZ = element.rotationZ;
                    layer.cameraDistance = element.cameraDistance;
                    LayerShape shape = element.shape;
                    // A null shape throws here, before it is assigned, though the earlier layer
                    // fields have already been written.
                    shape.getClass();
                    layer.shape = shape;
                    layer.clip = element.clip;
                    layer.ambientShadow = element.ambientShadow;
                    layer.spotShadow = element.spotShadow;
                    return UnitResult.INSTANCE;
                }
            case 17:
                {
                    result.getClass();
                    ((LinkedHashSet) this.captured).add(result);
                    return UnitResult.INSTANCE;
                }
            case 18:
                {
                    result.getClass();
                    CacheHolder holder = (CacheHolder) this.captured;
                    // The put runs under the holder's lock; the session's stored result must be
                    // non-null, or getClass throws inside the lock before the cache is touched.
                    synchronized ((LockObject) holder.lock) {
                        SessionState state = (SessionState) holder.state;
                        state.getClass();
                        CacheMap lruCache = state.lruCache;
                        Object stored = state.result;
                        stored.getClass();
                        lruCache.put(result, stored);
                    }
                    return UnitResult.INSTANCE;
                }
            case 19:
                {
                    Throwable cause = (Throwable) result;
                    PendingWork work = (PendingWork) this.captured;
                    ResumableTask continuation = work.continuation;
                    // The pending continuation is cancelled with the received cause if present,
                    // then cleared, so a second call finds nothing to cancel.
                    if (continuation != null) {
                        continuation.cancel(cause);
                    }
                    work.continuation = null;
                    return UnitResult.INSTANCE;
                }
            case 20:
                {
                    PointerEventData event = (PointerEventData) result;
                    event.getClass();
                    ((EventDispatcher) this.captured).channel.send(event);
                    return UnitResult.INSTANCE;
                }
            case 21:
                {
                    ((EffectScope) result).getClass();
                    EffectSource source = (EffectSource) this.captured;
                    return new DisposeHandle(source, 3);
                }
            case 22:
                // The argument is ignored; each call re-invokes the captured provider and returns
                // its result cast to ProvidedValue.
                return (ProvidedValue) ((ValueProvider) this.captured).invoke();
            case 23:
                {
                    AdProcessCallback callback = (AdProcessCallback) result;
                    callback.getClass();
                    callback.processClickVerified((io.bidmachine.util.j) this.captured);
                    return UnitResult.INSTANCE;
                }
            case 24:
                {
                    AdResponse adResponse = (AdResponse) result;
                    adResponse.getClass();
                    Set trackedEvents = ((AdResponseAdProcessCallback) this.captured).trackedEvents;
                    TrackEventType trackEventType = TrackEventType.Show;
                    // Set.add returns false when Show is already present, so eventFinish runs only
                    // on the first call for this callback.
                    if (trackedEvents.add(trackEventType)) {
                        adResponse.eventFinish(trackEventType, true);
                    }
                    return UnitResult.INSTANCE;
                }
            case 25:
                {
                    List items = (List) result;
                    items.getClass();
                    io.bidmachine.rendering.internal.detector.brokencreative.d detector =
                            (io.bidmachine.rendering.internal.detector.brokencreative.d) this.captured;
                    // Nothing is computed unless detector.a() returns true, and the same check is
                    // repeated before any notification.
                    if (detector.a()) {
                        Iterator iterator = items.iterator();
                        double noScore = 0.0;
                        double totalWeight = 0.0;
                        double matchedWeight = 0.0;
                        // Sums the weight of every item and, separately, the weight of items whose
                        // a is true.
                        while (iterator.hasNext()) {
                            io.bidmachine.rendering.model.o item = (io.bidmachine.rendering.model.o) iterator.next();
                            float weight = item.b.c;
                            if (item.a) {
                                matchedWeight += (double) weight;
                            }
                            totalWeight += (double) weight;
                        }
                        // Example: weights 2 (with a true) and 3 (with a false) give 2 / 5 = 0.4;
                        // with no items or a zero total weight the ratio is 0 rather than NaN.
                        double ratio = totalWeight == 0.0 ? 0.0 : matchedWeight / totalWeight;
                        io.bidmachine.rendering.model.q config = detector.c_3;
                        int thresholdReached;
                        // thresholdReached is 1 when the ratio meets config.f; with ratio 0.4 and
                        // f of 0.5 it stays 0.
                        if (ratio >= config.f) {
                            thresholdReached = 1;
                        } else {
                            thresholdReached = 0;
                        }
                        // A result is built unless config.c is set and the threshold was missed;
                        // its score is 1.0 or 0.0, and it carries the detector's a and b, the time
                        // elapsed since k, and the scored items.
                        if (!config.c || thresholdReached != 0) {
                            double score = thresholdReached != 0 ? 1.0 : noScore;
                            int index = detector.a;
                            String name = detector.b;
                            long elapsed = System.currentTimeMillis() - detector.k;
                            io.bidmachine.rendering.model.r detection = new io.bidmachine.rendering.model.r(score, index,
                                    name, elapsed, items);
                            // The result is stored and reported when config.d is set or no equal
                            // result is already in f; otherwise the duplicate is dropped.
                            if (detector.c_3.d || !detector.f.contains(detection)) {
                                detector.f.add(detection);
                                if (detector.a()) {
                                    com.facebook.appevents.k.i("BrokenCreativeDetector", "Notify detector result: %s",
                                            false, detection);
                                    io.bidmachine.nativead.e listener = detector.d;
                                    listener.getClass();
                                    io.bidmachine.rendering.internal.controller.z controller =
                                            (io.bidmachine.rendering.internal.controller.z) listener.c;
                                    // The controller's callback is invoked only while its
                                    // AtomicBoolean is false and a callback is set.
                                    if (!((AtomicBoolean) controller.c_3.e).get()) {
                                        io.bidmachine.rendering.internal.controller.g callback = controller.i;
                                        if (callback != null) {
                                            callback.h(detection);
                                        }
                                    }
                                }
                            }
                        }
                        io.bidmachine.rendering.model.x0 stopMode = detector.c_3.e;
                        // Example: with stop mode ValidCreative and the threshold reached,
                        // detector.c() runs; with that mode and the threshold missed, detector.i
                        // is set to true instead.
                        if (stopMode == io.bidmachine.rendering.model.x0.ValidCreative && thresholdReached != 0
                                || stopMode == io.bidmachine.rendering.model.x0.BrokenCreative && thresholdReached == 0
                                || stopMode == io.bidmachine.rendering.model.x0.Never) {
                            detector.c();
                        } else {
                            detector.i.set(true);
                        }
                    }
                    return UnitResult.INSTANCE;
                }
            case 26:
                {
                    io.bidmachine.rendering.model.r0 action = (io.bidmachine.rendering.model.r0) result;
                    action.getClass();
                    Dialog dialog = (io.bidmachine.rendering.view.b) this.captured;
                    String text = action.c;
                    int actionType = action.a;
                    Throwable failure;
                    // The action type is mapped through the $EnumSwitchMapping$0 table: mapped
                    // value 1 passes the text to io.bidmachine.util.m.A, value 2 copies it to the
                    // clipboard, and anything else does nothing.
                    switch (io.bidmachine.rendering.view.a.$EnumSwitchMapping$0[HashUtils.ordinalOf(actionType)]) {
                        case 1:
                            try {
                                Context context = dialog.getContext();
                                context.getClass();
                                io.bidmachine.util.m.A(context, text);
                                break;
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                        case 2:
                            try {
                                Context context = dialog.getContext();
                                context.getClass();
                                try {
                                    // A failure to get the clipboard service, or a service of
                                    // another type, leaves cm null and the copy is skipped.
                                    Object systemService = context.getSystemService("clipboard");
                                    cm = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                                } catch (Throwable ignored) {
                                }
                                if (cm != null) {
                                    // The clip has an empty label and carries the action text as
                                    // plain text.
                                    cm.setPrimaryClip(ClipData.newPlainText("", text));
                                }
                                break;
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                        default:
                            break;
                    }
                    return UnitResult.INSTANCE;
                }
            case 27:
                {
                    String key = (String) result;
                    key.getClass();
                    // An entry is built only when the captured cache returns a file for the key;
                    // otherwise null is returned.
                    File file = ((io.bidmachine.util.cache.n) this.captured).f(key);
                    return file != null ? new CachedFileEntry(key, file) : content;
                }
            case 28:
                {
                    File file = (File) result;
                    file.getClass();
                    // Only regular files are counted, so directories and missing paths add nothing
                    // and return false.
                    boolean isFile = file.isFile();
                    if (isFile) {
                        ((FileCounter) this.captured).count++;
                    }
                    return isFile;
                }
            default:
                {
                    // Handles a checkout event: it logs receipt, builds an OrderResponseModel from
                    // the payload, the purchase id and the current session, then branches on the
                    // event name.
                    String fallback = "";
                    CheckoutEventPayload payload = (CheckoutEventPayload) result;
                    payload.getClass();
                    String message = payload.message;
                    CheckoutController controller = (CheckoutController) this.captured;
                    controller.getClass();
                    AppLogger logger = AppLogger.instance;
                    AppLogger.log(logger, new LogOrderEventReceived(payload), null, null, null, null, 30);
                    Object companion = OrderResponseModel.Companion;
                    String purchaseId = controller.getCurrentPurchaseId();
                    String currentSession = controller.currentSession;
                    // currentSession must already be set; otherwise throwUninitialized runs, and
                    // the throw null stops the method even if that call returns.
                    if (currentSession == null) {
                        LateinitErrors.throwUninitialized("currentSession");
                        throw null;
                    }
                    OrderResponseModel model = new OrderResponseModel(payload, purchaseId, currentSession);
                    String event = payload.event;
                    if (event != null) {
                        int hashCode = event.hashCode();
                        // Each hash comparison is followed by an equals check, so an event whose
                        // hash matches but whose text differs still falls through to the cancel
                        // path below.
                        if (hashCode != -2003256280) {
                            if (hashCode != -1102943566) {
                                if (hashCode == 1542984631 && event.equals("charge_succeed")) {
                                    String currentPurchaseId = controller.getCurrentPurchaseId();
                                    String eventMessage = message != null ? message : fallback;
                                    String sessionToken = model.getSessionToken();
                                    AppLogger.log(logger, new LogOrderValidationChargeSuccess(currentPurchaseId, eventMessage, sessionToken),
                                            null, null, null, null, 30);
                                    // A successful charge hands the model to
                                    // handleCheckoutSuccess; every returning branch, this one
                                    // included, then sets enabled to false.
                                    controller.handleCheckoutSuccess(model);
                                    controller.enabled = false;
                                    return UnitResult.INSTANCE;
                                }
                            } else if (event.equals("payment_canceled")) {
                                String currentPurchaseId = controller.getCurrentPurchaseId();
                                String eventMessage = message != null ? message : fallback;
                                String sessionToken = model.getSessionToken();
                                AppLogger.log(logger, new LogOrderValidationPaymentCanceled(currentPurchaseId, eventMessage, sessionToken),
                                        null, null, null, null, 30);
                                LogContext logContext = PaymentCanceledContexts.DEFAULT;
                                String description = logContext.describe();
                                ClientSideException clientSideException = new ClientSideException(description);
                                String errorPurchaseId = controller.getCurrentPurchaseId();
                                // A canceled payment is reported as a ClientSideException
                                // described by the payment-canceled log context, passed with the
                                // model and true to handleCheckoutError.
                                controller.handleCheckoutError(clientSideException, new PurchaseIdProvider(errorPurchaseId, 2),
                                        logContext, model, true);
                                controller.enabled = false;
                                return UnitResult.INSTANCE;
                            }
                        } else if (event.equals("charge_failed")) {
                            String currentPurchaseId = controller.getCurrentPurchaseId();
                            String eventMessage = message != null ? message : fallback;
                            String sessionToken = model.getSessionToken();
                            LogOrderValidationChargeFail chargeFail = new LogOrderValidationChargeFail(currentPurchaseId, eventMessage,
                                    sessionToken);
                            LogContext logContext = ChargeFailedContexts.DEFAULT;
                            // Unlike the other branches, the charge-failure log call passes its
                            // log context and ends with 22 rather than 30.
                            AppLogger.log(logger, chargeFail, null, null, logContext, null, 22);
                            String description = logContext.describe();
                            ClientSideException clientSideException = new ClientSideException(description);
                            String errorPurchaseId = controller.getCurrentPurchaseId();
                            controller.handleCheckoutError(clientSideException, new PurchaseIdProvider(errorPurchaseId, 2),
                                    logContext, model, true);
                            controller.enabled = false;
                            return UnitResult.INSTANCE;
                        }
                    }
                    // A null or unrecognized event is logged like a cancel, and the session is
                    // then cancelled through CheckoutApi.cancelSession.
                    String currentPurchaseId = controller.getCurrentPurchaseId();
                    String eventMessage = message != null ? message : fallback;
                    String sessionToken = model.getSessionToken();
                    AppLogger.log(logger, new LogOrderValidationPaymentCanceled(currentPurchaseId, eventMessage, sessionToken),
                            null, null, null, null, 30);
                    // The model's session token is preferred; when it is null the controller's
                    // currentSession is used and must itself be set.
                    String sessionToCancel = model.getSessionToken();
                    if (sessionToCancel == null) {
                        sessionToCancel = controller.currentSession;
                        if (sessionToCancel == null) {
                            LateinitErrors.throwUninitialized("currentSession");
                            throw null;
                        }
                    }
                    AppLogger.log(logger, null, "CheckoutController.cancelSession",
                            "Cancelling session - " + sessionToCancel + ".\n" + model, null, null, 25);
                    CheckoutApi api = CheckoutApi.INSTANCE;
                    MethodRefLambda cancelSession = new MethodRefLambda(1, api, CheckoutApi.class, "cancelSession",
                            "cancelSession(Ljava/lang/String;)Lkotlinx/coroutines/flow/Flow;", 0, 9);
                    // The cancel flow is collected in controller.scope; SessionCallback with 0 is
                    // the success handler and with 1 the error handler, both holding the
                    // controller and the model.
                    SessionFlow sessionFlow = new SessionRequestFactory(2, cancelSession).create(sessionToCancel);
                    FlowSubscription subscription = new FlowSubscription(sessionFlow);
                    subscription.onSuccess = new SessionCallback(controller, model, 0);
                    subscription.onError = new SessionCallback(controller, model, 1);
                    subscription.launchIn(controller.scope);
                    controller.enabled = false;
                    return UnitResult.INSTANCE;
                }
        }
    }
}
