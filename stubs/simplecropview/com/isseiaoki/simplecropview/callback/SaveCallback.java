// Stand-in for SimpleCropView's SaveCallback, which no registry here serves.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Given the Uri the bitmap was written to, or the error, on the main thread.
 */
public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
