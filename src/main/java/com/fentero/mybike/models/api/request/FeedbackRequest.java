/*
 * An immutable feedback message: all three strings are fixed in the constructor and only getters
 * follow, so each submission builds a new object.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of user/feedback.
 */
public class FeedbackRequest {

    private String token;

    private String title;

    private String msg;

    public FeedbackRequest(String token, String title, String msg) {
        this.token = token;
        this.title = title;
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
