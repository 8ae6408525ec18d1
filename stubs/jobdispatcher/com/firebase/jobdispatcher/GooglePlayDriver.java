// Stand-in for firebase-jobdispatcher's GooglePlayDriver, which no registry here serves.
package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * The scheduling backend a FirebaseJobDispatcher runs its jobs through; here, this device itself.
 */
public class GooglePlayDriver {
    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }
}
