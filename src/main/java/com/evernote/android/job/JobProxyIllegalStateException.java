/*
 * An IllegalStateException built from either a message or a cause. Each public constructor fetches
 * the shared StartTimeStats and hands it to a private constructor. The private constructors ask
 * DexBridge whether the library is enabled, choose the message and cause from that answer, log the
 * call and stop the matching measurement.
 */
package com.evernote.android.job;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class JobProxyIllegalStateException extends IllegalStateException {
    public JobProxyIllegalStateException(String message) {
        this(message, StartTimeStats.getInstance());
    }

    public JobProxyIllegalStateException(Throwable throwable) {
        this(throwable, StartTimeStats.getInstance());
    }

    private JobProxyIllegalStateException(String message, StartTimeStats startTimeStats) {
        super(DexBridge.startMeasureIfSDKEnabled("com.evernote.android.job|Lcom/evernote/android/job/JobProxyIllegalStateException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.evernote.android.job has been disabled");
        Logger.d("AndroidJob|SafeDK: Execution> Lcom/evernote/android/job/JobProxyIllegalStateException;-><init>(Ljava/lang/String;)V");
        startTimeStats.stopMeasure("Lcom/evernote/android/job/JobProxyIllegalStateException;-><init>(Ljava/lang/String;)V");
    }

    private JobProxyIllegalStateException(Throwable throwable, StartTimeStats startTimeStats) {
        // The enabled flag is computed here and forwarded, since no statement may run before this
        // delegating call. The boolean overload then decides both the message and the cause.
        this(throwable, DexBridge.startMeasureIfSDKEnabled("com.evernote.android.job|Lcom/evernote/android/job/JobProxyIllegalStateException;-><init>(Ljava/lang/Throwable;)V"));
        Logger.d("AndroidJob|SafeDK: Execution> Lcom/evernote/android/job/JobProxyIllegalStateException;-><init>(Ljava/lang/Throwable;)V");
        startTimeStats.stopMeasure("Lcom/evernote/android/job/JobProxyIllegalStateException;-><init>(Ljava/lang/Throwable;)V");
    }

    // When enabled, wraps the cause; when disabled, carries only the disabled message without a cause.
    private JobProxyIllegalStateException(Throwable throwable, boolean sdkEnabled) {
        // For example, an enabled cause whose toString is "java.io.IOException: x" yields exactly
        // that text as the message. A null cause yields a null message.
        super(sdkEnabled ? (throwable == null ? null : throwable.toString()) : "SafeDK: SDK com.evernote.android.job has been disabled");
        if (sdkEnabled) {
            // initCause is allowed here because the message-only superclass constructor leaves the
            // cause unset. Passing a null throwable leaves getCause returning null.
            initCause(throwable);
        }
    }
}
