// Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher, which no registry here serves.
package com.firebase.jobdispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Runs jobs on this device: a job's JobService is started with ACTION_EXECUTE at once when its
 * constraints hold, else on the first connectivity change that brings the network it waits for.
 * A waiting job lives in memory only.
 */
public class FirebaseJobDispatcher {
    private final Context context;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        context = driver.context;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Runs the job now, or once the network it needs is connected. */
    public void mustSchedule(Job job) {
        if (!job.needsNetwork || connected()) {
            run(job);
            return;
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (!connected()) return;
                context.unregisterReceiver(this);
                run(job);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void run(Job job) {
        context.startService(new Intent(JobService.ACTION_EXECUTE).setClass(context, job.service));
    }

    private boolean connected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
