/*
 * One suspend-lambda class covering seven small jobs, chosen by elementAlphaScale: 0 reports a
 * value or its absence to CollectCallbacks, 1 puts a value into a MediaRepository's cache, 2 and 3
 * report an AdError or a success through a handler held by a detector object, 4 and 5 do the same
 * directly on a RenderCallback, and any other value decodes a bitmap from a file. create rebuilds
 * the job around a new continuation, invoke runs it at once, and invokeSuspend does the work.
 * Kinds 1, 3 and 5 keep their receiver in second and their payload in first.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.bidmachine.ads.networks.gam_dynamic.AdError;
import io.bidmachine.nativead.e;
import io.bidmachine.rendering.RenderCallback;
import io.bidmachine.rendering.internal.adform.html.HtmlAdCallback;
import io.bidmachine.rendering.internal.repository.MediaRepository;
import io.bidmachine.util.cache.Cache;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects which job this instance runs; 0 to 5 are distinct jobs and any other value means
     * bitmap decoding.
     */
    public final int         elementAlphaScale;
    /**
     * Receiver or payload depending on the kind; create shows which type each kind expects in each
     * field.
     */
    public final Object first;
    public final Object second;

    public BackgroundTask(Object first, Object second, Continuation completion, int a) {
        // Stores first and second in the order given.
        super(2, completion);
        this.elementAlphaScale = a;
        this.first = first; this.second = second;
    }

    // Same as above, with the two values taken in swapped order.
    public BackgroundTask(Object first, Object second, Continuation continuation, int a, boolean b) {
        // Used by create for kinds 1, 3 and 5, whose callers pass the receiver first; the receiver
        // therefore ends up in second and the payload in first.
        super(2, continuation);
        this.elementAlphaScale = a;
        this.second = first; this.first = second;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each cast fails with ClassCastException when a field does not hold the type its kind
        // needs. The value argument, the scope, is dropped.
        return switch (elementAlphaScale) {
            case 0 -> new BackgroundTask(first, (CollectCallbacks) second, completion, 0);
            // Passing the stored second first through the swapped constructor puts it back into
            // second, so the field layout is unchanged.
            case 1 -> new BackgroundTask((MediaRepository) second, first, completion, 1, false);
            case 2 -> new BackgroundTask((com.moloco.sdk.internal.error.crash.data.network.b) first, (AdError) second, completion, 2);
            case 3 -> new BackgroundTask((com.moloco.sdk.internal.error.crash.data.network.b) second, first, completion, 3, false);
            case 4 ->
                    new BackgroundTask((RenderCallback) first, (AdError) second, completion, 4);
            case 5 -> new BackgroundTask((RenderCallback) second, first, completion, 5, false);
            // Every kind above 5 or below 0 is rebuilt as kind 6; for example kind 9 becomes 6,
            // which runs the same decoding branch.
            default -> new BackgroundTask((File) first, (BitmapFactory.Options) second, completion, 6);
        };
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        // Only the bitmap decoding task returns its own result.
        return switch (elementAlphaScale) {
            // Kinds 0 to 5 run to the end and give Unit, discarding what invokeSuspend returned.
            case 0 -> {
                ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            // Returns the decoded Bitmap, or null, as the coroutine result.
            default -> ((BackgroundTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object value) {
        return switch (elementAlphaScale) {
            case 0 -> {
                CollectCallbacks bitmapCallback = (CollectCallbacks) second;
                // Rethrows a failed resume before either callback runs.
                ResultKt.throwOnFailure(value);
                // Non-null values go to onValue; null calls onEmpty, which takes no argument.
                if (first != null) {
                    bitmapCallback.onValue.invoke(first);
                } else {
                    bitmapCallback.onEmpty.invoke();
                }
                yield Unit.INSTANCE;
            }
            case 1 -> {
                ResultKt.throwOnFailure(value);
                MediaRepository service = (MediaRepository) second;
                // Reading the value creates the repository's lazy on first use; when it yields
                // null the put is skipped without error.
                Cache cache = (Cache) service.lazyDecoder.getValue();
                if (cache != null) {
                    cache.put(first);
                }
                yield Unit.INSTANCE;
            }
            case 2 ->
                {
                    ResultKt.throwOnFailure(value);
                    com.moloco.sdk.internal.error.crash.data.network.b detector = (com.moloco.sdk.internal.error.crash.data.network.b) first;
                    // The callback is reached through two c fields, cast first to e and then to
                    // HtmlAdCallback; a holder of another type throws ClassCastException.
                    e handler = (e) detector.c;
                    ((HtmlAdCallback) handler.c).onError((AdError) second);
                    yield Unit.INSTANCE;
                }

            case 3 ->
                {
                    ResultKt.throwOnFailure(value);
                    com.moloco.sdk.internal.error.crash.data.network.b detector = (com.moloco.sdk.internal.error.crash.data.network.b) second;
                    e handlerMic = (e) detector.c;
                    // The payload is handed to onSuccess of the object held in the detector's c
                    // field.
                    handlerMic.onSuccess(first);
                    yield Unit.INSTANCE;
                }

            case 4 ->
                {
                    // Kinds 4 and 5 call the RenderCallback directly, with no detector in between.
                    ResultKt.throwOnFailure(value);
                    ((RenderCallback) first).onError((AdError) second);
                    yield Unit.INSTANCE;
                }

            case 5 ->
                {
                    ResultKt.throwOnFailure(value);
                    ((RenderCallback) second).onSuccess(first);
                    yield Unit.INSTANCE;
                }

            default -> {
                ResultKt.throwOnFailure(value);
                File file2 = (File) first;
                Object decoded = null;
                // A null file gives a null result without touching the file system.
                if (file2 != null) {
                    BitmapFactory.Options options = (BitmapFactory.Options) second;
                    // A zero-length file is skipped and the result stays null.
                    if (com.facebook.appevents.o.o(file2) && file2.length() > 0L) {
                        // A failed decode yields no bitmap.
                        try {
                            // decodeFile returns null for data it cannot decode, so null can come
                            // from here as well as from the skipped cases; a thrown error also
                            // leaves null.
                            Bitmap bitmap = BitmapFactory.decodeFile(file2.getPath(), options);
                            decoded = bitmap;
                        } catch (Throwable ignored) {
                        }
                    }
                }
                yield decoded;
            }
        };
    }
}
