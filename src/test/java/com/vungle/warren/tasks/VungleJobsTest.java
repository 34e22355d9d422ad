/*
 * Drives the SDK's background jobs on android-job under Robolectric. The tests cover a boot
 * broadcast that creates the JobManager with these jobs, a report job that uploads and deletes
 * stored report files but leaves other files alone, and download jobs that succeed only for
 * placements passed to init. The report endpoint comes from a system property that points at a
 * RecordingServer. Each job is executed synchronously through the same path the platform service
 * uses.
 */
package com.vungle.warren.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobBootReceiver;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.vungle.warren.Vungle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testserver.RecordingServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RecordingServer server;

    @Before
    public void startReportServer() throws Exception {
        server = new RecordingServer();
        // The report job posts to this URL, so it must be set before any job runs. It is cleared
        // after each test so that no later test posts to a closed server.
        System.setProperty("vungle.reportUrl", server.url("/report"));
    }

    @After
    public void stopReportServer() throws Exception {
        server.close();
        System.clearProperty("vungle.reportUrl");
        // JobManager is a process singleton; each test has its own application.
        Method destroy = JobManager.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(JobManager.instance());
    }

    /** Runs a scheduled job the way android-job's platform service does. */
    private Job.Result run(int jobId) {
        // Builds the common helper over a service started by Robolectric, fetches the pending
        // request for jobId, and executes it on this thread, returning the job's own Result.
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("test"), jobId);
        JobRequest request = common.getPendingRequest(true, true);
        return common.executeJobRequest(request, null);
    }

    @Test
    public void bootCreatesTheJobManagerWithVunglesJobs() {
        // No JobManager.create happens before this, so the receiver alone must create the manager.
        // The id returned by scheduleJob must then resolve to a request carrying
        // SendReportsJob.TAG.
        new JobBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        JobRequest request = JobManager.instance().getJobRequest(SendReportsJob.scheduleJob(true));
        assertEquals(SendReportsJob.TAG, request.getTag());
    }

    @Test
    public void sendsStoredReportsAndDeletesTheAcceptedOnes() throws Exception {
        JobManager.create(app);
        File folder = new File(app.getFilesDir(), "vungle");
        folder.mkdirs();
        File report = new File(folder, "ad1Report");
        // The folder gets one report file and one unrelated media file, so the test can tell which
        // files the job picks up.
        Files.write(report.toPath(), "{\"ad\":1}".getBytes(StandardCharsets.UTF_8));
        File other = new File(folder, "ad1.mp4");
        other.createNewFile();

        assertEquals(Job.Result.SUCCESS, run(SendReportsJob.scheduleJob(true)));
        // Exactly one POST, carrying the report's JSON, shows that the .mp4 file was not uploaded.
        assertEquals(List.of("POST /report"), server.requests);
        assertEquals("{\"ad\":1}", server.body(0));
        assertFalse(report.exists());
        // The media file must survive while the accepted report is removed.
        assertTrue(other.exists());
    }

    @Test
    public void aMissingReportFolderIsNothingToSend() {
        JobManager.create(app);
        // A precondition: with no folder at all, the job must still succeed and post nothing.
        assertFalse(new File(app.getFilesDir(), "vungle").exists());

        assertEquals(Job.Result.SUCCESS, run(SendReportsJob.scheduleJob(false)));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void downloadJobLoadsOnlyValidPlacements() {
        JobManager manager = JobManager.create(app);
        // Only "home" is registered, so the second job's placement is unknown to the SDK.
        Vungle.init(List.of("home"));

        DownloadJob.scheduleJob("home", 0, true);
        DownloadJob.scheduleJob("unknown", 0, false);
        int loaded = 0, failed = 0;
        // The order of the requests is not assumed. Each result is checked against its own
        // placement extra, and then the totals are counted.
        for (JobRequest request : manager.getAllJobRequestsForTag(DownloadJob.TAG)) {
            Job.Result result = run(request.getJobId());
            String placement = request.getExtras().getString("placement", null);
            // The placement is the assertion message, so a failure names the job that went wrong.
            assertEquals(placement, "home".equals(placement) ? Job.Result.SUCCESS : Job.Result.FAILURE, result);
            if (result == Job.Result.SUCCESS) loaded++; else failed++;
        }
        assertEquals(1, loaded);
        assertEquals(1, failed);
    }
}
