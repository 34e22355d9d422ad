/*
 * Wraps HttpURLConnection.getResponseCode for the BidMachine SDK: the call runs only while network
 * access for "io.bidmachine" is enabled, and each request that returns is reported with its start
 * time and URL.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Handle partial for BidMachine SDK
 */
public class BidMachineNetworkBridge {

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection instance) throws IOException {
        Logger.d("BidMachineNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BidMachineNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (!NetworkBridge.isNetworkEnabled("io.bidmachine")) {
            // A disabled SDK gets an IOException, which getResponseCode can itself throw, and
            // getResponseCode is never called.
            throw new IOException("Network access denied.");
        }
        final long startNetworkTime = System.currentTimeMillis();
        final int responseCode = instance.getResponseCode();
        final String itemIdentifier = instance.getURL().toString();
        // Reporting comes only after getResponseCode returns, so a request that throws is not
        // reported.
        NetworkBridge.monitorRequest("io.bidmachine", startNetworkTime, itemIdentifier);
        CreativeInfoManager.a("io.bidmachine", itemIdentifier);
        return responseCode;
    }
}
