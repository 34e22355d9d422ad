// Stands in for BidMachine: opens the kinds of deeplink it can handle.
package io.bidmachine.rendering.internal.deeplinkprocessor;

import android.content.Context;
import android.net.Uri;

import io.bidmachine.util.LaunchCallback;

public interface DeeplinkProcessor {
    boolean canHandle(Uri uri);
    void handle(Context context, Uri uri, LaunchCallback callback);
}
