package com.fentero.mybike.models.tables;

/**
 * A fuel price row of gas_table: one per company ("cpc"/"fpcc") and fuel type ("92", "95", "98",
 * "柴油"). price and increment are kept as text.
 */
public class Gas {
    private long id;
    private String company;
    private String type;
    private String price;
    private String increment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIncrement() {
        return increment;
    }

    public void setIncrement(String increment) {
        this.increment = increment;
    }
}
