/*
 * Holds one repair record as read from the server, with its items in a nested list. Every field
 * has a getter only, so an instance is filled from the reply and then read.
 */
package com.fentero.mybike.models.api.response;

import java.util.List;

/**
 * One record of vehicle/getFix, with its items.
 */
public class FixRecordResponse {

    private long id;

    private long vid;

    private String date;

    private String type;

    /**
     * Mileage and amount arrive as text, not numbers, so callers must parse them before doing
     * arithmetic.
     */
    private String mileage;

    private String amount;

    private String store;

    private String address;

    private String url;

    /**
     * Stays null unless the reply fills it, so a record with no items may give null rather than an
     * empty list.
     */
    private List<ItemsBean> items;

    public long getId() {
        return id;
    }

    public long getVid() {
        return vid;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getMileage() {
        return mileage;
    }

    public String getAmount() {
        return amount;
    }

    public String getStore() {
        return store;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One item of the record.
     */
    public static class ItemsBean {

        /**
         * An int code, unlike the other item fields, which are all text.
         */
        private int option;

        private String item;

        private String quantity;

        private String note;

        private String amount;

        public int getOption() {
            return option;
        }

        public String getItem() {
            return item;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getNote() {
            return note;
        }

        public String getAmount() {
            return amount;
        }
    }
}
