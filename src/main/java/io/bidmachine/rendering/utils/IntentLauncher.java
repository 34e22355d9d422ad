/*
 * Opens a Uri by trying an ordered chain of deeplink processors, and the first one whose canHandle
 * accepts the Uri takes over. When none accepts it, http and https URIs run as a LaunchTask on the
 * executor held in executorHolder.c, other URIs that have a scheme go to UrlUtils.launchUri, and
 * URIs with no scheme report INVALID_URI through the callback. The processors are built once in
 * the static block and shared by all calls.
 */
package io.bidmachine.rendering.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.appevents.k;

import io.bidmachine.iab.mraid.MraidAction;
import io.bidmachine.nativead.e;
import io.bidmachine.nativead.utils.TaskDispatcher;
import io.bidmachine.rendering.internal.deeplinkprocessor.DeeplinkProcessor;
import io.bidmachine.rendering.internal.deeplinkprocessor.FallbackDeeplinkProcessor;
import io.bidmachine.rendering.internal.deeplinkprocessor.PrimaryDeeplinkProcessor;
import io.bidmachine.util.CallbackDispatcher;
import io.bidmachine.util.LaunchCallback;
import io.bidmachine.util.LaunchListener;
import io.bidmachine.util.LaunchResult;
import io.bidmachine.util.UrlUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.LaunchTask;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class IntentLauncher {

    /**
     * Shared by primaryProcessor and by the http(s) path of launch, which casts its c field to
     * ExecutorService.
     */
    public static final e executorHolder = new e(11);
    public static final PrimaryDeeplinkProcessor primaryProcessor;
    public static final FallbackDeeplinkProcessor fallbackProcessor;
    public static final List processors;

    static {
        // A single MraidAction instance is shared by the first two processors.
        MraidAction mraidAction = new MraidAction(2);
        primaryProcessor = new PrimaryDeeplinkProcessor(mraidAction, executorHolder);
        fallbackProcessor = new FallbackDeeplinkProcessor(mraidAction, new TaskDispatcher(2));
        // Order matters, because launch stops at the first processor that accepts the Uri.
        processors = CollectionsKt.listOf(
                new DeeplinkProcessor[] {
                        primaryProcessor,
                        fallbackProcessor,
                        new PrimaryDeeplinkProcessor()
                }
        );
    }

    public static final void launch(Context context, Uri uri, LaunchCallback callback) {
        // Throws NullPointerException at once for a null context.
        context.getClass();
        Iterator it = processors.iterator();
        while (it.hasNext()) {
            DeeplinkProcessor processor = (DeeplinkProcessor) it.next();
            if (processor.canHandle(uri)) {
                processor.handle(context, uri, callback);
                return;
            }
        }
        e infoUtils = executorHolder;
        infoUtils.getClass();
        String scheme = uri.getScheme();
        // Scheme comparison is exact, so for example "http" matches but "HTTP" does not.
        if (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https")) {
            Context applicationContext = context.getApplicationContext();
            // The background task receives the application context instead of the caller's
            // context.
            applicationContext.getClass();
            ((ExecutorService) infoUtils.c).execute(new LaunchTask(infoUtils, applicationContext, uri, callback, 2));
            return;
        }
        // For example, "tel:123" has a scheme and goes to launchUri, while "example" has none and
        // falls through to INVALID_URI.
        if (uri.getScheme() != null) {
            CallbackDispatcher.dispatch(UrlUtils.launchUri(context, uri.toString()), callback);
            return;
        }
        k.i("IntentLauncher", "launch - Invalid uri: %s", true, uri);
        CallbackDispatcher.dispatch(LaunchResult.INVALID_URI, callback);
    }

    /**
     * A null context or url throws at getClass before any parsing.
     */
    public static final void launchUrl(Context context, String url, LaunchListener callback) {
        context.getClass();
        url.getClass();
        launch(context, UrlUtils.parseUri(url), callback);
    }

}
