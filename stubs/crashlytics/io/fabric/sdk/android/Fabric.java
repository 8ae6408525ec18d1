// Stand-in for Fabric (start-up of the crash-reporting service), which no registry here serves.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Logs which kits the app started.
 */
public class Fabric {

    /** Logs the kits given; nothing is sent anywhere. */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
    }
}
