package com.fentero.mybike.models;

/**
 * One tire detail row of a repair record joined with its record; carries the detail's option
 * (0 normal, 1 semi-slick, 2 slick).
 */
public class FixRecordWithDetailByTire {
    private int option;

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
