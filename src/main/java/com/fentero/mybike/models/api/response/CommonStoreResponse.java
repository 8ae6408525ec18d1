/*
 * Holds one store from the reply through getters only, with no constructor or setters. Its fields
 * keep Java defaults (id 0, Strings null) until they are filled from the reply.
 */
package com.fentero.mybike.models.api.response;

/**
 * One usual store of common_store/load.
 */
public class CommonStoreResponse {

    private long id;

    private String storeName;

    private String storeAddress;

    private String phone;

    private String assignedMaster;

    public long getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getAssignedMaster() {
        return assignedMaster;
    }
}
