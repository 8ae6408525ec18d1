/*
 * Adds the compulsory-insurance fields to the token, vid and type that InsuranceRequest holds.
 * This subclass holds nothing else, so the caller still sets type through the inherited setter.
 */
package com.fentero.mybike.models.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of insurance for the compulsory insurance; "1000-01-01" for both dates clears it.
 */
public class InsuranceCompulsoryRequest extends InsuranceRequest {

    /**
     * SerializedName fixes the JSON keys, so start_date and end_date keep their snake-case names
     * even if the Java fields are renamed.
     */
    @SerializedName("agency")
    private String agency;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * A whole number, unlike the string amounts of the record bodies.
     */
    @SerializedName("price")
    private int price;

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
