/*
 * Holds one user-defined maintenance reminder as plain get/set pairs with no logic, so each value
 * is stored and returned unchanged. The snake_case field names match the keys in the sample below,
 * so a mapper that binds JSON by field name fills them directly, and renaming a field would break
 * that match.
 */
package com.fentero.mybike.models.api.response;

public class CustomNoticeResponse {

    /**
     * id : 13
     * title : SWORN
     * type : 1
     * change_mileage : 666
     * notice_mileage : 99
     * cycle : 30
     * set_time : 1496030400000
     * mileage_start_from:1565
     */

    private int id;
    private String title;
    private int type;
    private int change_mileage;//間隔更換km數
    private int notice_mileage;//自定義提醒更換里程
    private int cycle;//間隔更換天數
    private int set_time;//自定義提醒時間
    /**
     * The setter for this value names its parameter mileage. Its getter and setter are declared in
     * the reverse order from the other pairs, but both are still plain assignment and return.
     */
    private int mileage_start_from;
    /**
     * start_date is the only long here; the other numbers are ints. It is not among the keys in
     * the sample above.
     */
    private long start_date;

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

    public void setChange_mileage(int change_mileage) {
        this.change_mileage = change_mileage;
    }

    public void setMileage_start_from(int mileage) {
        this.mileage_start_from = mileage;
    }

    public int getMileage_start_from() {
        return mileage_start_from;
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
