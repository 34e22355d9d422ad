/*
 * Uploads ad reports that were saved to disk, as a background job. scheduleJob builds a request
 * through the wrapper methods at the bottom and chooses one of two forms: run now with exponential
 * backoff, or run within a ten-minute window once a network is connected. onRunJob lists the
 * report files in the persistor's storage directory, turns them into Report objects, sends each
 * one, and deletes only those the server answered with 200. The persistor passed to the
 * constructor is the only shared state. Each wrapper logs, checks whether the job library is
 * enabled, and times the real call with the StartTimeStats singleton.
 */
package com.vungle.warren.tasks;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.VungleFilesBridge;
import com.safedk.android.utils.Logger;
import com.vungle.warren.model.Report;
import com.vungle.warren.network.VungleApiClient;
import com.vungle.warren.persistence.Persistor;
import com.vungle.warren.utility.FileUtility;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Locale;

public class SendReportsJob extends Job {
    /**
     * Both scheduling paths build their request under this tag and set update-current to true, so
     * they describe one job rather than two.
     */
    static final String TAG = "sendReportsJob";
    /**
     * Supplies the storage directory, reads stored reports and deletes sent ones; it is set only
     * by the constructor and onRunJob uses it without a null check.
     */
    private Persistor persistor;

    /**
     * Package-private; the caller must pass a persistor, because onRunJob calls it on every run.
     */
    SendReportsJob(Persistor persistor) {
        this.persistor = persistor;
    }

    /**
     * Returns the value of schedule() from the schedule wrapper, which is 0 when the job library
     * is disabled.
     */
    public static int scheduleJob(boolean scheduleImmediately) {
        JobRequest sendReports;
        // Immediate form: start now and, on reschedule, retry with exponential backoff from a
        // 30,000 ms (30 s) base; the deferred form sets no backoff.
        if (scheduleImmediately) {
            // The nested calls run inside out: builder created with the tag, then startNow, then
            // backoff criteria, then update-current true, and build last.
            sendReports = safedk_JobRequest$Builder_build_2ca9e45f840daff4211e3ceb25ca1ed6(
                    safedk_JobRequest$Builder_setUpdateCurrent_2a62e57cb87a9f3b1bbe7ce4b176eca8(
                            safedk_JobRequest$Builder_setBackoffCriteria_3181a68c2f50dd3ed96314626fc26e9c(
                                    safedk_JobRequest$Builder_startNow_d307d251724224800c71614caa2a6ce7(
                                            safedk_JobRequest$Builder_init_74fdb678a7f9a033e8231b3611a6e020(SendReportsJob.TAG)),
                                    30_000L, safedk_getSField_JobRequest$BackoffPolicy_EXPONENTIAL_ee59fd95e5dd468628705625fa6776ee()),
                            true));
        } else {
            // Deferred path: may run any time from 1 ms up to 10 minutes later (10 * 60,000 = 600,000
            // ms), only while a network is connected, with that requirement enforced.
            sendReports = safedk_JobRequest$Builder_build_2ca9e45f840daff4211e3ceb25ca1ed6(
                    safedk_JobRequest$Builder_setUpdateCurrent_2a62e57cb87a9f3b1bbe7ce4b176eca8(
                            safedk_JobRequest$Builder_setRequirementsEnforced_516043b63c55ca1b73d719a2b39494de(
                                    safedk_JobRequest$Builder_setRequiredNetworkType_0d258682b7ec3c18e813628d707b6bc6(
                                            safedk_JobRequest$Builder_setExecutionWindow_c5216ca82a839ab010ac64986e2d3314(
                                                    safedk_JobRequest$Builder_init_74fdb678a7f9a033e8231b3611a6e020(TAG),
                                                    1L, 10 * 60_000L),
                                            safedk_getSField_JobRequest$NetworkType_CONNECTED_9f5ad6790632d272495bf5f2c15bfb6c()),
                                    true),
                            true));
        }
        return safedk_JobRequest_schedule_2170000f54fac00bda44ffaaea44c020(sendReports);
    }

