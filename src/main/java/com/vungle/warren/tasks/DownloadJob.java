/*
 * Schedules and runs a background job that preloads an ad for one placement through the
 * android-job scheduler. scheduleJob stores the placement id in the job extras and builds either a
 * delayed, network-constrained request or an immediate one. onRunJob later reads that id, checks
 * it against the valid placements, and blocks on a latch until the load callback reports. The
 * callback sets the shared result field before counting down, so the job returns SUCCESS, FAILURE
 * or RESCHEDULE depending on how the load ends.
 */
package com.vungle.warren.tasks;

import android.support.annotation.NonNull;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadJob extends Job {
    public static final String TAG = "downloadJob";
    private static final String PLACEMENT_KEY = "placement";
    private static final String RETRY_KEY = "retry";
    /**
     * Written by the load callback just before it releases the latch and read only after the await
     * succeeds, so the value returned is the one the callback chose.
     */
    private Result result;

    /**
     * schedule download job
     * @param id - placement id
     * @param duration - initial delay
     * @param retry - allow to retry flag
     */

    public static void scheduleJob(String id,
                                   int duration,
                                   boolean retry) {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putString(PLACEMENT_KEY, id);
        JobRequest.Builder builder;
        // Example: duration 10000 gives an execution window from 10000 to 12000 ms that runs only
        // while connected, and updateCurrent replaces a pending job with the same tag. A zero or
        // negative duration starts at once with no network requirement.
        if (duration > 0) {
            builder = new JobRequest.Builder(TAG)
                            .setExecutionWindow(duration, (long) (duration * 1.2))
                            .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                            .setUpdateCurrent(true)
                            .setRequirementsEnforced(true)
                            .setExtras(persistableBundleCompat);
        }else {
            builder = new JobRequest.Builder(TAG)
                    .startNow()
                            .setExtras(persistableBundleCompat);
        }
        // The exponential backoff, starting at 5000 ms, governs when a job that returns RESCHEDULE
        // runs again.
        if(retry){
             builder = builder.setBackoffCriteria(5_000L, JobRequest.BackoffPolicy.EXPONENTIAL);
        }
        builder.build().schedule();

    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        String placementId = params.getExtras().getString(PLACEMENT_KEY, null);
        Collection<String> validPlacements = Vungle.getValidPlacements();
        // A missing or unknown placement fails at once, so it is never rescheduled.
        if (placementId != null &&
                validPlacements.contains(placementId)) {

            final CountDownLatch latch = new CountDownLatch(1);
            Vungle.loadAd(placementId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementid) {
                    DownloadJob.this.result = Result.SUCCESS;
                    latch.countDown();
                }

                @Override
                public void onError(String placementid, Throwable throwable) {
                    if (throwable instanceof VungleException) {
                        VungleException e = (VungleException) throwable;
                        Log.e(TAG, "scheduleJob: loadAd onError: " + e.getExceptionCode());
                        // Code 8 ends the job for good, while any other error, including a
                        // throwable that is not a VungleException, asks for a reschedule.
                        if (e.getExceptionCode() == 8) {
                            DownloadJob.this.result = Result.FAILURE;
                        } else {
                            DownloadJob.this.result = Result.RESCHEDULE;
                        }
                    }else {
                        DownloadJob.this.result = Result.RESCHEDULE;
                    }
                    latch.countDown();
                }
            });
            try {
                // Waits at most one minute, and a load that has not reported by then yields
                // RESCHEDULE.
                if(latch.await(1, TimeUnit.MINUTES)) {
                    Log.d(TAG, "scheduleJob: latch await" + result.name());
                    return result;
                }else {
                    Log.d(TAG, "scheduleJob: latch await else " + Result.RESCHEDULE.name());
                    return Result.RESCHEDULE;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return Result.FAILURE;
            }
        }else {
            return Result.FAILURE;
        }
    }

}
