/*
 * Runs execute on an OkHttp Call passed as a plain Object through NetworkBridge.invokeMethod, and
 * reports each request that returns under the Picasso key.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Handle partial for Picasso: its OkHttp calls are gated by the per-SDK network switch.
 */
public class PicassoNetworkBridge {

    public static Object okhttpCallExecute(Object callTarget) throws IOException {
        Logger.d("PicassoNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PicassoNetworkBridge;->okhttpCallExecute(Ljava/lang/Object;)Ljava/lang/Object;");
        if (!NetworkBridge.isNetworkEnabled("com.squareup.picasso")) {
            throw new IOException("Network access denied");
        }
        long reqStartTime = System.currentTimeMillis();
        // The method is found by class name with no parameters, and the response comes back
        // untyped for the caller to cast.
        Object resp = NetworkBridge.invokeMethod("com.squareup.okhttp.Call", "execute", callTarget, new Class[0], new Object[0]);
        // The package name is also passed as the item identifier, so requests are not told apart
        // by URL.
        NetworkBridge.monitorRequest("com.squareup.picasso", reqStartTime, "com.squareup.picasso");
        return resp;
    }
}
