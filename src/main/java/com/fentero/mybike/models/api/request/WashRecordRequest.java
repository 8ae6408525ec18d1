/*
 * Carries the fields the app sends for a wash record. Each field has a getter and a setter, and
 * the class has no constructor that takes arguments, so a caller builds an empty instance and sets
 * only what the call needs, such as token and vid for a load.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of vehicle/wash_record/load (token and vid), append (id 0 for a new record) and delete.
 */
public class WashRecordRequest {

    private String token;

    /**
     * Stays 0 unless setId is called, which the append call reads as a new record.
     */
    private long id;

    private long vid;

    /**
     * Sent exactly as the caller sets it; the class does not check its format.
     */
    private String date;

    private int washType;

    private String km;

    /**
     * A whole number, unlike km, which is kept as text.
     */
    private int amount;

    private String storeName;

    private String storeAddress;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWashType() {
        return washType;
    }

    public void setWashType(int washType) {
        this.washType = washType;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
}
