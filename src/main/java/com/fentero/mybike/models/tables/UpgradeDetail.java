/*
 * Holds one upgrade item as a local row that points to its UpgradeRecord through uid. It can be
 * created empty and filled through setters, or created with the five values the user entered.
 */
package com.fentero.mybike.models.tables;

/**
 * One item of an upgrade record (upgrade_detail_table), linked to it by uid.
 */
public class UpgradeDetail {
    /**
     * Both constructors leave it 0; it is set only through setId.
     */
    private long id;
    private String item;
    private String qty;
    /**
     * An int code; the empty constructor leaves it 0.
     */
    private int option;
    private String amount;
    private String note;
    /**
     * Both constructors leave it null until setRandomIndex is called.
     */
    private String randomIndex;
    /**
     * Neither constructor takes it, so it reads 0 until setUid is called with the record's id.
     */
    private long uid;

    public UpgradeDetail() {
    }

    /**
     * An item as entered; the record link is set when the record is saved.
     */
    public UpgradeDetail(String item, String qty, int option, String amount, String note) {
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

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
