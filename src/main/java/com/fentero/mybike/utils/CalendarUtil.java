/*
 * Lazily created singleton of date helpers built on java.util.Calendar and five shared
 * SimpleDateFormat patterns fixed to Locale.US. Helpers return fresh or cloned Calendars for the
 * start of today, a month's first or last instant, or a month offset. Others format Dates and
 * parse strings back. A group converts speech-recognition date strings, including ROC years offset
 * by 1911, to "yyyy/MM/dd". Parse failures are printed, not thrown: the stringToCalendar variants
 * then give the current time, and stringToDate gives null.
 */
package com.fentero.mybike.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings({"unused", "SpellCheckingInspection", "WeakerAccess"})
public class CalendarUtil {
    private static CalendarUtil calendarUtil;
    // Locale.US keeps digits and month names the same whatever the device locale; df_tab gives,
    // for example, "Apr 2018".
    private static SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static SimpleDateFormat df2 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    private static SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static SimpleDateFormat tdf = new SimpleDateFormat("HH:mm", Locale.US);
    private static SimpleDateFormat df_tab = new SimpleDateFormat("MMM yyyy", Locale.US);

    public static CalendarUtil getInstance(){
        if(calendarUtil == null){
            calendarUtil = new CalendarUtil();
        }
        return calendarUtil;
    }

    private CalendarUtil(){

    }


    /**
     * 將date 轉成calendar
     *
     * @param date 欲轉換之Date
     * @return Calendar
     */
    public Calendar dateToCalendar(Date date){
        Calendar dateCale = Calendar.getInstance();
        // A null date leaves the calendar at the current time, which is how the parse failures
        // below turn into now.
        if (date != null) {
            dateCale.setTime(date);
        }
        return dateCale;
    }

    /**
     * 取得現在完整時間Calendar物件
     */
    public Calendar getNewTimeCalendar(){
        return Calendar.getInstance();
    }

