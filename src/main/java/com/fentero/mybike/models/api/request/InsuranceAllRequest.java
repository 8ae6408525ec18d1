/*
 * Request model whose fields Gson maps to snake_case JSON keys through @SerializedName. It adds an
 * agency, a set of integer price amounts, free text, a start and end date and an injury year to
 * whatever InsuranceRequest already carries. Each field has a plain getter and setter with no
 * checks, so values reach the serialized body exactly as set.
 */
package com.fentero.mybike.models.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Inherits InsuranceRequest's members; Gson serializes inherited fields alongside these and
 * rejects a class hierarchy where two fields share one JSON name, so a key here must not repeat
 * one used in the parent.
 */
public class InsuranceAllRequest extends InsuranceRequest {

    @SerializedName("agency")
    private String agency;

    /**
     * The price fields are primitive ints, so an unset one holds 0 and Gson still writes it rather
     * than leaving it out. There is no null to mark a price as not given, and amounts are whole
     * numbers only.
     */
    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("steal_price")
    private int stealPrice;

    @SerializedName("hit_price")
    private int hitPrice;

    @SerializedName("injury_medical_price")
    private int injuryMedicalPrice;

    @SerializedName("injury_death_price")
    private int injuryDeathPrice;

    @SerializedName("three_death_price")
    private int threeDeathPrice;

    @SerializedName("three_accident_price")
    private int threeAccidentPrice;

    @SerializedName("three_property_price")
    private int threePropertyPrice;

    @SerializedName("passenger_injury_price")
    private int passengerInjuryPrice;

    @SerializedName("passenger_accident_price")
    private int passengerAccidentPrice;

    @SerializedName("excess_price")
    private int excessPrice;

    /**
     * The JSON key is spelled "contant", not "content"; renaming the Java field leaves the key
     * unchanged, while editing this annotation changes the key that is written and read.
     */
    @SerializedName("contant")
    private String content;

    /**
     * Dates are kept as raw strings; no format is parsed or checked here, so whatever text is set
     * is what gets serialized.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Unlike the dates, the year is a plain int and, like the prices, defaults to 0 when never
     * set.
     */
    @SerializedName("injury_year")
    private int injuryYear;

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStealPrice() {
        return stealPrice;
    }

    public void setStealPrice(int stealPrice) {
        this.stealPrice = stealPrice;
    }

    public int getHitPrice() {
        return hitPrice;
    }

    public void setHitPrice(int hitPrice) {
        this.hitPrice = hitPrice;
    }

    public int getInjuryMedicalPrice() {
        return injuryMedicalPrice;
    }

    public void setInjuryMedicalPrice(int injuryMedicalPrice) {
        this.injuryMedicalPrice = injuryMedicalPrice;
    }

    public int getInjuryDeathPrice() {
        return injuryDeathPrice;
    }

    public void setInjuryDeathPrice(int injuryDeathPrice) {
        this.injuryDeathPrice = injuryDeathPrice;
    }

    public int getThreeDeathPrice() {
        return threeDeathPrice;
    }

    public void setThreeDeathPrice(int threeDeathPrice) {
        this.threeDeathPrice = threeDeathPrice;
    }

    public int getThreeAccidentPrice() {
        return threeAccidentPrice;
    }

    public void setThreeAccidentPrice(int threeAccidentPrice) {
        this.threeAccidentPrice = threeAccidentPrice;
    }

    public int getThreePropertyPrice() {
        return threePropertyPrice;
    }

    public void setThreePropertyPrice(int threePropertyPrice) {
        this.threePropertyPrice = threePropertyPrice;
    }

    public int getPassengerInjuryPrice() {
        return passengerInjuryPrice;
    }

    public void setPassengerInjuryPrice(int passengerInjuryPrice) {
        this.passengerInjuryPrice = passengerInjuryPrice;
    }

    public int getPassengerAccidentPrice() {
        return passengerAccidentPrice;
    }

    public void setPassengerAccidentPrice(int passengerAccidentPrice) {
        this.passengerAccidentPrice = passengerAccidentPrice;
    }

    public int getExcessPrice() {
        return excessPrice;
    }

    public void setExcessPrice(int excessPrice) {
        this.excessPrice = excessPrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getInjuryYear() {
        return injuryYear;
    }

    public void setInjuryYear(int injuryYear) {
        this.injuryYear = injuryYear;
    }
}
