/*
 * Holds one refuelling as a local row, with a getter and a setter for each field. Unlike
 * OilRecordResponse, fullType here is a boolean, and the class has company and product fields but
 * no gasType.
 */
package com.fentero.mybike.models.tables;

/**
 * A refuelling record of oil_record_table, owned by the vehicle vid. Prices, amounts, volume,
 * mileage and the averages are numbers kept as text; date is "yyyy/MM/dd" text.
 */
public class OilRecord {
    private long id;
    private String date;
    /**
     * False by default, so a record built without a call to setFullType counts as not full.
     */
    private boolean fullType;
    /**
     * An int code, 0 until set.
     */
    private int payMode;
    private String company;
    private String product;
    /**
     * oilPrice and oilPriceDiscount are separate text values; this class does not derive one from
     * the other.
     */
    private String oilPrice;
    private String oilPriceDiscount;
    /**
     * Stored as text, so values compare wrongly as strings ("100" sorts before "99.5"); parse them
     * before comparing or summing.
     */
    private String amount;
    private String volume;
    private String mileage;
    private long vid;
    /**
     * avgOil and avgCost are stored values that this class does not compute. They stay null until
     * set, and they do not change when amount, volume or mileage change.
     */
    private String avgOil;
    private String avgCost;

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

    public boolean isFullType() {
        return fullType;
    }

    public void setFullType(boolean fullType) {
        this.fullType = fullType;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getOilPriceDiscount() {
        return oilPriceDiscount;
    }

    public void setOilPriceDiscount(String oilPriceDiscount) {
        this.oilPriceDiscount = oilPriceDiscount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getAvgOil() {
        return avgOil;
    }

    public void setAvgOil(String avgOil) {
        this.avgOil = avgOil;
    }

    public String getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(String avgCost) {
        this.avgCost = avgCost;
    }
}
