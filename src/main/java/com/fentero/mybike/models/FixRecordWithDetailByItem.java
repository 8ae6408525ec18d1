package com.fentero.mybike.models;

/**
 * One detail row of a repair record joined with its record, as read by item; carries the
 * record's mileage.
 */
public class FixRecordWithDetailByItem {
    private int mileage;

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
