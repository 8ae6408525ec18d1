/*
 * Carries one fuel supplier's pump prices and price changes for four fuel kinds, read from JSON
 * through Gson. Every value is kept as a String, numbers included, so callers must parse before
 * comparing or adding. They must also cope with blank or sentinel text, such as the empty 98 and
 * the "-1" diesel in the sample. The accessors only store and return; toString is the one method
 * that combines fields.
 */
package com.fentero.mybike.models.api.response;

import com.google.gson.annotations.SerializedName;

public class GasResponse {

    /**
     * company : 中油
     * 92 : "29.9"
     * 95 : "32.3"
     * 98 :
     * diesel : "-1"
     * i92 : 0.2 ( increment )
     * i95 : 0.1
     * i98 : -0.2
     * idies : 0
     */
    @SerializedName("company")
    private String company;

    @SerializedName("92")
    private String gas_92;

    @SerializedName("95")
    private String gas_95;

    @SerializedName("98")
    private String gas_98;

    @SerializedName("diesel")
    private String diesel;

    /**
     * Price increments.
     */

    @SerializedName("i92")
    private String increment_92;

    /**
     * Each increment field takes the i-prefixed key of the matching price. The sample shows these
     * as JSON numbers, which Gson stores in a String field as their text, keeping signs such as
     * -0.2.
     */
    @SerializedName("i95")
    private String increment_95;

    @SerializedName("i98")
    private String increment_98;

    @SerializedName("idies")
    private String increment_diesel;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getGas_92() {
        return gas_92;
    }

    public void setGas_92(String gas_92) {
        this.gas_92 = gas_92;
    }

    public String getGas_95() {
        return gas_95;
    }

    public void setGas_95(String gas_95) {
        this.gas_95 = gas_95;
    }

    public String getGas_98() {
        return gas_98;
    }

    public void setGas_98(String gas_98) {
        this.gas_98 = gas_98;
    }

    public String getDiesel() {
        return diesel;
    }

    public void setDiesel(String diesel) {
        this.diesel = diesel;
    }

    public String getIncrement_92() {
        return increment_92;
    }

    public void setIncrement_92(String increment_92) {
        this.increment_92 = increment_92;
    }

    public String getIncrement_95() {
        return increment_95;
    }

    public void setIncrement_95(String increment_95) {
        this.increment_95 = increment_95;
    }

    public String getIncrement_98() {
        return increment_98;
    }

    public void setIncrement_98(String increment_98) {
        this.increment_98 = increment_98;
    }

    public String getIncrement_diesel() {
        return increment_diesel;
    }

    public void setIncrement_diesel(String increment_diesel) {
        this.increment_diesel = increment_diesel;
    }

    @Override
    public String toString() {
        // Reads company through getCompany() and the other values straight from the fields. The
        // string ends with a newline, so several logged objects print one per line.
        return "GasResponse" +
                "{ company:" + getCompany() + ", 92:" + gas_92 + ", 95:" + gas_95 + ", 98:" + gas_98 + ", diesel:" + diesel +
                ", increment_92:" + increment_92 + ", increment_95:" + increment_95 + ", increment_98:" + increment_98 +
                ", increment_diesel:" + increment_diesel +
                "}\n";
    }

}
