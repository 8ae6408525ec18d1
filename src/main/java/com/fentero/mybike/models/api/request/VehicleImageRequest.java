/*
 * Ties an uploaded vehicle picture to its owner and vehicle. Account, session token and vehicle id
 * are fixed in the constructor, and only getters follow.
 */
package com.fentero.mybike.models.api.request;

/**
 * The data part of vehicle/uploadVehicleImg.
 */
public class VehicleImageRequest {

    private String account;

    private String token;

    private long vehicleId;

    public VehicleImageRequest(String account, String token, long vehicleId) {
        this.account = account;
        this.token = token;
        this.vehicleId = vehicleId;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public long getVehicleId() {
        return vehicleId;
    }
}
