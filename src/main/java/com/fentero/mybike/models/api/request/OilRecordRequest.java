/*
 * Carries one fuel record. One class serves load, append and delete, and each call sets only what
 * it needs. Price, mileage, volume and amount are strings, while full is a boolean and payMode an
 * int.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of vehicle/getFuel (token and vid), appendFuel (id 0 for a new record) and
 * deleteFuel. gas is "company;product".
 */
public class OilRecordRequest {

    private String token;

    /**
     * Zero until set, which appendFuel reads as a new record.
     */
    private long id;

    private long vid;

    private String date;

    /**
     * The getter is named getFull, not isFull, so callers must use that name.
     */
    private boolean full;

    /**
     * An int code; its value comes from the caller and is not checked here.
     */
    private int payMode;

    private String price;

    private String mileage;

    private String volume;

    private String amount;

    /**
     * Company and product are joined by one semicolon; for example, company A and product 95 give
     * "A;95". Neither part should itself contain a semicolon.
     */
    private String gas;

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

    public boolean getFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }
}
