/*
 * Exception raised for a URL that broke an HTTPS-only rule, with logging and timing calls around
 * its constructor and toString. The public constructor runs a chain: startStats logs and fetches
 * the shared StartTimeStats, isSdkEnabled logs and asks DexBridge for an enabled flag, and the
 * three-argument constructor sets the message and field, then stops the measurement. toString
 * wraps the real formatting in a start/stop measurement pair.
 */
package com.smaato.sdk.core.network.exception;

import androidx.annotation.NonNull;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import java.util.Objects;

public class HttpsOnlyPolicyViolationException extends Exception {

    /**
     * Stays null when the enabled flag is false.
     */
    @NonNull
    public String violatedUrl;

    public HttpsOnlyPolicyViolationException(@NonNull String violatedUrl) {
        // Chaining constructors lets the helper calls run before super, which Java requires to be
        // the first statement.
        this(violatedUrl, startStats());
    }

    private HttpsOnlyPolicyViolationException(String violatedUrl, StartTimeStats stats) {
        this(violatedUrl, stats, isSdkEnabled());
    }

    private HttpsOnlyPolicyViolationException(String violatedUrl, StartTimeStats stats, boolean sdkEnabled) {
        // A disabled SDK leaves violatedUrl unset and only carries the disabled message
        super(sdkEnabled ? null : "SafeDK: SDK com.smaato has been disabled");
        if (sdkEnabled) {
            // A null URL throws NullPointerException, but only on the enabled path.
            this.violatedUrl = Objects.requireNonNull(violatedUrl);
        }
        // Runs on both paths, closing the measurement whatever the flag was.
        stats.stopMeasure("Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;-><init>(Ljava/lang/String;)V");
    }

    private static StartTimeStats startStats() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;-><init>(Ljava/lang/String;)V");
        return StartTimeStats.getInstance();
    }

    private static boolean isSdkEnabled() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;-><init>(Ljava/lang/String;)V");
        return DexBridge.startMeasureIfSDKEnabled("com.smaato|Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;-><init>(Ljava/lang/String;)V");
    }

    /**
     * For a URL u this gives HttpsOnlyPolicyViolationException{violatedUrl='u'}, or
     * violatedUrl='null' when the field is unset.
     */
    public String safedk_HttpsOnlyPolicyViolationException_toString_04ac6c747b48fe07a812815bf92bbf3f() {
        return "HttpsOnlyPolicyViolationException{" +
                "violatedUrl='" + violatedUrl + '\'' +
                '}';
    }

    @Override
    public String toString() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;->toString()Ljava/lang/String;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.smaato",
                "Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;->toString()Ljava/lang/String;");
        // Formatting sits between startMeasure and stopMeasure so its time is recorded under the
        // toString signature.
        String result = safedk_HttpsOnlyPolicyViolationException_toString_04ac6c747b48fe07a812815bf92bbf3f();
        stats.stopMeasure("Lcom/smaato/sdk/core/network/exception/HttpsOnlyPolicyViolationException;->toString()Ljava/lang/String;");
        return result;
    }
}
