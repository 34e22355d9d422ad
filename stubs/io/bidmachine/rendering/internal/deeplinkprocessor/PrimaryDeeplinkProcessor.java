// Stands in for BidMachine: opens "intent:" deeplinks that name no fallback URL.
package io.bidmachine.rendering.internal.deeplinkprocessor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.bidmachine.iab.mraid.MraidAction;
import io.bidmachine.nativead.e;
import io.bidmachine.util.CallbackDispatcher;
import io.bidmachine.util.LaunchCallback;
import io.bidmachine.util.LaunchResult;

public class PrimaryDeeplinkProcessor implements DeeplinkProcessor {

    public final MraidAction action;
    public final e executorHolder;

    public PrimaryDeeplinkProcessor(MraidAction action, e executorHolder) {
        this.action = action;
        this.executorHolder = executorHolder;
    }

    public PrimaryDeeplinkProcessor() {
        this(null, null);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return "intent".equals(uri.getScheme()) && !uri.toString().contains("S.browser_fallback_url=");
    }

    @Override
    public void handle(Context context, Uri uri, LaunchCallback callback) {
        CallbackDispatcher.dispatch(start(context, uri), callback);
    }

    static LaunchResult start(Context context, Uri uri) {
        try {
            Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return LaunchResult.SUCCESS;
        } catch (Exception notOpened) {
            return LaunchResult.FAILED;
        }
    }
}
