/*
 * Carries a report summary of fuel, cost and service figures read through Gson. Fields without an
 * annotation take their JSON key from the field name, while annotated ones are bound to other keys
 * such as fix0, fix1 and cost_avg. So a Java name can be changed safely only where an annotation
 * pins its key. Every value except fuel_level is a String, which callers must parse before doing
 * arithmetic.
 */
package com.fentero.mybike.models.api.response;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {

    /**
     * 報表
     * 車主所有加油紀錄之加油金額、加油次數、行駛公里及油耗報表 ex: $24500, 12次, 4322 |  5400 | $4.56/天 (這個月) $106 剩餘2公里油箱燃料是否正常
     */
    private String km;
    /**
     * km, cost and the fuel_* Strings have no annotation, so their field names are their JSON keys
     * and must not be renamed.
     */
    private String cost;
    /**
     * fuel_level is the only int, so Gson rejects a non-integer value here, while the String
     * fields keep whatever scalar text arrives.
     */
    private int fuel_level;
    private String fuel_times;
    private String fuel_use;
    private String fuel_avg;
    private String fuel_best;
    private String fuel_worst;
    /**
     * The key cost_avg is stored as cost_day_avg. Because key and field name differ, search by the
     * key when tracing a change on the server side.
     */
    @SerializedName("cost_avg")
    private String cost_day_avg;//this month
    @SerializedName("fuel")
    private String fuel_amount;//this month

    @SerializedName("fix")
    private String fix_amount;
    /**
     * fix0 and fix1 split the fix counts into two kinds. By the field names, fix0 goes to
     * maintenance and fix1 to repair, so swapping the annotations would swap the counts shown.
     */
    @SerializedName("fix0")
    private String fix_maintenance_times;
    @SerializedName("fix1")
    private String fix_repair_times;

    /**
     * wash and upgrade each pair an amount key with a *_times key. The amount field adds an
     * _amount suffix that its key lacks.
     */
    @SerializedName("wash")
    private String wash_amount;
    @SerializedName("wash_times")
    private String wash_times;

    @SerializedName("upgrade")
    private String upgrade_amount;
    @SerializedName("upgrade_times")
    private String upgrade_times;

    public String getFuel_amount() {
        return fuel_amount;
    }

    public void setFuel_amount(String fuel_amount) {
        this.fuel_amount = fuel_amount;
    }

    public String getFuel_times() {
        return fuel_times;
    }

    public void setFuel_times(String fuel_times) {
        this.fuel_times = fuel_times;
    }

    public String getFuel_use() {
        return fuel_use;
    }

    public void setFuel_use(String fuel_use) {
        this.fuel_use = fuel_use;
    }

    public String getFuel_best() {
        return fuel_best;
    }

    public void setFuel_best(String fuel_best) {
        this.fuel_best = fuel_best;
    }

    public String getFuel_worst() {
        return fuel_worst;
    }

    public void setFuel_worst(String fuel_worst) {
        this.fuel_worst = fuel_worst;
    }

    public String getFuel_avg() {
        return fuel_avg;
    }

    public void setFuel_avg(String fuel_avg) {
        this.fuel_avg = fuel_avg;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public int getFuel_level() {
        return fuel_level;
    }

    public void setFuel_level(int fuel_level) {
        this.fuel_level = fuel_level;
    }

    public String getFix_maintenance_times() {
        return fix_maintenance_times;
    }

    public void setFix_maintenance_times(String fix_maintenance_times) {
        this.fix_maintenance_times = fix_maintenance_times;
    }

    public String getFix_repair_times() {
        return fix_repair_times;
    }

    public void setFix_repair_times(String fix_repair_times) {
        this.fix_repair_times = fix_repair_times;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost_day_avg() {
        return cost_day_avg;
    }

    public void setCost_day_avg(String cost_day_avg) {
        this.cost_day_avg = cost_day_avg;
    }

    public String getFix_amount() {
        return fix_amount;
    }

    public void setFix_amount(String fix_amount) {
        this.fix_amount = fix_amount;
    }

    public String getWash_amount() {
        return wash_amount;
    }

    public void setWash_amount(String wash_amount) {
        this.wash_amount = wash_amount;
    }

    public String getWash_times() {
        return wash_times;
    }

    public void setWash_times(String wash_times) {
        this.wash_times = wash_times;
    }

    public String getUpgrade_amount() {
        return upgrade_amount;
    }

    public void setUpgrade_amount(String upgrade_amount) {
        this.upgrade_amount = upgrade_amount;
    }

    public String getUpgrade_times() {
        return upgrade_times;
    }

    public void setUpgrade_times(String upgrade_times) {
        this.upgrade_times = upgrade_times;
    }
}
