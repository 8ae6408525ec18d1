package com.fentero.mybike.core;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns the failure of a remote call into a code and a message the user can read.
 */
public class RetrofitException {

    /** Local failures; NetworkError also toasts these. */
    public static final int PARSE_ERROR = 1000;
    public static final int CONNECT_ERROR = 1001;
    public static final int HOST_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;
    /** A non-2xx HTTP reply on a Single path. */
    public static final int HTTP_ERROR = 1004;
    public static final int UNKNOWN = 1005;

    /**
     * A ServerException keeps its own code and message; e may be null.
     */
    public static ResponseThrowable retrofitException(Throwable e) {
        if (e instanceof ServerException) {
            return new ResponseThrowable(e, ((ServerException) e).code, ((ServerException) e).message);
        } else if (e instanceof HttpException) {
            return new ResponseThrowable(e, HTTP_ERROR, "伺服器錯誤（" + ((HttpException) e).code() + "）");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "資料解析錯誤");
        } else if (e instanceof UnknownHostException) {
            return new ResponseThrowable(e, HOST_ERROR, "找不到伺服器，請確認網路連線");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "連線逾時，請稍後再試");
        } else if (e instanceof ConnectException || e instanceof IOException) {
            return new ResponseThrowable(e, CONNECT_ERROR, "連線失敗，請確認網路連線");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知錯誤");
    }

    /**
     * The code and message of one failure.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
