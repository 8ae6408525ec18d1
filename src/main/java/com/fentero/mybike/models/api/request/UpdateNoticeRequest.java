/*
 * Request holder for a token, a vehicle id vid and four named items, each stored as an int value
 * plus a matching *_notice int, followed by rear_tire_type. Every field has a plain getter and
 * setter that stores the value unchecked.
 */
package com.fentero.mybike.models.api.request;

public class UpdateNoticeRequest {

    /**
     * The token travels with each request alongside vid; neither is checked for null or zero here.
     */
    private String token;

    private long vid;

    /**
     * Pairs run value then notice: change_oil with change_oil_notice, then coolers_clean,
     * transmission and rear_tire the same way. Adding an item means adding both fields and their
     * accessors.
     */
    private int change_oil;

    /**
     * As primitives, an unset value or notice is 0, indistinguishable here from an explicit 0.
     */
    private int change_oil_notice;

    private int coolers_clean;

    private int coolers_clean_notice;

    private int transmission;

    private int transmission_notice;

    private int rear_tire;

    private int rear_tire_notice;

    /**
     * rear_tire_type stands alone with no *_notice partner.
     */
    private int rear_tire_type;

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

    public int getChange_oil() {
        return change_oil;
    }

    public void setChange_oil(int change_oil) {
        this.change_oil = change_oil;
    }

    public int getChange_oil_notice() {
        return change_oil_notice;
    }

    public void setChange_oil_notice(int change_oil_notice) {
        this.change_oil_notice = change_oil_notice;
    }

    public int getCoolers_clean() {
        return coolers_clean;
    }

    public void setCoolers_clean(int coolers_clean) {
        this.coolers_clean = coolers_clean;
    }

    public int getCoolers_clean_notice() {
        return coolers_clean_notice;
    }

    public void setCoolers_clean_notice(int coolers_clean_notice) {
        this.coolers_clean_notice = coolers_clean_notice;
    }

    public int getTransmission() {
        return transmission;
    }

    public void setTransmission(int transmission) {
        this.transmission = transmission;
    }

    public int getTransmission_notice() {
        return transmission_notice;
    }

    public void setTransmission_notice(int transmission_notice) {
        this.transmission_notice = transmission_notice;
    }

    public int getRear_tire() {
        return rear_tire;
    }

    public void setRear_tire(int rear_tire) {
        this.rear_tire = rear_tire;
    }

    public int getRear_tire_notice() {
        return rear_tire_notice;
    }

    public void setRear_tire_notice(int rear_tire_notice) {
        this.rear_tire_notice = rear_tire_notice;
    }

    public int getRear_tire_type() {
        return rear_tire_type;
    }

    public void setRear_tire_type(int rear_tire_type) {
        this.rear_tire_type = rear_tire_type;
    }

}
