/*
 * Wraps the list of stores sent for a street. Each Store is Serializable, so it can be put into an
 * Intent or Bundle extra, and it has setters as well as getters, while the outer holder has a
 * getter only.
 */
package com.fentero.mybike.models.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The stores of a street, from address/get_store.
 */
public class StoreResponse {

    /**
     * Null until filled from the reply.
     */
    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }

    /**
     * One store on a street.
     */
    public static class Store implements Serializable {

        private String storeName;

        private String storeAddress;

        private String tel;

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
