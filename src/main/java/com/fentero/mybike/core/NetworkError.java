/*
 * Handles a failed network call in one place. It turns the throwable into a code and message with
 * RetrofitException and shows local failures as a toast. It shows an error dialog when the context
 * is a BaseActivity, then reports the throwable to Crashlytics and prints its stack trace.
 */
package com.fentero.mybike.core;

import android.content.Context;
import android.widget.Toast;

import com.fentero.mybike.core.base.BaseActivity;
import com.crashlytics.android.Crashlytics;

public class NetworkError {

    public static void error(Context context, Throwable e) {
        RetrofitException.ResponseThrowable responseThrowable = RetrofitException.retrofitException(e);
        // Local failures (parsing, connection, host lookup, timeout, unknown) also get a toast
        switch (responseThrowable.code) {
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1005:
                Toast.makeText(context, responseThrowable.message, Toast.LENGTH_SHORT).show();
                break;
        }

        // Any other kind of context gets only the toast, if one applies.
        if (context instanceof BaseActivity) {
            ((BaseActivity) (context)).createErrDialog("錯誤提醒", responseThrowable.message);
        }

        Crashlytics.logException(e);
        if (null != e) {
            e.printStackTrace();
        }
    }
}
