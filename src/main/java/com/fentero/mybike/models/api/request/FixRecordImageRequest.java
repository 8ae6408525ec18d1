package com.fentero.mybike.models.api.request;

/**
 * The data part of the fix, wash and upgrade image uploads; id is the record id.
 */
public class FixRecordImageRequest {

    private String token;

    private long vid;

    private long id;

    public FixRecordImageRequest(String token, long vid, long id) {
        this.token = token;
        this.vid = vid;
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public long getVid() {
        return vid;
    }

    public long getId() {
        return id;
    }
}
