/*
 * Plain request holder pairing a token with a vehicle id vid.
 */
package com.fentero.mybike.models.api.request;

public class CustomNoticeRequest {

    private String token;

    private long vid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    /**
     * Sole constructor: both values are required at creation, though the setters may replace them
     * later.
     */
    public CustomNoticeRequest(String token, long vid) {
        this.token  = token;
        this.vid    = vid;
    }

}
