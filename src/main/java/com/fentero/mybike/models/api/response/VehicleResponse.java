/*
 * Describes one vehicle as read through Gson, with @SerializedName on every field so Java names
 * can differ from the JSON keys. Most values are kept as Strings, dates and kilometres included;
 * id is a long, and insuranceLimit and year are ints. Only avgFuel has a default; when their key
 * is missing, the other fields stay null or zero.
 */
package com.fentero.mybike.models.api.response;

import com.google.gson.annotations.SerializedName;

public class VehicleResponse {

    /**
     * id : 12
     * maxkm : 9094
     * nickname : HONDA CRV
     * brand_name : 本田
     * product_name : !
     * exhaust_vol : 2500.0
     * birthday : 1422374400000
     * insurance_due : 1506124800000
     * insurance_range : 30
     * record_km : 10000
     * record_type : 1
     * year : 2017
     * birth : 1422374400000
     */
    @SerializedName("id")
    private long id;
    /**
     * nikeName is bound to the nickname key, and its accessors follow the field name, so
     * getNikeName returns the nickname value.
     */
    @SerializedName("nickname")
    private String nikeName;
    @SerializedName("brand_name")
    private String brand;
    @SerializedName("product_name") //型號
    private String productName;
    @SerializedName("exhaust_vol")
    private String exhaustVol;
    /**
     * birth, dueDate and recordKm hold numeric values as Strings; the sample shows 13-digit
     * numbers for the dates. A JSON number is read as its text, so callers must convert it before
     * comparing.
     */
    @SerializedName("birthday")
    private String birth;
    @SerializedName("record_km")
    private String recordKm;
    @SerializedName("record_type") //1:已過, 2:未定, 3:剛好, 4:未到
    private String recordType;
    @SerializedName("gas_type")  //92, 95, 98 油 etc.
    private String usedOil;
    @SerializedName("favorites_store_name")
    private String store;
    @SerializedName("store_address")
    private String address;
    @SerializedName("insurance_due")
    private String dueDate;
    /**
     * insuranceLimit is an int, so a non-integer insurance_range fails Gson parsing instead of
     * being kept as text like the fields around it.
     */
    @SerializedName("insurance_range")
    private int insuranceLimit;
    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs first. "20" therefore stays when avg_consumption is absent, but an explicit JSON null
     * replaces it with null.
     */
    @SerializedName("avg_consumption")
    private String avgFuel = "20";
    @SerializedName("year")
    private int year;
    /**
     * maxKm is a String although the sample carries a number, so any numeric comparison must parse
     * it first.
     */
    @SerializedName("maxkm")
    private String maxKm;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExhaustVol() {
        return exhaustVol;
    }

    public void setExhaustVol(String exhaustVol) {
        this.exhaustVol = exhaustVol;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getRecordKm() {
        return recordKm;
    }

    public void setRecordKm(String recordKm) {
        this.recordKm = recordKm;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getUsedOil() {
        return usedOil;
    }

    public void setUsedOil(String usedOil) {
        this.usedOil = usedOil;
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

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(int insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public String getAvgFuel() {
        return avgFuel;
    }

    public void setAvgFuel(String avgFuel) {
        this.avgFuel = avgFuel;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMaxKm() {
        return maxKm;
    }

    public void setMaxKm(String maxKm) {
        this.maxKm = maxKm;
    }
}
