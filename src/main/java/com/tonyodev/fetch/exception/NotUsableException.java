/*
 * Final runtime exception with an int error code whose construction and code lookup are wrapped in
 * SafeDK logging, timing and an enable check for "com.tonyodev.fetch". Because this(...) must come
 * first, the public constructor starts timing through startInitMeasure as an argument, then stops
 * it after the inner constructor has run. For example, code 2 built while the SDK is enabled reads
 * back 2. Built while disabled, the exception carries the fixed disabled message and reads back 0.
 */
package com.tonyodev.fetch.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class NotUsableException extends RuntimeException {

    /**
     * Left at 0 when the SDK is disabled during construction.
     */
    private int errorCode;

    public NotUsableException(String message, int errorCode) {
        this(message, errorCode, startInitMeasure());
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/NotUsableException;-><init>(Ljava/lang/String;I)V");
    }

    /**
     * The message handed to super is chosen here, so getMessage reflects the enable state at
     * construction, not at throw time.
     */
    private NotUsableException(String message, int errorCode, boolean sdkEnabled) {
        super(sdkEnabled ? message : "SafeDK: SDK com.tonyodev.fetch has been disabled");
        if (sdkEnabled) {
            this.errorCode = errorCode;
        }
    }

    // Logs entry of both the public and the inner constructor, then starts measuring if the SDK is enabled.
    private static boolean startInitMeasure() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/NotUsableException;-><init>(Ljava/lang/String;I)V");
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/NotUsableException;-><init>(Ljava/lang/String;I)V");
        return DexBridge.startMeasureIfSDKEnabled("com.tonyodev.fetch|Lcom/tonyodev/fetch/exception/NotUsableException;-><init>(Ljava/lang/String;I)V");
    }

    public int getErrorCode() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/NotUsableException;->getErrorCode()I");
        // Gate checked again on each read; disabled gives 0 regardless of the stored code.
        if(!DexBridge.isSDKEnabled("com.tonyodev.fetch")){
            return 0;
        }

        StartTimeStats.getInstance().startMeasure("com.tonyodev.fetch", "Lcom/tonyodev/fetch/exception/NotUsableException;->getErrorCode()I");
        int res =  safedk_NotUsableException_getErrorCode_a3c75a675a48eccdba29f44bfefad8c6();
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/NotUsableException;->getErrorCode()I");
        return res;
    }

    /**
     * Ungated accessor used by getErrorCode between its start and stop measurements.
     */
    public int safedk_NotUsableException_getErrorCode_a3c75a675a48eccdba29f44bfefad8c6() {
        return errorCode;
    }

}
