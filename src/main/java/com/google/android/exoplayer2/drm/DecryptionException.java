/*
 * Wraps an exception carrying an integer error code so that both building it and reading the code
 * are logged and timed against the "com.google.android.exoplayer" SDK switch. The public
 * constructor passes a StartTimeStats instance through two private constructors. The enabled flag
 * from checkMeasure decides the message and whether the code is kept. getErrorCode repeats an
 * enabled check of its own before reading the field.
 */
package com.google.android.exoplayer2.drm;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class DecryptionException extends Exception {
    private int errorCode;

    private DecryptionException(int errorCode, String str, StartTimeStats startTimeStats) {
        // checkMeasure runs as an argument before the delegated constructor body, so the measure
        // is started, when enabled, before super is called; its result picks the branch below.
        this(errorCode, str, startTimeStats, checkMeasure());
    }

    // When the SDK is disabled the message is replaced and the error code stays 0.
    private DecryptionException(int errorCode, String str, StartTimeStats startTimeStats, boolean enabled) {
        super(enabled ? str : "SafeDK: SDK com.google.android.exoplayer has been disabled");
        if (enabled) {
            this.errorCode = errorCode;
        }
        // Runs whether or not the SDK was enabled, closing the measure that checkMeasure may have
        // started.
        startTimeStats.stopMeasure("Lcom/google/android/exoplayer2/drm/DecryptionException;-><init>(ILjava/lang/String;)V");
    }

    private static boolean checkMeasure() {
        Logger.d("ExoPlayer|SafeDK: Execution> Lcom/google/android/exoplayer2/drm/DecryptionException;-><init>(ILjava/lang/String;)V");
        // Returns the enabled flag and starts the timing as a side effect in one call.
        return DexBridge.startMeasureIfSDKEnabled("com.google.android.exoplayer|Lcom/google/android/exoplayer2/drm/DecryptionException;-><init>(ILjava/lang/String;)V");
    }

    private static StartTimeStats logAndGetStartTimeStats() {
        Logger.d("ExoPlayer|SafeDK: Execution> Lcom/google/android/exoplayer2/drm/DecryptionException;-><init>(ILjava/lang/String;)V");
        return StartTimeStats.getInstance();
    }

    public int safedk_DecryptionException_getErrorCode_cecba74a6c111d38cacde79151cb46ee() {
        return this.errorCode;
    }

    public DecryptionException(int i, String str) {
        // The StartTimeStats argument is evaluated first, so this log line comes before the one in
        // checkMeasure.
        this(i, str, logAndGetStartTimeStats());
    }

    public int getErrorCode() {
        Logger.d("ExoPlayer|SafeDK: Execution> Lcom/google/android/exoplayer2/drm/DecryptionException;->getErrorCode()I");
        // A disabled SDK yields 0 without touching the field.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return 0;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/drm/DecryptionException;->getErrorCode()I");
        // The read sits between start and stop, so the measure covers only the field access.
        int readErrorCode = safedk_DecryptionException_getErrorCode_cecba74a6c111d38cacde79151cb46ee();
        startTimeStats.stopMeasure("Lcom/google/android/exoplayer2/drm/DecryptionException;->getErrorCode()I");
        return readErrorCode;
    }
}
