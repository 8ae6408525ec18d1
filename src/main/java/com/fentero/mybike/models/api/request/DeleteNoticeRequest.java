/*
 * Names one custom notice to remove: the session token, the vehicle it belongs to and the notice's
 * own id.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of vehicle/deleteCustomNotice.
 */
public class DeleteNoticeRequest {

    private String token;

    private long vid;

    /**
     * An int, unlike the long vid, so a notice id beyond the int range cannot be held here.
     */
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
