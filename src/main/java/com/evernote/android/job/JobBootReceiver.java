/*
 * Creates the JobManager when a broadcast arrives, but only if DexBridge reports the library key
 * "com.evernote.android.job" as enabled. The constructor logs its own execution and closes a
 * StartTimeStats measurement. onReceive starts a measurement, runs the delegated body and then
 * stops it, so the JobManager.create call is timed.
 */
package com.evernote.android.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class JobBootReceiver extends BroadcastReceiver {
    /**
     * The platform instantiates receivers through this public no-argument constructor. It fetches
     * the shared StartTimeStats instance and passes it to the private constructor.
     */
    public JobBootReceiver() {
        this(StartTimeStats.getInstance());
    }

    private JobBootReceiver(StartTimeStats startTimeStats) {
        super();
        Logger.d("AndroidJob|SafeDK: Execution> Lcom/evernote/android/job/JobBootReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.evernote.android.job|Lcom/evernote/android/job/JobBootReceiver;-><init>()V");
        startTimeStats.stopMeasure("Lcom/evernote/android/job/JobBootReceiver;-><init>()V");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("AndroidJob|SafeDK: Execution> Lcom/evernote/android/job/JobBootReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // When this check fails, nothing is measured and JobManager.create is never called, so the
        // broadcast is ignored.
        if (DexBridge.isSDKEnabled("com.evernote.android.job")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.evernote.android.job", "Lcom/evernote/android/job/JobBootReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            safedk_JobBootReceiver_onReceive_5ebc0a20bde86647bfbb9486a1c14676(context, intent);
            startTimeStats.stopMeasure("Lcom/evernote/android/job/JobBootReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        }
    }

    public void safedk_JobBootReceiver_onReceive_5ebc0a20bde86647bfbb9486a1c14676(Context context, Intent intent) {
        // A JobManagerCreateException thrown by create is caught and discarded, so a failed
        // creation never propagates out of onReceive.
        try {
            JobManager.create(context);
        } catch (JobManagerCreateException e) {
        }
    }
}
