/*
 * Keeps app settings in one shared SharedPreferencesHelper behind a lazily created singleton, with
 * a typed setter and getter for each setting that share a private key string. Getters pass a
 * fallback that applies when the key was never written: empty string for most text, false for the
 * login, format, score, teach and guest flags, true for every notification and push switch, 0L for
 * the stored time, and fixed numbers for the integer indexes. Equipment lists are the one
 * structured value: they are written as Gson JSON under a key the caller supplies and read back
 * through a TypeToken. Every caller reaches the same instance and helper, so a value written
 * anywhere is seen by every later getter.
 */
package com.fentero.mybike.utils;

import android.util.Log;

import com.fentero.mybike.core.SharedPreferencesHelper;
import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.models.tables.Equipment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {
    /**
     * The single instance. The constructor and getInstance both assign it.
     */
    private static SharedPreferencesUtil util;
    /**
     * Taken once at construction, so every getter and setter below goes through this one helper.
     */
    private SharedPreferencesHelper helper;
    /**
     * May run before the application object exists (a receiver's field); the helper's file is
     * opened by BaseApplication.onCreate.
     */
    private SharedPreferencesUtil() {
        util = this;
        helper = SharedPreferencesHelper.getInstance();
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards. The
     * constructor is private, so this is the only way to get one.
     */
    public static SharedPreferencesUtil getInstance() {
        if (util == null) {
            util = new SharedPreferencesUtil();
        }
        return util;
    }

    /**
     * Key strings are the real identity of each stored value. Renaming one leaves anything saved
     * under the old string unreadable through this class.
     */
    private String SP_KEY_UUID = "uuid";
    public void setUUID(String uuid){
        helper.put(SP_KEY_UUID, uuid);
    }
    public String getUUID(){
        return helper.getString(SP_KEY_UUID, "");
    }

    private String SP_KEY_LOGIN = "login";
    public void setLogin(Boolean login){
        helper.put(SP_KEY_LOGIN, login);
    }
    /**
     * An unset key reads as false, so a fresh install starts out logged out.
     */
    public Boolean isLogin(){
        return helper.getBoolean(SP_KEY_LOGIN, false);
    }

    private String SP_KEY_FORMAT = "format";
    public void setFormat(Boolean format){
        helper.put(SP_KEY_FORMAT, format);
    }
    public Boolean isFormat(){
        return helper.getBoolean(SP_KEY_FORMAT, false);
    }

    /**
     * The token is read back by UploadUtil, which puts it into every image upload request.
     */
    private String SP_KEY_TOKEN = "token";
    public void setToken(String token){
        helper.put(SP_KEY_TOKEN, token);
    }
    public String getToken(){
        return helper.getString(SP_KEY_TOKEN, "");
    }

    /**
     * The account is also used by UploadUtil, both in the request data and as the user image file
     * name.
     */
    private String SP_KEY_ACCOUNT = "account";
    public void setAccount(String account){
        helper.put(SP_KEY_ACCOUNT, account);
    }
    public String getAccount(){
        return helper.getString(SP_KEY_ACCOUNT, "");
    }

    private String SP_KEY_VCODE = "v-code";
    public void setVCode(String vCode){
        helper.put(SP_KEY_VCODE, vCode);
    }
    public String getVCode(){
        return helper.getString(SP_KEY_VCODE, "");
    }

    private String SP_KEY_VTIME = "v-time";
    public void setVTime(String vTime){
        helper.put(SP_KEY_VTIME, vTime);
    }
    public String getVTime(){
        return helper.getString(SP_KEY_VTIME, "");
    }

    private String SP_KEY_OIL = "default_oil_index";
    public void setOilIndex(int index){
        helper.put(SP_KEY_OIL, index);
    }
    /**
     * The int is boxed to Integer on return and reads as 0 when the key was never set.
     */
    public Integer getOilIndex(){
        return helper.getInt(SP_KEY_OIL, 0);
    }

    /**
     * Like every other *_notify_switch key below, an unset switch reads as true. Reminders count
     * as enabled until the user turns one off.
     */
    private String SP_KEY_MAINTENANCE_NOTIFY_SWITCH = "maintenance_notify_switch";
    public void setMaintenanceSwitch(boolean flag){
        helper.put(SP_KEY_MAINTENANCE_NOTIFY_SWITCH, flag);
    }
    public Boolean isOpenMaintenanceSwitch(){
        return helper.getBoolean(SP_KEY_MAINTENANCE_NOTIFY_SWITCH, true);
    }

    private String SP_KEY_INSURANCE_NOTIFY_SWITCH = "insurance_notify_switch";
    public void setInsuranceSwitch(boolean flag){
        helper.put(SP_KEY_INSURANCE_NOTIFY_SWITCH, flag);
    }
    public Boolean isOpenInsuranceSwitch(){
        return helper.getBoolean(SP_KEY_INSURANCE_NOTIFY_SWITCH, true);
    }

    private String SP_KEY_INSPECTION_NOTIFY_SWITCH = "inspection_notify_switch";
    public void setInspectionSwitch(boolean flag){
        helper.put(SP_KEY_INSPECTION_NOTIFY_SWITCH, flag);
    }
    public Boolean isOpenInspectionSwitch(){
        return helper.getBoolean(SP_KEY_INSPECTION_NOTIFY_SWITCH, true);
    }

    private String SP_KEY_OIL_CHANGE_NOTIFY_SWITCH = "oilChange_notify_switch";
    public void setOilChangeSwitch(boolean flag){
        helper.put(SP_KEY_OIL_CHANGE_NOTIFY_SWITCH, flag);
    }
    public Boolean isOpenOilChangeSwitch(){
        return helper.getBoolean(SP_KEY_OIL_CHANGE_NOTIFY_SWITCH, true);
    }

    private String SP_KEY_TIRE_NOTIFY_SWITCH = "tire_notify_switch";
    public void setTireSwitch(boolean flag){
        helper.put(SP_KEY_TIRE_NOTIFY_SWITCH, flag);
    }
    public Boolean isOpenTireSwitch(){
        return helper.getBoolean(SP_KEY_TIRE_NOTIFY_SWITCH, true);
    }

    private String SP_KEY_MISS_RECORD_SWITCH = "miss_record_switch";
    public void setMissRecordSwitch(boolean flag){
        helper.put(SP_KEY_MISS_RECORD_SWITCH, flag);
    }
    public Boolean isOpenMissRecordSwitch(){
        return helper.getBoolean(SP_KEY_MISS_RECORD_SWITCH, true);
    }

    private String SP_KEY_ALL_INSURANCE_SWITCH = "all_insurance_switch";
    public void setAllInsuranceSwitch(boolean flag){
        helper.put(SP_KEY_ALL_INSURANCE_SWITCH, flag);
    }
    public Boolean isOpenAllInsuranceSwitch(){
        return helper.getBoolean(SP_KEY_ALL_INSURANCE_SWITCH, true);
    }

    /**
     * The getters for this key and the next are placed after both setters, and both getters also
     * default to true.
     */
    private String SP_KEY_MILEAGE_UPDATE_DAILY_SWITCH = "mileage_update_daily_switch";
    public void setMileageUpdateDailySwitch(boolean flag) {
        helper.put(SP_KEY_MILEAGE_UPDATE_DAILY_SWITCH, flag);
    }

    private String SP_KEY_NOTIFICATION_SOUND_SWITCH = "notification_sound_switch";
    public void setNotificationSoundSwitch(boolean flag) {
        helper.put(SP_KEY_NOTIFICATION_SOUND_SWITCH, flag);
    }

    public Boolean isOpenMileageUpdateDailySwitch() {
        return helper.getBoolean(SP_KEY_MILEAGE_UPDATE_DAILY_SWITCH, true);
    }

    public Boolean isOpenNotificationSoundSwitch() {
        return helper.getBoolean(SP_KEY_NOTIFICATION_SOUND_SWITCH, true);
    }

    private String SP_KEY_IS_SHOW_SCORE = "is_show_score";
    public void setIsShowScore(boolean flag) {
        helper.put(SP_KEY_IS_SHOW_SCORE, flag);
    }
    public Boolean isShowScore() {
        return helper.getBoolean(SP_KEY_IS_SHOW_SCORE, false);
    }

    private String SP_KEY_SHOW_MILEAGE_MODIFY_DAILY_TIME = "is_show_mileage_modify_daily_time";
    public void setShowMileageModifyDailyTime(long time) {
        helper.put(SP_KEY_SHOW_MILEAGE_MODIFY_DAILY_TIME, time);
    }
    /**
     * Returns 0L until a time has been written once.
     */
    public Long getShowMileageModifyDailyTime() {
        return helper.getLong(SP_KEY_SHOW_MILEAGE_MODIFY_DAILY_TIME, 0L);
    }

    private String SP_KEY_SHOW_TEACH_DAILY = "is_show_teach_daily";
    public void setIsShowTeach(boolean flag) {
        helper.put(SP_KEY_SHOW_TEACH_DAILY, flag);
    }

    public Boolean isShowTeach() {
        return helper.getBoolean(SP_KEY_SHOW_TEACH_DAILY, false);
    }

    /**
     * clearList removes exactly these two keys. A list saved under any other KEY stays in place.
     */
    private String SP_KEY_FIX_EQUIPMENT_LIST = "fix_equipment_list";
    private String SP_KEY_UPGRADE_EQUIPMENT_LIST = "upgrade_equipment_list";
    /**
     * A null list is rejected with IllegalArgumentException. An empty list is stored as an empty
     * string rather than "[]", and a list of two items is stored as a two-element JSON array.
     */
    public void setEquipmentList(String KEY, ArrayList<Equipment> equipmentList) {
        if (null == equipmentList) {
            throw new IllegalArgumentException("List cannot be null");
        }
        String json = (equipmentList.size() != 0) ? new Gson().toJson(equipmentList):"";
        helper.put(KEY, json);
    }
    /**
     * Only an absent key (the null fallback) yields a fresh empty ArrayList. Any stored text,
     * including the empty string written for an empty list, goes to Gson as-is.
     */
    public ArrayList<Equipment> getEquipmentList(String KEY) {
        String json = helper.getString(KEY, null);
        if (null == json) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Equipment objects rather than maps. Gson creates an ArrayList for a List type, which
        // matches the declared return type.
        return new Gson().fromJson(json, new TypeToken<List<Equipment>>(){}.getType());
    }
    public void clearList() {
        helper.removeOneKey(SP_KEY_FIX_EQUIPMENT_LIST);
        helper.removeOneKey(SP_KEY_UPGRADE_EQUIPMENT_LIST);
    }

    private String SP_KEY_GUEST_MODE = "is_guest_mode";
    /**
     * An unset key reads as false, so the app is not in guest mode until this is set.
     */
    public Boolean isGuestMode() {
        return helper.getBoolean(SP_KEY_GUEST_MODE, false);
    }

    public void setGuestMode(boolean flag) {
        helper.put(SP_KEY_GUEST_MODE, flag);
    }

    /**
     * From here on, each interval index has its own default (1000, 10000, 20000, 8000, 6000,
     * 4000), and the paired *_notice_index getter falls back to 200.
     */
    private String SP_KEY_CHANGE_OIL = "default_change_oil_index";
    public void setChangeOilIndex(int index){
        helper.put(SP_KEY_CHANGE_OIL, index);
    }
    public Integer getChangeOilIndex(){
        return helper.getInt(SP_KEY_CHANGE_OIL, 1000);
    }

    private String SP_KEY_CHANGE_OIL_NOTICE = "default_change_oil_notice_index";
    public void setChangeOilNoticeIndex(int index){
        helper.put(SP_KEY_CHANGE_OIL_NOTICE, index);
    }
    /**
     * Shares the 200 fallback used by every other notice index.
     */
    public Integer getChangeOilNoticeIndex(){
        return helper.getInt(SP_KEY_CHANGE_OIL_NOTICE, 200);
    }


    private String SP_KEY_INJECTION_CLEAN = "default_injection_clean_index";
    public void setInjectionCleanIndex(int index){
        helper.put(SP_KEY_INJECTION_CLEAN, index);
    }

    /**
     * Unset reads as 10000, ten times the change-oil default.
     */
    public Integer getInjectionCleanIndex(){
        return helper.getInt(SP_KEY_INJECTION_CLEAN, 10000);
    }

    private String SP_KEY_INJECTION_CLEAN_NOTICE = "default_injection_clean_notice_index";
    public void setInjectionCleanNoticeIndex(int index){
        helper.put(SP_KEY_INJECTION_CLEAN_NOTICE, index);
    }

    public Integer getInjectionCleanNoticeIndex(){
        return helper.getInt(SP_KEY_INJECTION_CLEAN_NOTICE, 200);
    }



    private String SP_KEY_TRANSMISSION = "default_transmission_index";
    public void setTransmissionIndex(int index){
        helper.put(SP_KEY_TRANSMISSION, index);
    }


    /**
     * Unset reads as 20000, the largest of the interval defaults.
     */
    public Integer getTransmissionIndex(){
        return helper.getInt(SP_KEY_TRANSMISSION, 20000);
    }

    private String SP_KEY_TRANSMISSION_NOTICE = "default_transmission_notice_index";
    public void setTransmissionNoticeIndex(int index){
        helper.put(SP_KEY_TRANSMISSION_NOTICE, index);
    }

    public Integer getTransmissionNoticeIndex(){
        return helper.getInt(SP_KEY_TRANSMISSION_NOTICE, 200);
    }




    /**
     * The three back-tire variants (normal, semi-slick, slick) each store their own interval and
     * notice pair, with interval defaults of 8000, 6000 and 4000.
     */
    private String SP_KEY_BACK_TIRE_NORMAL = "default_back_tire_normal_index";
    public void setBackTireNormalIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_NORMAL, index);
    }


    public Integer getBackTireNormalIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_NORMAL, 8000);
    }


    private String SP_KEY_BACK_TIRE_NORMAL_NOTICE = "default_back_tire_normal_notice_index";
    public void setBackTireNormalNoticeIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_NORMAL_NOTICE, index);
    }

    public Integer getBackTireNormalNoticeIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_NORMAL_NOTICE, 200);
    }


    private String SP_KEY_BACK_TIRE_SEMI_SLICK = "default_back_tire_semi_slick_index";
    public void setBackTireSemiSlickIndex(int index){
        Log.e("LOG", "setBackTireSemiSlickIndex" + index);
        helper.put(SP_KEY_BACK_TIRE_SEMI_SLICK, index);
    }

    /**
     * Unset reads as 6000, between the normal and slick tire defaults.
     */
    public Integer getBackTireSemiSlickIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_SEMI_SLICK, 6000);
    }


    private String SP_KEY_BACK_TIRE_SEMI_SLICK_NOTICE = "default_back_tire_semi_slick_notice_index";
    public void setBackTireSemiSlickNoticeIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_SEMI_SLICK_NOTICE, index);
    }

    public Integer getBackTireSemiSlickNoticeIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_SEMI_SLICK_NOTICE, 200);
    }



    private String SP_KEY_BACK_TIRE_SLICK = "default_back_tire_slick_index";
    public void setBackTireSlickIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_SLICK, index);
    }

    /**
     * Unset reads as 4000, the smallest of the interval defaults.
     */
    public Integer getBackTireSlickIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_SLICK, 4000);
    }


    private String SP_KEY_BACK_TIRE_SLICK_NOTICE = "default_back_tire_slick_notice_index";
    public void setBackTireSlickNoticeIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_SLICK_NOTICE, index);
    }

    public Integer getBackTireSlickNoticeIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_SLICK_NOTICE, 200);
    }

    /**
     * Both tire type indexes read as 0 until set.
     */
    private String SP_KEY_BACK_TIRE_TYPE = "default_back_tire_type_index";
    public void setBackTireTypeIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_TYPE, index);
    }

    public Integer getBackTireTypeIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_TYPE, 0);
    }

    private String SP_KEY_BACK_TIRE_FIX_TYPE = "default_back_tire_fix_type_index";
    public void setBackTireFixTypeIndex(int index){
        helper.put(SP_KEY_BACK_TIRE_FIX_TYPE, index);
    }

    public Integer getBackTireFixTypeIndex(){
        return helper.getInt(SP_KEY_BACK_TIRE_FIX_TYPE, 0);
    }

    /**
     * Holds raw JSON text that callers build and parse themselves. The fallback is an empty
     * string, so a parse must handle that case.
     */
    private String SP_KEY_NOTICE_MILE = "default_notice_mile_index";
    public void setNoticeMileIndexJson(String jsonStr){
        helper.put(SP_KEY_NOTICE_MILE, jsonStr);
    }

    public String getNoticeMileIndexJson(){
        return helper.getString(SP_KEY_NOTICE_MILE, "");
    }

    /**
     * Each *_push flag reads as true until set, matching the notify switches.
     */
    private String SP_KEY_CHANGE_OIL_PUSH = "default_change_oil_push_index";
    public void setChangeOilPush(boolean flag){
        helper.put(SP_KEY_CHANGE_OIL_PUSH, flag);
    }

    public Boolean getChangeOilPush(){
        return helper.getBoolean(SP_KEY_CHANGE_OIL_PUSH, true);
    }

    private String SP_KEY_INJECTION_CLEAN_PUSH = "default_injection_clean_push_index";
    public void setInjectionCleanPush(boolean flag){
        helper.put(SP_KEY_INJECTION_CLEAN_PUSH, flag);
    }

    public Boolean getInjectionCleanPush(){
        return helper.getBoolean(SP_KEY_INJECTION_CLEAN_PUSH, true);
    }

    private String SP_KEY_TRANSMISSION_PUSH = "default_transmission_push_index";
    public void setTransmissionPush(boolean flag){
        helper.put(SP_KEY_TRANSMISSION_PUSH, flag);
    }

    public Boolean getTransmissionPush(){
        return helper.getBoolean(SP_KEY_TRANSMISSION_PUSH, true);
    }

    private String SP_KEY_BACK_TIRE_PUSH = "default_back_tire_push_index";
    public void setBackTirePush(boolean flag){
        helper.put(SP_KEY_BACK_TIRE_PUSH, flag);
    }

    public Boolean getBackTirePush(){
        return helper.getBoolean(SP_KEY_BACK_TIRE_PUSH, true);
    }

    /**
     * Stored as an opaque string. Its format is up to the code that writes it.
     */
    private String SP_KEY_CUSTOM_NOTICE = "default_custom_notice_index";
    public void setCustomNotice(String noticeString){
        helper.put(SP_KEY_CUSTOM_NOTICE, noticeString);
    }
    public String getCustomNotice(){
        return helper.getString(SP_KEY_CUSTOM_NOTICE, "");
    }

    /**
     * Stored as an opaque string, and reads as empty until set.
     */
    private String SP_KEY_NOTICE_DATE = "default_notice_date_index";
    public void setNoticeDate(String noticeDateString){
        helper.put(SP_KEY_NOTICE_DATE, noticeDateString);
    }
    public String getNoticeDate(){
        return helper.getString(SP_KEY_NOTICE_DATE, "");
    }

    /**
     * The two insurance dates live under separate keys and do not affect each other.
     */
    private String SP_KEY_INSURANCE_DATE = "insurance_date";
    private String SP_KEY_INSURANCE_ALL_DATE = "insurance_all_date";

    public void setInsuranceAllDate(String noticeDateString){
        helper.put(SP_KEY_INSURANCE_ALL_DATE, noticeDateString);
    }
    public String getInsuranceAllDate(){
        return helper.getString(SP_KEY_INSURANCE_ALL_DATE, "");
    }

    public void setInsuranceDate(String noticeDateString){
        helper.put(SP_KEY_INSURANCE_DATE, noticeDateString);
    }
    public String getInsuranceDate(){
        return helper.getString(SP_KEY_INSURANCE_DATE, "");
    }
}
