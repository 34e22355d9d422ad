// Stands in for BidMachine: opens "intent:" deeplinks, or their fallback URL when no app takes them.
package io.bidmachine.rendering.internal.deeplinkprocessor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.bidmachine.iab.mraid.MraidAction;
import io.bidmachine.nativead.utils.TaskDispatcher;
import io.bidmachine.util.CallbackDispatcher;
import io.bidmachine.util.LaunchCallback;
import io.bidmachine.util.LaunchResult;
import io.bidmachine.util.UrlUtils;

public class FallbackDeeplinkProcessor implements DeeplinkProcessor {

    public final MraidAction action;
    public final TaskDispatcher dispatcher;

    public FallbackDeeplinkProcessor(MraidAction action, TaskDispatcher dispatcher) {
        this.action = action;
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean canHandle(Uri uri) {
        return "intent".equals(uri.getScheme()) && uri.toString().contains("S.browser_fallback_url=");
    }

    @Override
    public void handle(Context context, Uri uri, LaunchCallback callback) {
        LaunchResult result = PrimaryDeeplinkProcessor.start(context, uri);
        if (result != LaunchResult.SUCCESS) {
            try {
                String fallback = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url");
                result = fallback == null ? LaunchResult.INVALID_URI : UrlUtils.launchUri(context, fallback);
            } catch (Exception unreadable) {
                result = LaunchResult.INVALID_URI;
            }
        }
        CallbackDispatcher.dispatch(result, callback);
    }
}
