/*
 * Runtime exception carrying an int error code, wrapped in SafeDK timing and an enable switch for
 * "com.tonyodev.fetch". The public constructor times its own run: startInitMeasure is evaluated as
 * an argument to this(...), so measuring starts before the superclass constructor, and stopMeasure
 * follows once the inner constructor returns. When the SDK is disabled, the message is replaced by
 * a fixed text and the code stays 0. getErrorCode then also returns 0 without measuring.
 */
package com.tonyodev.fetch.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class DownloadInterruptedException extends RuntimeException {

    /**
     * Stays at the default 0 unless the SDK was enabled at construction.
     */
    private int errorCode;

    public DownloadInterruptedException(String message, int errorCode) {
        this(message, errorCode, startInitMeasure());
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/DownloadInterruptedException;-><init>(Ljava/lang/String;I)V");
    }

    /**
     * The extra boolean carries the enabled result from the static helper through the this(...)
     * call, since no statement may come before that call.
     */
    private DownloadInterruptedException(String message, int errorCode, boolean sdkEnabled) {
        super(sdkEnabled ? message : "SafeDK: SDK com.tonyodev.fetch has been disabled");
        if (sdkEnabled) {
            this.errorCode = errorCode;
        }
    }

    // Logs entry of both the public and the inner constructor, then starts measuring if the SDK is enabled.
    private static boolean startInitMeasure() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/DownloadInterruptedException;-><init>(Ljava/lang/String;I)V");
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/DownloadInterruptedException;-><init>(Ljava/lang/String;I)V");
        return DexBridge.startMeasureIfSDKEnabled("com.tonyodev.fetch|Lcom/tonyodev/fetch/exception/DownloadInterruptedException;-><init>(Ljava/lang/String;I)V");
    }

    public int getErrorCode() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/DownloadInterruptedException;->getErrorCode()I");
        // The check repeats at read time. A code of 5 set while enabled reads 5, but reads 0 if
        // the SDK is disabled when getErrorCode is called.
        if(!DexBridge.isSDKEnabled("com.tonyodev.fetch")){
            return 0;
        }

        StartTimeStats.getInstance().startMeasure("com.tonyodev.fetch", "Lcom/tonyodev/fetch/exception/DownloadInterruptedException;->getErrorCode()I");
        int res =  safedk_DownloadInterruptedException_getErrorCode_ecb904585e4fc2ea1d1c7b241c6ff8e4();
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/DownloadInterruptedException;->getErrorCode()I");
        return res;
    }

    /**
     * Returns the raw field with no logging, enable check or timing.
     */
    public int safedk_DownloadInterruptedException_getErrorCode_ecb904585e4fc2ea1d1c7b241c6ff8e4() {
        return errorCode;
    }
}
