/*
 * Holds one upgrade record as a local row, with the same fields as FixRecord and a getter and a
 * setter for each. Its id is the value that UpgradeDetail rows keep in uid.
 */
package com.fentero.mybike.models.tables;

/**
 * An upgrade record of upgrade_record_table, owned by the vehicle vid. Its items are
 * UpgradeDetail rows. Date is "yyyy/MM/dd" text and mileage a number in text.
 */
public class UpgradeRecord {
    private long id;
    private String date;
    private String type;
    /**
     * Text, so "800" sorts after "1500" as strings; parse it before ordering or comparing records
     * by mileage.
     */
    private String mileage;
    /**
     * Also text, so each amount must be parsed before totals are taken over several records.
     */
    private String amount;
    private String store;
    private String address;
    private String url;
    /**
     * Links the record to its vehicle; it is 0 until setVid is called.
     */
    private long vid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
