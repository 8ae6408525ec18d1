/*
 * Holds one scooter model as sent by the server, read through getters only. year_type is a list of
 * YearTypeBean entries, one per year.
 */
package com.fentero.mybike.models.api.response;

import com.fentero.mybike.models.YearTypeBean;
import java.util.List;

/**
 * One scooter model of productType, with the average consumption per year.
 */
public class ProductResponse {

    private long id;

    private String name;

    private int exhaust_vol;

    private String brand_name;

    private int car_type;

    /**
     * Null until filled, so a model sent without any years gives null rather than an empty list.
     */
    private List<YearTypeBean> year_type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExhaust_vol() {
        return exhaust_vol;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getCar_type() {
        return car_type;
    }

    public List<YearTypeBean> getYear_type() {
        return year_type;
    }
}
