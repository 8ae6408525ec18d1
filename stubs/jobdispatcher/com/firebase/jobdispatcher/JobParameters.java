// Stand-in for firebase-jobdispatcher's JobParameters, which no registry here serves.
package com.firebase.jobdispatcher;

/**
 * The handle of one run of a JobService, handed back to jobFinished.
 */
public class JobParameters {
    final int startId;

    JobParameters(int startId) {
        this.startId = startId;
    }
}
