/*
 * Holds one vehicle's maintenance reminder settings as plain snake_case get/set pairs with no
 * logic. Each of four items has a value field and a matching *_notice field, and there is one
 * reminder type field. The field names follow the JSON keys in the sample, so a mapper that binds
 * by name fills them directly, and renaming any field breaks that match.
 */
package com.fentero.mybike.models.api.response;

public class NoticeResponse {

    /**
     * 更新提醒資料表
     * {"cid":999999999,"vid":37,"notice_id":14,"change_oil":0,"change_oil_notice":0,"coolers_clean":0,"coolers_clean_notice":0,"transmission":0,"transmission_notice":0
     * ,"rear_tire":0,"rear_tire_notice":0,"rear_tire_type":0}
     * <p>
     * cid	    正整數	車主ID	車主ID
     * vid	  正整數	車子ID	車子ID
     * notice_id	正整數	提醒事項ID	流水號
     * change_oil	float	機油更換	0為不提醒
     * change_oil_notice	正整數	機油提醒	提醒公里數或時間期限
     * coolers_clean	float	水箱清洗	0為不提醒
     * coolers_clean_notice	正整數	水箱清洗提醒	提醒公里數或時間期限
     * transmission	float	傳動油更換	0為不提醒
     * transmission_notice	正整數	傳動油提醒	提醒公里數或時間期限
     * rear_tire	float	後煞車來令片更換	0為不提醒
     * rear_tire_notice	正整數	後煞車來令片更換提醒	提醒公里數或時間期限
     * rear_tire_type	正整數	提醒類型	0=時間，1=公里
     */

    private long vid;
    /**
     * notice_id is an int while vid above is a long. Only vid can hold an identifier beyond the
     * int maximum of 2147483647.
     */
    private int notice_id;
    /**
     * Each item keeps its value and its *_notice companion as two separate ints. The sample shows
     * 0 for both. Nothing here links the two or checks their range, so callers decide how to read
     * them together.
     */
    private int change_oil;
    private int change_oil_notice;
    private int coolers_clean;
    private int coolers_clean_notice;
    private int transmission;
    private int transmission_notice;
    private int rear_tire;
    private int rear_tire_notice;
    /**
     * rear_tire_type is the only type field and sits after the rear_tire pair. The other three
     * items have no type of their own in this class.
     */
    private int rear_tire_type;

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }

    public int getChange_oil() {
        return change_oil;
    }

    public void setChange_oil(int change_oil) {
        this.change_oil = change_oil;
    }

    public int getChange_oil_notice() {
        return change_oil_notice;
    }

    public void setChange_oil_notice(int change_oil_notice) {
        this.change_oil_notice = change_oil_notice;
    }

    public int getCoolers_clean() {
        return coolers_clean;
    }

    public void setCoolers_clean(int coolers_clean) {
        this.coolers_clean = coolers_clean;
    }

    public int getCoolers_clean_notice() {
        return coolers_clean_notice;
    }

    public void setCoolers_clean_notice(int coolers_clean_notice) {
        this.coolers_clean_notice = coolers_clean_notice;
    }

    public int getTransmission() {
        return transmission;
    }

    public void setTransmission(int transmission) {
        this.transmission = transmission;
    }

    public int getTransmission_notice() {
        return transmission_notice;
    }

    public void setTransmission_notice(int transmission_notice) {
        this.transmission_notice = transmission_notice;
    }

    public int getRear_tire() {
        return rear_tire;
    }

    public void setRear_tire(int rear_tire) {
        this.rear_tire = rear_tire;
    }

    public int getRear_tire_notice() {
        return rear_tire_notice;
    }

    public void setRear_tire_notice(int rear_tire_notice) {
        this.rear_tire_notice = rear_tire_notice;
    }

    public int getRear_tire_type() {
        return rear_tire_type;
    }

    public void setRear_tire_type(int rear_tire_type) {
        this.rear_tire_type = rear_tire_type;
    }

}
