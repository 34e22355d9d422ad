// Stand-in for Facebook's app link data: the deferred link Facebook holds for this install, none unless a test's own
// call sets one; it is handed out once, on the main looper.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static AppLinkData deferred;

    private final Uri targetUri;
    private final String ref;
    private final String promotionCode;
    private final Bundle argumentBundle;
    private final Bundle refererData;

    public AppLinkData(Uri targetUri, String ref, String promotionCode, Bundle argumentBundle, Bundle refererData) {
        this.targetUri = targetUri;
        this.ref = ref;
        this.promotionCode = promotionCode;
        this.argumentBundle = argumentBundle;
        this.refererData = refererData;
    }

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        final AppLinkData data = deferred;
        deferred = null;
        new Handler(Looper.getMainLooper()).post(() -> handler.onDeferredAppLinkDataFetched(data));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public String getRef() {
        return ref;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    public Bundle getRefererData() {
        return refererData;
    }
}
