/*
 * Runs image uploads as a Firebase JobDispatcher job that needs any network. onStartJob checks
 * connectivity and then either runs UploadUtil.image on an AsyncTask background thread or finishes
 * at once with a reschedule request.
 */
package com.fentero.mybike.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.utils.UploadUtil;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class UploadImageJobService extends JobService {
    private SharedPreferencesUtil sp;

    /**
     * Schedules the upload of the images marked for upload, to run once a network is connected.
     */
    public static void schedule(Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        // mustSchedule throws instead of returning a result code when scheduling fails; the fixed
        // tag names this job to the dispatcher.
        dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(UploadImageJobService.class)
                .setTag("upload-image").setConstraints(Constraint.ON_ANY_NETWORK).build());
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("test", "onStartJob: ");
        BaseApplication app = BaseApplication.getInstance();
        sp = SharedPreferencesUtil.getInstance();
        if (app.checkNetworkStatus()){
            new UploadImgTask(jobParameters, app).execute();
        } else {
            jobFinished(jobParameters, true);
        }
        // Returning true tells the dispatcher the work goes on asynchronously, so every path must
        // call jobFinished later.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.d("test", "onStopJob: ");
        // Returning false asks the dispatcher not to retry work stopped here.
        return false;
    }

    private class UploadImgTask extends AsyncTask<Void, Void, Void> {
        private JobParameters jobParameters;

        UploadImgTask(JobParameters jobParameters, Context context) {
            this.jobParameters = jobParameters;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            UploadUtil.image(true, true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Passing true requests a reschedule after each run, as on the no-network path.
            jobFinished(jobParameters, true);
            super.onPostExecute(aVoid);
        }
    }
}
