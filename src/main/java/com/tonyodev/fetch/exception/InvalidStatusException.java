/*
 * Final runtime exception that pairs a message with an int error code, gated and timed by SafeDK
 * for "com.tonyodev.fetch". The public constructor delegates with this(...), passing
 * startInitMeasure() as the third argument so the measurement opens before super runs, and it
 * closes the measurement afterward. If the SDK is disabled, the stored message is the fixed
 * disabled text and errorCode keeps its default. Reads through getErrorCode are gated and timed
 * the same way.
 */
package com.tonyodev.fetch.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class InvalidStatusException extends RuntimeException {

    /**
     * 0 whenever the SDK was disabled at construction, since the assignment below is skipped.
     */
    private int errorCode;

    public InvalidStatusException(String message, int errorCode) {
        this(message, errorCode, startInitMeasure());
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/InvalidStatusException;-><init>(Ljava/lang/String;I)V");
    }

    /**
     * The private constructor is reachable only through the public one, which supplies sdkEnabled
     * from startInitMeasure.
     */
    private InvalidStatusException(String message, int errorCode, boolean sdkEnabled) {
        super(sdkEnabled ? message : "SafeDK: SDK com.tonyodev.fetch has been disabled");
        if (sdkEnabled) {
            this.errorCode = errorCode;
        }
    }

    // Logs entry of both the public and the inner constructor, then starts measuring if the SDK is enabled.
    private static boolean startInitMeasure() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/InvalidStatusException;-><init>(Ljava/lang/String;I)V");
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/InvalidStatusException;-><init>(Ljava/lang/String;I)V");
        return DexBridge.startMeasureIfSDKEnabled("com.tonyodev.fetch|Lcom/tonyodev/fetch/exception/InvalidStatusException;-><init>(Ljava/lang/String;I)V");
    }

    public int getErrorCode() {
        Logger.d("Fetch|SafeDK: Execution> Lcom/tonyodev/fetch/exception/InvalidStatusException;->getErrorCode()I");
        // A closed gate returns 0 here without starting a measurement, so the start and stop calls
        // below always run as a pair.
        if(!DexBridge.isSDKEnabled("com.tonyodev.fetch")){
            return 0;
        }

        StartTimeStats.getInstance().startMeasure("com.tonyodev.fetch", "Lcom/tonyodev/fetch/exception/InvalidStatusException;->getErrorCode()I");
        int res =  safedk_InvalidStatusException_getErrorCode_ebdb127a29bdafa52dc54ee38c0f8f11();
        StartTimeStats.getInstance().stopMeasure("Lcom/tonyodev/fetch/exception/InvalidStatusException;->getErrorCode()I");
        return res;
    }

    /**
     * Returns errorCode with no gate, so it can report a nonzero code even while getErrorCode
     * would return 0.
     */
    public int safedk_InvalidStatusException_getErrorCode_ebdb127a29bdafa52dc54ee38c0f8f11() {
        return errorCode;
    }
}
