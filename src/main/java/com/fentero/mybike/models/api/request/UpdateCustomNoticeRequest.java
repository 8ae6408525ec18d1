/*
 * Request holder for updating one custom notice. A token and vehicle id vid select the owner, an
 * int id selects the entry, and the remaining fields carry its title, type, mileage settings,
 * cycle, set_time and start date. Setters store values as given with no checks.
 */
package com.fentero.mybike.models.api.request;

public class UpdateCustomNoticeRequest {

    private String token;

    private long vid;

    /**
     * The entry id is an int while vid is a long, so a vid value cannot be passed here without
     * narrowing.
     */
    private int id;

    private String title;

    /**
     * type is a bare int with no named constants here; any value is accepted.
     */
    private int type;

    private int change_mileage;

    private int mileage_start_from;

    private int notice_mileage;

    private int cycle;

    private int set_time;

    /**
     * start_date is a long whereas set_time above is an int, so the two hold different value
     * ranges.
     */
    private long start_date;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChange_mileage() {
        return change_mileage;
    }

    public void setMileage_start_from(int mileage_start_from) {
        this.mileage_start_from = mileage_start_from;
    }

    public int getMileage_start_from() {
        return mileage_start_from;
    }

    public void setChange_mileage(int change_mileage) {
        this.change_mileage = change_mileage;
    }

    public int getNotice_mileage() {
        return notice_mileage;
    }

    public void setNotice_mileage(int notice_mileage) {
        this.notice_mileage = notice_mileage;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getSet_time() {
        return set_time;
    }

    public void setSet_time(int set_time) {
        this.set_time = set_time;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

}
