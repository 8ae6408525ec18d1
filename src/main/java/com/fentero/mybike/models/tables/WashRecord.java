/*
 * Plain mutable holder for one wash entry. Each setter stores its argument unchanged and each
 * getter returns it, with no checks or conversions. A new instance therefore starts with id,
 * washType, amount, km and vid at 0 and every string field null, until the caller sets them.
 */
package com.fentero.mybike.models.tables;

/**
 * A wash record of wash_record_table, owned by the vehicle vid. The mileage the app uses is the
 * text kmS; the int km column is kept for the schema.
 */
public class WashRecord {
    private long id;
    private String date;
    private int washType;
    private int amount;
    private String storeName;
    private String storeAddress;
    private String url;
    /**
     * km and kmS are independent fields. Setting one never updates the other, so code that changes
     * the mileage must set whichever field its readers use.
     */
    private int km;
    private String kmS;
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

    public int getWashType() {
        return washType;
    }

    public void setWashType(int washType) {
        this.washType = washType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getKmS() {
        return kmS;
    }

    public void setKmS(String kmS) {
        this.kmS = kmS;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
