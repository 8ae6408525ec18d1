// Stand-in for SimpleCropView's CropCallback, which no registry here serves.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Given the cropped bitmap, or the error, on the main thread.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
