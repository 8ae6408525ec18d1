package com.fentero.mybike.models;

/**
 * A model year of a product with its average fuel consumption, one element of the JSON list kept in
 * Products.yearTypeBeansString.
 */
public class YearTypeBean {
    private int year;
    private String avg_com;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getAvg_com() {
        return avg_com;
    }

    public void setAvg_com(String avg_com) {
        this.avg_com = avg_com;
    }
}
