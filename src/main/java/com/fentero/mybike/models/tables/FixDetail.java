/*
 * Holds one repair item as a row of the local table, and fid points it back to its record. It can
 * be created empty and filled through setters, or created with the five values the user entered
 * and linked later.
 */
package com.fentero.mybike.models.tables;

/**
 * One item of a repair record (fix_detail_table), linked to it by fid.
 */
public class FixDetail {
    private long id;
    private String item;
    private String qty;
    /**
     * An int code; it is 0 when the empty constructor is used and nothing sets it.
     */
    private int option;
    private String amount;
    private String note;
    /**
     * Neither constructor sets it, so it stays null until setRandomIndex is called.
     */
    private String randomIndex;
    /**
     * Neither constructor takes it, so it is 0 until setFid is called.
     */
    private long fid;

    public FixDetail() {
    }

    /**
     * An item as entered; the record link is set when the record is saved.
     */
    public FixDetail(String item, String qty, int option, String amount, String note) {
        this.item = item;
        this.qty = qty;
        this.option = option;
        this.amount = amount;
        this.note = note;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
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

    public String getRandomIndex() {
        return randomIndex;
    }

    public void setRandomIndex(String randomIndex) {
        this.randomIndex = randomIndex;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }
}
