/*
 * Holds per-record notification settings: two long time values, a mileage and a notify counter for
 * each of four categories (base, jet, train, tire), a tire kilometre option and one more time
 * value. It has plain getters and setters only. Nothing checks ranges or links fields, so keeping
 * a mileage consistent with its counter is up to the caller.
 */
package com.fentero.mybike.models.tables;

public class NotifyData {
    /**
     * All fields are primitives, so a new instance reads 0 for every id, time, mileage and counter
     * until a setter runs.
     */
    private long id;
    private long vid;
    /**
     * The time fields are longs with no unit conversion here; whatever value the setter receives
     * is returned as is.
     */
    private long checkTime;
    private long insuranceTime;

    /**
     * Each mileage pairs by prefix with a notify counter below; as an int, a mileage tops out at
     * 2,147,483,647.
     */
    private int baseMileage;
    private int jetMileage;
    private int trainMileage;
    private int tireMileage;

    private int tireOptionKm;
    /**
     * Counters are plain ints with no increment helper; to update one, a caller reads it, adds to
     * it and sets it back.
     */
    private int baseNotifyCount;
    private int jetNotifyCount;
    private int trainNotifyCount;
    private int tireNotifyCount;

    private long arbitraryTime;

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

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public long getInsuranceTime() {
        return insuranceTime;
    }

    public void setInsuranceTime(long insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public int getBaseMileage() {
        return baseMileage;
    }

    public void setBaseMileage(int baseMileage) {
        this.baseMileage = baseMileage;
    }

    public int getJetMileage() {
        return jetMileage;
    }

    public void setJetMileage(int jetMileage) {
        this.jetMileage = jetMileage;
    }

    public int getTrainMileage() {
        return trainMileage;
    }

    public void setTrainMileage(int trainMileage) {
        this.trainMileage = trainMileage;
    }

    public int getTireMileage() {
        return tireMileage;
    }

    public void setTireMileage(int tireMileage) {
        this.tireMileage = tireMileage;
    }

    public int getTireOptionKm() {
        return tireOptionKm;
    }

    public void setTireOptionKm(int tireOptionKm) {
        this.tireOptionKm = tireOptionKm;
    }

    public int getBaseNotifyCount() {
        return baseNotifyCount;
    }

    public void setBaseNotifyCount(int baseNotifyCount) {
        this.baseNotifyCount = baseNotifyCount;
    }

    public int getJetNotifyCount() {
        return jetNotifyCount;
    }

    public void setJetNotifyCount(int jetNotifyCount) {
        this.jetNotifyCount = jetNotifyCount;
    }

    public int getTrainNotifyCount() {
        return trainNotifyCount;
    }

    public void setTrainNotifyCount(int trainNotifyCount) {
        this.trainNotifyCount = trainNotifyCount;
    }

    public int getTireNotifyCount() {
        return tireNotifyCount;
    }

    public void setTireNotifyCount(int tireNotifyCount) {
        this.tireNotifyCount = tireNotifyCount;
    }

    public long getArbitraryTime() {
        return arbitraryTime;
    }

    public void setArbitraryTime(long arbitraryTime) {
        this.arbitraryTime = arbitraryTime;
    }
}
