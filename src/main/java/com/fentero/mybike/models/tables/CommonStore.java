/*
 * Holds a usual garage as a row of the local table, with a getter and a setter for each field.
 * Unlike CommonStoreResponse, it also keeps phone2.
 */
package com.fentero.mybike.models.tables;

/**
 * A usual garage of common_store_table, under the id the server assigned.
 */
public class CommonStore {
    /**
     * 0 until setId is called, since the only constructor is the default one.
     */
    private long id;
    private String storeName;
    private String storeAddress;
    private String phone;
    /**
     * Has no counterpart in CommonStoreResponse, so copying a store from that reply leaves it
     * null.
     */
    private String phone2;
    private String assignedMaster;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getAssignedMaster() {
        return assignedMaster;
    }

    public void setAssignedMaster(String assignedMaster) {
        this.assignedMaster = assignedMaster;
    }
}
