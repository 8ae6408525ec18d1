/*
 * Serializable holder for one custom reminder's settings and push state, with plain getters and
 * setters. Only the two string mileage getters add logic, returning a fallback when their string
 * field was never set.
 */
package com.fentero.mybike.models;

import java.io.Serializable;

public class CustomNoticeData implements Serializable {
    private long vid;
    private int id;
    private String title;
    private String nickName;
    private int type;
    private int change_mileage;
    private String change_mileageS;
    private String change_max_mileage;
    private int notice_mileage;
    private int mileage_start_from;
    private int cycle;
    private int set_time;
    /**
     * start_date is a long, while cycle and set_time are ints; this class applies no range checks
     * to any of them.
     */
    private long start_date;
    private boolean shouldPush;
    private String lastPushDate;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    /**
     * Falls back to the int change_mileage as text when no string form was set, so a fresh object
     * yields "0".
     */
    public String getChange_mileageS() {
        if (change_mileageS == null){
            return String.valueOf(change_mileage);
        }else {
            return change_mileageS;
        }
    }

    public void setChange_mileageS(String change_mileageS) {
        this.change_mileageS = change_mileageS;
    }

    /**
     * Returns "0" in place of null, so the result is never null.
     */
    public String getChangeMaxMileage() {
        if (change_max_mileage == null){
            return "0";
        }else {
            return change_max_mileage;
        }
    }

    public void setChangeMaxMileage(String change_max_mileage) {
        this.change_max_mileage = change_max_mileage;
    }

    public int getNotice_mileage() {
        return notice_mileage;
    }

    public void setMileage_start_from(int mileage_start_from){
        this.mileage_start_from = mileage_start_from;
    }

    public int getMileage_start_from() {
        return mileage_start_from;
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

    /**
     * Primitive field, so false until set.
     */
    public boolean getShouldPush() {
        return shouldPush;
    }

    public void setShouldPush(boolean shouldPush) {
        this.shouldPush = shouldPush;
    }

    /**
     * Kept as a String and null until setLastPushDate is called.
     */
    public String getLastPushDate() {
        return lastPushDate;
    }

    public void setLastPushDate(String lastPushDate) {
        this.lastPushDate = lastPushDate;
    }
}
