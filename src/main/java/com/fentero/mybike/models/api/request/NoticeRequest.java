package com.fentero.mybike.models.api.request;

/**
 * Body of vehicle/getNotice: the notice settings of every vehicle of the session.
 */
public class NoticeRequest {

    private String token;

    public NoticeRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
