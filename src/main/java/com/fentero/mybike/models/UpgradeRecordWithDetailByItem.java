package com.fentero.mybike.models;

/**
 * One detail row of an upgrade record joined with its record, as read by item; carries the
 * record's mileage.
 */
public class UpgradeRecordWithDetailByItem {
    private int mileage;

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
