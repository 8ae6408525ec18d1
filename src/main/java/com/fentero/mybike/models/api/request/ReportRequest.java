/*
 * Request holder for a token, a vehicle id vid and a month string.
 */
package com.fentero.mybike.models.api.request;

public class ReportRequest {

    private String token;

    private long vid;

    private String month;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Sole constructor, so all three values must be supplied; month is stored verbatim with no
     * format check.
     */
    public ReportRequest(String token, long vid, String month) {
        this.token  = token;
        this.vid    = vid;
        this.month  = month;
    }
}
