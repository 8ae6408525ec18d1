// JSON shape: {"status":"S"|"F","data":"<encrypted JSON, id or URL>","message":"<text shown to the user when status is not S>"}
package com.fentero.mybike.models.api.response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;

/**
 * The reply of every POST endpoint of the app's server. T names what data holds once decoded;
 * data itself is always the String the server sent, so getData is a String on the raw type too.
 */
public class BaseResponse<T> {

    private String status;

    private String data;

    private String message;

    /**
     * "S" means success.
     */
    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    /**
     * The server's text for a rejection.
     */
    public String getMessage() {
        return message;
    }

    /**
     * True when status is "S". Otherwise the server's message goes to NetworkError on the main
     * thread, so a BaseActivity shows it in its error dialog ("token is not exist" logs out).
     */
    public boolean isSuccess(Context context) {
        if ("S".equals(status)) {
            return true;
        }
        ServerException e = new ServerException(message != null ? message : "伺服器回應錯誤");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            NetworkError.error(context, e);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> NetworkError.error(context, e));
        }
        return false;
    }
}
