/*
 * An IllegalStateException whose message depends on whether DexBridge reports the library as
 * enabled. Each construction is logged and closes a StartTimeStats measurement.
 */
package com.evernote.android.job;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class JobManagerCreateException extends IllegalStateException {
    public JobManagerCreateException(String message) {
        this(message, StartTimeStats.getInstance());
    }

    private JobManagerCreateException(String message, StartTimeStats startTimeStats) {
        // The enabled check sits inside the super argument because super must be the constructor's
        // first statement. When the library is disabled, the caller's message is replaced by a
        // fixed disabled text.
        super(DexBridge.startMeasureIfSDKEnabled("com.evernote.android.job|Lcom/evernote/android/job/JobManagerCreateException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.evernote.android.job has been disabled");
        Logger.d("AndroidJob|SafeDK: Execution> Lcom/evernote/android/job/JobManagerCreateException;-><init>(Ljava/lang/String;)V");
        startTimeStats.stopMeasure("Lcom/evernote/android/job/JobManagerCreateException;-><init>(Ljava/lang/String;)V");
    }
}