    /**
     * 產生一個 給定時間的Calendar (只給時間) 的物件
     *
     * @param hour   設定的時
     * @param minute 設定的分
     * @return Calendar
     */
    public Calendar getNewTimeCalendar(int hour, int minute){
        // Only hour and minute are replaced, on today's date; seconds and milliseconds keep their
        // current values.
        Calendar calendar = getNewTimeCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }
    /**
     * 取得現在Date(不含時間)物件
     */
    public Calendar getWithOutTimeCalendar(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // Calendar is lenient, so a day past the month's end rolls forward; for example, day 31 in
    // April gives May 1.
    public Calendar getWithOutTimeCalendar(int day) {
        Calendar calendar = getWithOutTimeCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    // month is zero-based; for example, (2018, 3, 8) gives 2018-04-08 00:00.
    public Calendar getWithOutTimeCalendar(int year, int month, int day){

        Calendar calendar = getWithOutTimeCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    /**
     * 移動Date(不含時間)物件
     *
     * @param calendar 原始時間物件
     * @param offset   移動量
     * @return Calendar
     */
    public Calendar addCalendarMonth(Calendar calendar, int offset) {
        // Cloning leaves the caller's calendar unchanged; add clamps the day, so Jan 31 plus one
        // month gives the last day of February.
        Calendar newCalendar = (Calendar) calendar.clone();
        newCalendar.add(Calendar.MONTH, offset);
        return newCalendar;
    }

    /**
     * 取得該月份的第一天
     *
     * @param dateCalendar 計算月份基準
     * @return Calendar
     */
    public Calendar getFirstDayOfMonth(Calendar dateCalendar){
        Calendar firstDayOfMonth = (Calendar) dateCalendar.clone();
        firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstDayOfMonth.set(Calendar.HOUR_OF_DAY, 0);
        firstDayOfMonth.set(Calendar.MINUTE, 0);
        firstDayOfMonth.set(Calendar.SECOND, 0);
        firstDayOfMonth.set(Calendar.MILLISECOND, 0);
        return firstDayOfMonth;
    }

    /**
     * 取得該月份的最後一天
     *
     * @param dateCalendar 計算月份基準
     * @return Calendar
     */
    public Calendar getLastDayOfMonth(Calendar dateCalendar) {
        Calendar lastDayOfMonth = (Calendar) dateCalendar.clone();
        // getActualMaximum follows the month's real length, for example 29 for February 2020, so
        // the first-day and last-day results together bound the whole month inclusively.
        int last = lastDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        lastDayOfMonth.set(Calendar.DAY_OF_MONTH, last);
        lastDayOfMonth.set(Calendar.HOUR_OF_DAY, 23);
        lastDayOfMonth.set(Calendar.MINUTE, 59);
        lastDayOfMonth.set(Calendar.SECOND, 59);
        lastDayOfMonth.set(Calendar.MILLISECOND, 999);
        return lastDayOfMonth;
    }

    /**
     * Calendar取得年份的String
     *
     * @param calendar 基準
     * @return String
     */
    public String getYear(Calendar calendar){
        return String.valueOf(calendar.get(Calendar.YEAR));
    }


    /**
     * Calendar取得月份的String
     * month從 0 ~ 11 ,所以要做+1
     *
     * @param calendar 基準
     * @return String
     */
    public String getMonth(Calendar calendar){
        // Zero-padded; for example, MONTH 3 gives "04".
        return String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1);
    }



    /**
     * Date Format轉成字串
     */
    public String getDateFormat(Date date) {
        return df1.format(date);
    }

    public String getDateFormat2(Date date) {
        return df2.format(date);
    }

    /**
     * Date Format轉成字串
     */
    public String getDateWithTimeFormat(Date date){
        return df3.format(date);
    }

    public String getTimeFormat(Date time) {
        return tdf.format(time);
    }

    public String getTabFormat(Date date) {
        return df_tab.format(date);
    }

    /**
     * 將time(String)字串轉成Calendar物件
     *
     * @param time    給定的Time
     * @return Calendar
     */
    public Calendar stringToCalendar(String time) {
        Date date = null;
        try {
            // On ParseException the stack trace is printed and the current time is returned
            // instead of an error.
            date = df1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToCalendar(date);
    }

    public Calendar stringToCalendar2(String time){
        Date date = null;
        try {
            date = df2.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToCalendar(date);
    }

    public Calendar stringToCalendar3(String time){
        Date date = null;
        try {
            date = df3.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToCalendar(date);
    }


    /**
     * 將民國年轉成西元年,再轉字串
     *
     * @param date 語音辨識回來的儲值日期 ex: 1080130
     * @return 西元年  String
     */
    public String voiceDateTransform(String date){
        StringBuffer stringBuffer = new StringBuffer(date);
        // Expects the first three characters to be the ROC year; for example, "1080130" gives 108
        // + 1911 = 2019, is parsed as "20190130" and is returned as "2019/01/30".
        String tempDayStr = stringBuffer.substring(0, 3);
        String newDayStr = ArithUtil.add(tempDayStr, "1911").toString();
        SimpleDateFormat smd = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date newDate = null;
        try {
            newDate = smd.parse(stringBuffer.replace(0, 3, newDayStr).toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df2.format(newDate);
    }

    /**
     * 語音辨識回來的 有效期限 如果是單號要顯示下個月
     *
     * @param dateStr 語音辨識回來的結果
     * @return String
     */
    public String voiceTermTransform(String dateStr){
        StringBuilder stringBuilder = new StringBuilder(dateStr);
        // Characters 3 and 4 are the month; an odd month moves up by one and only the first five
        // characters are returned, so "1080715" gives "10808" and "1081215" gives "10812".
        int month = Integer.valueOf(stringBuilder.substring(3, 5));
        if (month % 2 == 1) {
            //月份加1
            stringBuilder.replace(3, 5, String.format(Locale.US, "%02d", month + 1));
        }
        return stringBuilder.substring(0, 5);
    }



    /**
     * @param dateStr ex: 20180130
     */
    public String voiceDateTransform2(String dateStr) {
        // Same output pattern as voiceDateTransform, but the input already has a four-digit year.
        SimpleDateFormat smd = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date newDate = null;

        try {
            newDate = smd.parse(dateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df2.format(newDate);
    }

    /**
     * 取得開始日期到結束日期 差異的天數  (2018/4/8 - 2018/4/20 start = 8,end = 20 回傳值為12)
     * 需要給定的日期,因為沒有到月份進位,所以如下假設所有資料都會在2018年4月 這個月份內。
     * 且 如果開始日大於結束日,表示目標為下月
     *
     * @param start 開始日
     * @param end   結束日
     * @return 差異天數 int
     */
    public int getDifferentDay(int start, int end) {
        // Both days are pinned to April 2018 (MONTH 3, 30 days); for example, start 25 and end 5
        // move the end to 2018-05-05 and return 10.
        Calendar startCalendar = getWithOutTimeCalendar(2018, 3, start);
        Calendar endCalendar = getWithOutTimeCalendar(2018, 3, end);
        //如果開始大於結束，表示結束的日期是下個月份
        if (end < start) {
            endCalendar.add(Calendar.MONTH, 1);
        }
        // Whole days come from truncating division of the millisecond gap.
        long difference = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24);
        return (int) difference;
    }


    /**
     * 取得開始日期到結束日期 差異的天數
     *
     * @param start 開始日期
     * @param end   結束日期
     * @return int
     */
    public int getDifferentDay(Date start, Date end) {
        // Subtracts end from start, so the result is positive when start is later; the division
        // truncates toward zero, so a 36-hour gap gives 1.
        long difference = (start.getTime() - end.getTime()) / (1000 * 60 * 60 * 24);
        return (int) difference;
    }

    /**
     * 檢查現在時間是否在輸入的Calendar後面
     *
     * @param targetCalendar 目標時間
     * @return Boolean
     */
    public boolean checkIsAfterDay(Calendar targetCalendar){
        Calendar calendar = CalendarUtil.getInstance().getNewTimeCalendar();
        // True only when now is strictly after the target instant, time of day included.
        return calendar.after(targetCalendar);
    }

    public Date stringToDate(String startSearchTimeTxt) {
        Date date = null;
        try {
            // Unlike stringToCalendar, a parse failure here returns null.
            date = df1.parse(startSearchTimeTxt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
