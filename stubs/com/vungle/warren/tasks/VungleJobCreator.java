// Stands in for the Vungle SDK's job creator: makes its jobs from their android-job tags.
package com.vungle.warren.tasks;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.vungle.warren.persistence.Persistor;

import java.io.File;

public class VungleJobCreator implements JobCreator {

    private final Persistor persistor;

    public VungleJobCreator(Persistor persistor) {
        this.persistor = persistor;
    }

    @Override
    public Job create(String tag) {
        switch (tag) {
            case DownloadJob.TAG: return new DownloadJob();
            case SendReportsJob.TAG: return new SendReportsJob(persistor);
            default: return null;
        }
    }

    /** Found by JobManager.create through the manifest; registers the creator over filesDir/vungle. */
    public static class AddReceiver extends JobCreator.AddJobCreatorReceiver {
        @Override
        protected void addJobCreator(Context context, JobManager manager) {
            manager.addJobCreator(new VungleJobCreator(new Persistor(new File(context.getFilesDir(), "vungle"))));
        }
    }
}
