/*
 * Holds one wash record read from the server. It has the same fields as WashRecordRequest except
 * token, and adds url, which only the reply carries.
 */
package com.fentero.mybike.models.api.response;

/**
 * One record of vehicle/wash_record/load.
 */
public class WashRecordResponse {

    private long id;

    private long vid;

    private String date;

    private int washType;

    private String km;

    /**
     * An int, while km is text, so amount can be summed without parsing and km cannot.
     */
    private int amount;

    private String storeName;

    private String storeAddress;

    private String url;

    public long getId() {
        return id;
    }

    public long getVid() {
        return vid;
    }

    public String getDate() {
        return date;
    }

    public int getWashType() {
        return washType;
    }

    public String getKm() {
        return km;
    }

    public int getAmount() {
        return amount;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getUrl() {
        return url;
    }
}
