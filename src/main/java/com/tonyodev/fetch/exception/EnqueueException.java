/*
 * Final runtime exception holding an int error code, built through a public constructor that wraps
 * the real one in SafeDK timing and an enable check for "com.tonyodev.fetch". startInitMeasure
 * runs as an argument to this(...), so timing begins before the superclass constructor and stops
 * after the inner constructor. For example, new EnqueueException("busy", 3) with the SDK enabled
 * keeps "busy" and code 3. With the SDK disabled, the message becomes the fixed disabled text and
 * the code stays 0.
 */
package com.tonyodev.fetch.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class EnqueueException extends RuntimeException {

    private int errorCode;

    public EnqueueException(String message, int errorCode) {
        this(message, errorCode, startInitMeasure());
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/EnqueueException;-><init>(Ljava/lang/String;I)V");
    }

    /**
     * sdkEnabled comes from startInitMeasure; it chooses both the message passed to super and
     * whether errorCode is set.
     */
    private EnqueueException(String message, int errorCode, boolean sdkEnabled) {
        super(sdkEnabled ? message : "SafeDK: SDK com.tonyodev.fetch has been disabled");
        if (sdkEnabled) {
            this.errorCode = errorCode;
        }
    }

    // Logs entry of both the public and the inner constructor, then starts measuring if the SDK is enabled.
    private static boolean startInitMeasure() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/EnqueueException;-><init>(Ljava/lang/String;I)V");
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/EnqueueException;-><init>(Ljava/lang/String;I)V");
        return DexBridge.startMeasureIfSDKEnabled("com.tonyodev.fetch|Lcom/tonyodev/fetch/exception/EnqueueException;-><init>(Ljava/lang/String;I)V");
    }

    public int getErrorCode() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/EnqueueException;->getErrorCode()I");
        // Disabled at read time yields 0 directly, skipping the timed call below.
        if(!DexBridge.isSDKEnabled("com.tonyodev.fetch")){
            return 0;
        }

        StartTimeStats.getInstance().startMeasure("com.tonyodev.fetch", "Lcom/tonyodev/fetch/exception/EnqueueException;->getErrorCode()I");
        int res =  safedk_EnqueueException_getErrorCode_8c664c1819cd81a51d3e9a599f9fc0f8();
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/EnqueueException;->getErrorCode()I");
        return res;
    }

    /**
     * Plain field read; calling it directly bypasses the logging, enable check and timing in
     * getErrorCode.
     */
    public int safedk_EnqueueException_getErrorCode_8c664c1819cd81a51d3e9a599f9fc0f8() {
        return errorCode;
    }
}
