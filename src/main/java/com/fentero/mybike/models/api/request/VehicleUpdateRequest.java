/*
 * Holds one vehicle's full set of editable fields for a single create-or-edit call. SerializedName
 * maps the Java names onto the server's snake-case keys, so a getter name such as getOil says
 * nothing about the key sent, which is gas_type; token, id, birthday and year keep their own
 * names. Only insuranceLimit and year are ints; mileage and dates travel as text.
 */
package com.fentero.mybike.models.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of vehicle/update; id 0 creates a vehicle and the reply's data is the new id.
 */
public class VehicleUpdateRequest {

    private String token;

    /**
     * A new object starts with id 0, so leaving out setId on an edit creates a new vehicle
     * instead.
     */
    private long id;

    @SerializedName("nickname")
    private String nickName;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("product_name")
    private String productName;

    private String birthday;

    /**
     * Sent as record_km, not as mileage.
     */
    @SerializedName("record_km")
    private String mileage;

    /**
     * The due date goes out under insurance_due, next to insurance_range for insuranceLimit.
     */
    @SerializedName("insurance_due")
    private String duedate;

    @SerializedName("gas_type")
    private String oil;

    @SerializedName("favorites_store_name")
    private String store;

    @SerializedName("store_address")
    private String address;

    /**
     * An int, so it is sent as 0 when never set rather than being left out.
     */
    @SerializedName("insurance_range")
    private int insuranceLimit;

    /**
     * Carries no annotation, so its key is the field name, year.
     */
    private int year;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(int insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
