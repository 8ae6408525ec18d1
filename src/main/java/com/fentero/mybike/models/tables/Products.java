/*
 * Holds a product record built through a six-argument constructor, with a table-name constant and
 * setters for later changes. avgFuel is the one field the constructor leaves out, so it stays null
 * until setAvgFuel runs.
 */
package com.fentero.mybike.models.tables;

public class Products {

    /**
     * Table name exposed as a constant; nothing in this class reads it.
     */
    public static final String PRODUCT_TABLE = "product_table";

    private long id;
    private String name;
    private int exhaust;
    private String brand;
    /**
     * Kept as one String; any structure inside it is parsed by callers, not here.
     */
    private String yearTypeBeansString;
    private String avgFuel;
    private int carType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExhaust() {
        return exhaust;
    }

    public void setExhaust(int exhaust) {
        this.exhaust = exhaust;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAvgFuel() {
        return avgFuel;
    }

    public void setAvgFuel(String avgFuel) {
        this.avgFuel = avgFuel;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getCarType() {
        return carType;
    }

    public String getYearTypeBeansString() {
        return yearTypeBeansString;
    }

    public void setYearTypeBeansString(String yearTypeBeansString) {
        this.yearTypeBeansString = yearTypeBeansString;
    }

    /**
     * The only constructor, so every instance needs all six values up front; there is no
     * no-argument form.
     */
    public Products(long id, String name, int exhaust, String brand, int carType, String yearTypeBeansString) {
        this.id = id;
        this.name = name;
        this.exhaust = exhaust;
        this.brand = brand;
        this.carType = carType;
        this.yearTypeBeansString = yearTypeBeansString;
    }

    /**
     * Leaves out avgFuel, so two products that differ only there print the same.
     */
    @Override
    public String toString() {
        return "Products{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", exhaust=" + exhaust +
                ", carType=" + carType +
                ", brand='" + brand + '\'' +
                ", yearTypeBeansString='" + yearTypeBeansString + '\'' +
                '}';
    }
}
