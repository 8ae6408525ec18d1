package com.fentero.mybike.models.api.request;

/**
 * Body of insurance_get, and the common part of the insurance update bodies; type is 1 for
 * compulsory and 2 for all insurance.
 */
public class InsuranceRequest {

    private String token;

    private long vid;

    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
