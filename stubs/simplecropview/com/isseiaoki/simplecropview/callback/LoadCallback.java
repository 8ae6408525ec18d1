// Stand-in for SimpleCropView's LoadCallback, which no registry here serves.
package com.isseiaoki.simplecropview.callback;

/**
 * Told on the main thread whether the image loaded.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