    @NonNull
    @Override
    protected Job.Result onRunJob(Params params) {
        // The same directory is scanned for report files and printed to the log before and after
        // sending, so the two snapshots show which files were removed.
        File reportsFiles = persistor.getStorageDirectory();
        Log.d("Vungle", "SendReportsJob: Current directory snapshot");
        FileUtility.printDirectoryTree(reportsFiles);

        // The filter keeps names that end with Report's simple name, "Report": "a1Report" is kept,
        // while "Report.tmp" and "report" are not, because the match is at the end and is
        // case-sensitive.
        File[] files=VungleFilesBridge.fileListFiles(reportsFiles, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(Report.class.getSimpleName())) {
                    // The File is rebuilt from the directory and the name only so that the log
                    // line can print its name through the file bridge.
                    File file = new File(dir + File.separator + name);
                    Log.v(  "Vungle",
                            String.format(Locale.ENGLISH, "Reporting %s",
                                    VungleFilesBridge.fileGetName(file)));
                    return true;
                }
                return false;
            }
        });

        // Covers both a null array and an empty one; in either case the run ends as a success and
        // nothing is sent.
        if (files == null || files.length == 0) {
            return safedk_getSField_Job$Result_SUCCESS_0737723123e1c2ad77c33096bf75e022();
        }

        // Reports are sent one by one, in the order extract returns them.
        for (Report report : persistor.extract(files, Report.class)) {
            try {
                // Only a status code of exactly 200 counts as delivered; any other code leaves the
                // report stored for a later run, and the loop goes on to the next report.
                if (VungleApiClient.reportAd(report.toReportBody()).execute().code() == 200) {
                    // A report is deleted only after a confirmed 200, so one that failed is never
                    // lost, but it can be sent again if the deletion fails.
                    persistor.delete(report);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return safedk_getSField_Job$Result_RESCHEDULE_faee9888aa4152bc1b16199e39bd61c5();
            }
        }
        // Reaching this point means no I/O error occurred, though some reports may have been left
        // because they got a status other than 200.
        Log.d("Vungle", "SendReportsJob SUCCESS. Directory Snapshot:");
        FileUtility.printDirectoryTree(reportsFiles);
        // Success is returned even when some reports were kept; they are sent again only when the
        // job runs next.
        return safedk_getSField_Job$Result_SUCCESS_0737723123e1c2ad77c33096bf75e022();
    }

    // Instrumented wrappers: each call is skipped when the job library is disabled, otherwise timed.

    public static JobRequest safedk_JobRequest$Builder_build_2ca9e45f840daff4211e3ceb25ca1ed6(JobRequest.Builder p0) {
        // startMeasure gets the package key and the call signature, while stopMeasure gets only
        // the signature, so the two signature strings in each wrapper must match exactly for the
        // timing to pair up.
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->build()Lcom/evernote/android/job/JobRequest;");
        // When the library is disabled, p0 is never touched and null is returned instead of a
        // built request.
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->build()Lcom/evernote/android/job/JobRequest;");
        JobRequest request = p0.build();
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->build()Lcom/evernote/android/job/JobRequest;");
        return request;
    }

    /**
     * Creates a builder for the tag p0, or returns null without creating one when the library is
     * disabled.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_init_74fdb678a7f9a033e8231b3611a6e020(String p0) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;-><init>(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;-><init>(Ljava/lang/String;)V");
        JobRequest.Builder builder = new JobRequest.Builder(p0);
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;-><init>(Ljava/lang/String;)V");
        return builder;
    }

    /**
     * p1 is the backoff time in milliseconds and p2 the policy; scheduleJob passes 30,000 and
     * EXPONENTIAL.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_setBackoffCriteria_3181a68c2f50dd3ed96314626fc26e9c(JobRequest.Builder p0,
            long p1, JobRequest.BackoffPolicy p2) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->setBackoffCriteria(JLcom/evernote/android/job/JobRequest$BackoffPolicy;)Lcom/evernote/android/job/JobRequest$Builder;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->setBackoffCriteria(JLcom/evernote/android/job/JobRequest$BackoffPolicy;)Lcom/evernote/android/job/JobRequest$Builder;");
        JobRequest.Builder builder = p0.setBackoffCriteria(p1, p2);
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->setBackoffCriteria(JLcom/evernote/android/job/JobRequest$BackoffPolicy;)Lcom/evernote/android/job/JobRequest$Builder;");
        return builder;
    }

    /**
     * p1 and p2 are the start and end of the window in milliseconds; the deferred path in
     * scheduleJob passes 1 and 600,000.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_setExecutionWindow_c5216ca82a839ab010ac64986e2d3314(JobRequest.Builder p0,
            long p1, long p2) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->setExecutionWindow(JJ)Lcom/evernote/android/job/JobRequest$Builder;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->setExecutionWindow(JJ)Lcom/evernote/android/job/JobRequest$Builder;");
        JobRequest.Builder builder = p0.setExecutionWindow(p1, p2);
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->setExecutionWindow(JJ)Lcom/evernote/android/job/JobRequest$Builder;");
        return builder;
    }

    /**
     * Passes the network requirement p1 on to the builder; scheduleJob uses it only on the
     * deferred path, with CONNECTED.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_setRequiredNetworkType_0d258682b7ec3c18e813628d707b6bc6(JobRequest.Builder p0,
            JobRequest.NetworkType p1) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->setRequiredNetworkType(Lcom/evernote/android/job/JobRequest$NetworkType;)Lcom/evernote/android/job/JobRequest$Builder;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->setRequiredNetworkType(Lcom/evernote/android/job/JobRequest$NetworkType;)Lcom/evernote/android/job/JobRequest$Builder;");
        JobRequest.Builder builder = p0.setRequiredNetworkType(p1);
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->setRequiredNetworkType(Lcom/evernote/android/job/JobRequest$NetworkType;)Lcom/evernote/android/job/JobRequest$Builder;");
        return builder;
    }

    /**
     * Passes the flag p1 on to the builder; scheduleJob calls it only on the deferred path, with
     * true, right after the network type is set.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_setRequirementsEnforced_516043b63c55ca1b73d719a2b39494de(JobRequest.Builder p0,
            boolean p1) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->setRequirementsEnforced(Z)Lcom/evernote/android/job/JobRequest$Builder;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->setRequirementsEnforced(Z)Lcom/evernote/android/job/JobRequest$Builder;");
        JobRequest.Builder builder = p0.setRequirementsEnforced(p1);
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->setRequirementsEnforced(Z)Lcom/evernote/android/job/JobRequest$Builder;");
        return builder;
    }

    /**
     * Both paths in scheduleJob call this with true as the last step before build.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_setUpdateCurrent_2a62e57cb87a9f3b1bbe7ce4b176eca8(JobRequest.Builder p0,
            boolean p1) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->setUpdateCurrent(Z)Lcom/evernote/android/job/JobRequest$Builder;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->setUpdateCurrent(Z)Lcom/evernote/android/job/JobRequest$Builder;");
        JobRequest.Builder builder = p0.setUpdateCurrent(p1);
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->setUpdateCurrent(Z)Lcom/evernote/android/job/JobRequest$Builder;");
        return builder;
    }

    /**
     * Used only on the immediate path, in place of the execution window that the deferred path
     * sets.
     */
    public static JobRequest.Builder safedk_JobRequest$Builder_startNow_d307d251724224800c71614caa2a6ce7(JobRequest.Builder p0) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest$Builder;->startNow()Lcom/evernote/android/job/JobRequest$Builder;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$Builder;->startNow()Lcom/evernote/android/job/JobRequest$Builder;");
        JobRequest.Builder builder = p0.startNow();
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$Builder;->startNow()Lcom/evernote/android/job/JobRequest$Builder;");
        return builder;
    }

    /**
     * When the library is disabled, 0 is returned and the request is never scheduled.
     */
    public static int safedk_JobRequest_schedule_2170000f54fac00bda44ffaaea44c020(JobRequest p0) {
        Logger.d("AndroidJob|SafeDK: Call> Lcom/evernote/android/job/JobRequest;->schedule()I");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job", "Lcom/evernote/android/job/JobRequest;->schedule()I");
        int schedule = p0.schedule();
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest;->schedule()I");
        return schedule;
    }

    /**
     * When the library is disabled, this returns the object that generateEmptyObject makes for the
     * Result type, not the RESCHEDULE constant; onRunJob returns it after an I/O failure.
     */
    public static Job.Result safedk_getSField_Job$Result_RESCHEDULE_faee9888aa4152bc1b16199e39bd61c5() {
        Logger.d("AndroidJob|SafeDK: SField> Lcom/evernote/android/job/Job$Result;->RESCHEDULE:Lcom/evernote/android/job/Job$Result;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return (Job.Result) DexBridge.generateEmptyObject("Lcom/evernote/android/job/Job$Result;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/Job$Result;->RESCHEDULE:Lcom/evernote/android/job/Job$Result;");
        Job.Result result = Job.Result.RESCHEDULE;
        instance.stopMeasure("Lcom/evernote/android/job/Job$Result;->RESCHEDULE:Lcom/evernote/android/job/Job$Result;");
        return result;
    }

    public static Job.Result safedk_getSField_Job$Result_SUCCESS_0737723123e1c2ad77c33096bf75e022() {
        Logger.d("AndroidJob|SafeDK: SField> Lcom/evernote/android/job/Job$Result;->SUCCESS:Lcom/evernote/android/job/Job$Result;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return (Job.Result) DexBridge.generateEmptyObject("Lcom/evernote/android/job/Job$Result;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/Job$Result;->SUCCESS:Lcom/evernote/android/job/Job$Result;");
        Job.Result result = Job.Result.SUCCESS;
        instance.stopMeasure("Lcom/evernote/android/job/Job$Result;->SUCCESS:Lcom/evernote/android/job/Job$Result;");
        return result;
    }

    /**
     * Supplies the backoff policy for the immediate path; when the library is disabled it returns
     * the object that generateEmptyObject makes for that type.
     */
    public static JobRequest.BackoffPolicy safedk_getSField_JobRequest$BackoffPolicy_EXPONENTIAL_ee59fd95e5dd468628705625fa6776ee() {
        Logger.d("AndroidJob|SafeDK: SField> Lcom/evernote/android/job/JobRequest$BackoffPolicy;->EXPONENTIAL:Lcom/evernote/android/job/JobRequest$BackoffPolicy;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return (JobRequest.BackoffPolicy) DexBridge.generateEmptyObject("Lcom/evernote/android/job/JobRequest$BackoffPolicy;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$BackoffPolicy;->EXPONENTIAL:Lcom/evernote/android/job/JobRequest$BackoffPolicy;");
        JobRequest.BackoffPolicy policy = JobRequest.BackoffPolicy.EXPONENTIAL;
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$BackoffPolicy;->EXPONENTIAL:Lcom/evernote/android/job/JobRequest$BackoffPolicy;");
        return policy;
    }

    /**
     * Supplies the network type for the deferred path; when the library is disabled it returns the
     * object that generateEmptyObject makes for that type.
     */
    public static JobRequest.NetworkType safedk_getSField_JobRequest$NetworkType_CONNECTED_9f5ad6790632d272495bf5f2c15bfb6c() {
        Logger.d("AndroidJob|SafeDK: SField> Lcom/evernote/android/job/JobRequest$NetworkType;->CONNECTED:Lcom/evernote/android/job/JobRequest$NetworkType;");
        if (!DexBridge.isSDKEnabled("com.evernote.android.job")) {
            return (JobRequest.NetworkType) DexBridge.generateEmptyObject("Lcom/evernote/android/job/JobRequest$NetworkType;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.evernote.android.job",
                "Lcom/evernote/android/job/JobRequest$NetworkType;->CONNECTED:Lcom/evernote/android/job/JobRequest$NetworkType;");
        JobRequest.NetworkType type = JobRequest.NetworkType.CONNECTED;
        instance.stopMeasure("Lcom/evernote/android/job/JobRequest$NetworkType;->CONNECTED:Lcom/evernote/android/job/JobRequest$NetworkType;");
        return type;
    }
}
