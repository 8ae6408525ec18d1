// Stand-in for the Crashlytics crash-reporting service, which no registry here serves.
package com.crashlytics.android;

import android.util.Log;

/**
 * A kit handed to Fabric.with, and logException writes the exception to the log instead of
 * reporting it.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    /** Logs the exception with its stack trace. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
