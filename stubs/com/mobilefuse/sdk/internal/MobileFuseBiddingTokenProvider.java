// Stands in for the MobileFuse SDK: makes a bidding token for a partner and tells it on the main thread.
package com.mobilefuse.sdk.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.mobilefuse.sdk.MobileFuse;

import java.nio.charset.StandardCharsets;

public class MobileFuseBiddingTokenProvider {

    public static void getToken(MobileFuseBiddingTokenRequest request, Context context, TokenGeneratorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                listener.onTokenGenerationFailed("no context");
                return;
            }
            String payload = request.partner + ":" + context.getPackageName() + ":" + MobileFuse.getSdkVersion()
                    + ":" + System.currentTimeMillis();
            listener.onTokenGenerated(Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        });
    }
}
