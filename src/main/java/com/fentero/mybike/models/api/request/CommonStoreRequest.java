/*
 * A mutable holder for one saved store: a session token, a numeric store id and three text fields,
 * each set and read back through plain accessors with no checks or conversion of its own.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of common_store/load (token only), append (id 0 for a new store) and delete.
 */
public class CommonStoreRequest {

    private String token;

    /**
     * A long, so it is zero until setId is called; a fresh object therefore already carries the id
     * that append treats as a new store.
     */
    private long id;

    private String storeName;

    private String phone;

    private String storeAddress;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
}
