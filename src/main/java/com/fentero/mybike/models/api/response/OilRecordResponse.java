/*
 * Holds one refuelling record read from the server, through getters only. Apart from the ids and
 * the two int codes, its numeric values come as scaled text.
 */
package com.fentero.mybike.models.api.response;

/**
 * One fuel record of vehicle/getFuel. price, ageCost and ageConsumption are sent ×100 and
 * volume ×1000; fullType 1 is a full tank.
 */
public class OilRecordResponse {

    private long id;

    private long vid;

    private String date;

    /**
     * Any value other than 1 means the tank is not full, including 0 when the field is unset.
     */
    private int fullType;

    private int payMode;

    private String gasType;

    /**
     * For example, a price of "3050" reads as 30.50 after dividing by 100, and a volume of "4250"
     * reads as 4.250 after dividing by 1000.
     */
    private String price;

    private String amount;

    private String volume;

    private String mileage;

    private String ageCost;

    private String ageConsumption;

    public long getId() {
        return id;
    }

    public long getVid() {
        return vid;
    }

    public String getDate() {
        return date;
    }

    public int getFullType() {
        return fullType;
    }

    public int getPayMode() {
        return payMode;
    }

    public String getGasType() {
        return gasType;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getVolume() {
        return volume;
    }

    public String getMileage() {
        return mileage;
    }

    public String getAgeCost() {
        return ageCost;
    }

    public String getAgeConsumption() {
        return ageConsumption;
    }
}
