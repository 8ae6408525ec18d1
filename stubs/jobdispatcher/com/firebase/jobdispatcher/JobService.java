// Stand-in for firebase-jobdispatcher's JobService, which no registry here serves.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * A Service that runs onStartJob for each start with ACTION_EXECUTE and stops once the job is
 * finished. Nothing in this stand-in reschedules a job.
 */
public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    /** Starts the job; true means it goes on elsewhere and ends with jobFinished. */
    public abstract boolean onStartJob(JobParameters job);

    /** Told when the job is stopped before it finished; true asks for a retry. */
    public abstract boolean onStopJob(JobParameters job);

    private JobParameters running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())) {
            running = new JobParameters(startId);
            if (!onStartJob(running)) jobFinished(running, false);
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Ends the job's run and stops the service once no later run is waiting. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (needsReschedule) Log.i("JobService", getClass().getSimpleName() + " asked to be run again");
        if (job == running) running = null;
        stopSelf(job.startId);
    }

    /** A run still going when the service is destroyed is told it was stopped. */
    @Override
    public void onDestroy() {
        if (running != null) onStopJob(running);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
