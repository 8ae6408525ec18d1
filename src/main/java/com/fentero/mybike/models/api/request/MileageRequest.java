/*
 * Request body carrying a token, a vehicle id vid and a mileage value.
 */
package com.fentero.mybike.models.api.request;

import com.google.gson.annotations.SerializedName;

public class MileageRequest {

    private String token;

    private long vid;

    /**
     * Stored as a String but serialized under the JSON key "km"; the text is not parsed or
     * validated here.
     */
    @SerializedName("km")
    private String mileage;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }


}
