/*
 * Carries one upgrade record and its items, shaped like FixRecordRequest field for field. Load,
 * append and delete each fill only the fields they need, and the rest stay null or zero. Text
 * fields carry the numbers, so formatting belongs to the caller.
 */
package com.fentero.mybike.models.api.request;

import java.util.List;

/**
 * Body of vehicle/upgrade_record/load (token and vid), append (id 0 for a new record) and delete.
 */
public class UpgradeRecordRequest {

    private String token;

    /**
     * Zero by default, which append reads as a new record.
     */
    private long id;

    /**
     * The vehicle the record belongs to; load sends it together with the token.
     */
    private long vid;

    private String date;

    private String type;

    /**
     * Mileage and amount are text; a value such as "1,200" is passed on unchanged.
     */
    private String mileage;

    private String amount;

    private String store;

    private String address;

    /**
     * setDetails keeps the caller's own list, so edits made to that list afterwards still reach
     * this body.
     */
    private List<RecordDetail> details;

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

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<RecordDetail> getDetails() {
        return details;
    }

    public void setDetails(List<RecordDetail> details) {
        this.details = details;
    }

    /**
     * One item of the record.
     */
    public static class RecordDetail {

        private String item;

        /**
         * Quantity is text too, so "2" and "2.0" arrive as different strings.
         */
        private String quantity;

        private String amount;

        private String note;

        /**
         * Defaults to 0; UpgradeRecordWithDetailByTire reads the option back for tire rows.
         */
        private int option;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getOption() {
            return option;
        }

        public void setOption(int option) {
            this.option = option;
        }
    }
}
