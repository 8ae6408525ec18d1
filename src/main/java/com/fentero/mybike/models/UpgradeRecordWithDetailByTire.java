package com.fentero.mybike.models;

/**
 * One tire detail row of an upgrade record joined with its record; carries the detail's option.
 */
public class UpgradeRecordWithDetailByTire {
    private int option;

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
