/*
 * Names the vehicle to delete by its long id plus the session token; both are fixed at
 * construction.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of vehicle/delete.
 */
public class VehicleDeleteRequest {

    private long id;

    private String token;

    public VehicleDeleteRequest(long id, String token) {
        this.id = id;
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
