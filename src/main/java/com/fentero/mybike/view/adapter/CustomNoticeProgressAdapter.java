/*
 * Binds each custom maintenance reminder to a dashboard row with a progress bar, a
 * remaining-amount label and the next due point. Type 1 reminders count distance: the remaining
 * kilometres come from MainActivity.currentMiles, the start mileage and the change interval, and
 * the due mileage is rolled forward when the reading leaves its window. Type 2 reminders count
 * days from a start timestamp through getDate and getProgressValue, and getEndDate gives the next
 * due date. setProgressBar sets each bar and animates it from zero.
 */
package com.fentero.mybike.view.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.models.CustomNoticeData;
import com.fentero.mybike.service.MessageIntentService;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomNoticeProgressAdapter extends BaseQuickAdapter<CustomNoticeData, BaseViewHolder> {

    protected SharedPreferencesUtil sp;
    private Context context;
    String format = "%.1f Km";
    String format_day = "還剩%d天";
    String format_km = "還剩%.1f公里";
    /**
     * value_f, value and cycle are fields shared by every row, so each bind overwrites them; a
     * type 2 item whose cycle code matches no case keeps the cycle left by the previous row, or 7
     * on the first bind.
     */
    float value_f = 0;
    int pos = 0;
    int value = 0;
    int cycle = 7;

    public CustomNoticeProgressAdapter(List<CustomNoticeData> data, Context context) {
        super(R.layout.layout_dashboard_progress_group, data);
        sp = SharedPreferencesUtil.getInstance();
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomNoticeData item) {
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.dashboard_due_date_lab, item.getTitle());
                // ChangeMaxMileage is stored as a string and parsed here, so "2500" shows as
                // "2500.0 Km"; a non-numeric string throws NumberFormatException.
                helper.setText(R.id.dashboard_due_date_value, String.format(format, Float.parseFloat(item.getChangeMaxMileage())));

                //還沒開始就先顯示進度
                if (MainActivity.currentMiles <= item.getMileage_start_from()) {
                    // Before the start mileage is reached the bar is full and the whole interval
                    // is shown as remaining.
                    setProgressBar((ProgressBar) helper.getView(R.id.dashboard_progress_bar), item.getChange_mileage(), item.getChange_mileage());
                    //文字顯示
                    helper.setText(R.id.dashboard_progress_bar_lab, String.format(format_km, Float.parseFloat(String.valueOf(item.getChange_mileage()))));
                } else {
                    //進度 = 保養週期 - (當前里程 - 開始記錄里程) % 保養週期
                    value_f = item.getChange_mileage() - (MainActivity.currentMiles - item.getMileage_start_from()) % item.getChange_mileage();
                    // With interval 1000, start 500 and current 2300, (2300 - 500) % 1000 = 800,
                    // so value_f = 200 of 1000. Below, when the reading is at or past
                    // ChangeMaxMileage or under its window start (max minus interval), the due
                    // point is recomputed and stored on the item; Math.floor keeps the round count
                    // whole for display, e.g. floor(1800 / 1000 + 1) = 2 gives 2 * 1000 + 500 =
                    // 2500.
                    setProgressBar((ProgressBar) helper.getView(R.id.dashboard_progress_bar), item.getChange_mileage(), Math.round(value_f));
                    //文字顯示
                    helper.setText(R.id.dashboard_progress_bar_lab, String.format(format_km, value_f));

                    //目前里程超過app推薦
                    if (value_f < 0) {
                        ((TextView) helper.getView(R.id.dashboard_progress_bar_lab)).setTextColor(Color.RED);
                        ((TextView) helper.getView(R.id.dashboard_progress_bar_lab)).setText("已經行駛超過建議里程，請多加留意");
                    }

                    //當里程不在目前這一輪的區間內時
                    if (MainActivity.currentMiles >= Float.parseFloat(item.getChangeMaxMileage()) || MainActivity.currentMiles < (Float.parseFloat(item.getChangeMaxMileage()) - item.getChange_mileage())) {
                        //里程顯示 = ((當前里程 - 開始記錄里程) / 保養週期 + 1) * 保養週期 + 開始記錄里程
                        float all_miles = ((MainActivity.currentMiles - item.getMileage_start_from()) / item.getChange_mileage() + 1) * item.getChange_mileage() + item.getMileage_start_from();
                        //更新里程
                        item.setChangeMaxMileage(String.valueOf(all_miles));
                        //文字顯示
                        helper.setText(R.id.dashboard_due_date_value, String.format(format, Float.parseFloat(String.valueOf(Math.floor((MainActivity.currentMiles - item.getMileage_start_from()) / item.getChange_mileage() + 1) * item.getChange_mileage() + item.getMileage_start_from()))));

                    }
                }
                break;
            case 2:
                // Cycle codes give the interval in days: 1 is years at 365 days, 2 months at 30, 3
                // weeks at 7, 4 plain days; set_time 2 with code 2 gives 60.
                switch (item.getCycle()) {
                    case 1:
                        cycle = item.getSet_time() * 365;
                        break;
                    case 2:
                        cycle = item.getSet_time() * 30;
                        break;
                    case 3:
                        cycle = item.getSet_time() * 7;
                        break;
                    case 4:
                        //天數
                        cycle = item.getSet_time();
                        break;
                }

                helper.setText(R.id.dashboard_due_date_lab, item.getTitle());
                //算總共要換幾輪
                int all_round = Math.abs(getProgressValue(getDate(item.getStart_date()))) / cycle;

                // all_round counts whole cycles already passed, and the due date ends the current
                // one: at -45 days with a 30-day cycle, all_round is 1 and the label shows start
                // plus 60 days.
                helper.setText(R.id.dashboard_due_date_value, getEndDate(getDateFormat(item.getStart_date()), cycle * (all_round + 1)));
                // A positive day count means the start date is still ahead, so the bar stays full
                // at one cycle.
                if (getProgressValue(getDate(item.getStart_date())) > 0) {
                    //還沒開始
                    setProgressBar((ProgressBar) helper.getView(R.id.dashboard_progress_bar), cycle, cycle);
                    helper.setText(R.id.dashboard_progress_bar_lab, String.format(format_day, cycle));
                } else {
                    //計算進度要多少
                    if (cycle == 1) {
                        value = 1;
                    } else {
                        // Days left in the current cycle: 45 days past the start with a 30-day
                        // cycle gives 30 - 15 = 15.
                        value = cycle - Math.abs(getProgressValue(getDate(item.getStart_date()))) % cycle;
                    }
                    setProgressBar((ProgressBar) helper.getView(R.id.dashboard_progress_bar), cycle, Math.round(value));

                    //文字顯示
                    helper.setText(R.id.dashboard_progress_bar_lab, String.format(format_day, value));

                    //超過建議時間
                    if (value < 0) {
                        ((TextView) helper.getView(R.id.dashboard_progress_bar_lab)).setTextColor(Color.RED);
                        ((TextView) helper.getView(R.id.dashboard_progress_bar_lab)).setText("建議日期已經到期，建議進行" + item.getTitle());
                    }
                }
                break;
        }
    }

    public void setSelectedIndex(int ps) {
        pos = ps;
    }

    /**
     * Sets max and target, then setProgressAnimation restarts the fill from 0 so the bar visibly
     * grows to the target.
     */
    private void setProgressBar(ProgressBar progressBar, int max, int process) {
        progressBar.setMax(max);
        progressBar.setProgress(process);
        setProgressAnimation(progressBar, process);
    }

    private void setProgressAnimation(ProgressBar progressBar, int value) {
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, value).setDuration(700);
        progressAnimator.addUpdateListener((@NonNull ValueAnimator iAnimator) -> progressBar.setProgress((int) iAnimator.getAnimatedValue()));
        progressAnimator.start();
    }

    /**
     * The day-only yyyy/MM/dd string, in the device time zone, is parsed back by getProgressValue,
     * so the time of day is dropped.
     */
    private String getDate(long timestamp) {
        String date = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date d = new Date(timestamp);
        date = sdf.format(d);
        return date;
    }

    private Date getDateFormat(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date d = new Date(timestamp);
        return d;
    }

    //計算還有幾天
    private int getProgressValue(String s) {
        CalendarUtil calendarUtil = CalendarUtil.getInstance();
        Calendar calendar = calendarUtil.stringToCalendar2(s);
        long s1 = calendar.getTimeInMillis();
        long s2 = new Date().getTime();
        // Milliseconds from now to the start day become whole days through division by 86400000,
        // then 1 is added; the result is positive while the start day lies ahead.
        return ArithUtil.div(String.valueOf(s1 - s2), String.valueOf(86400000), 0, 0).intValue() + 1;
    }

    /**
     * Posts a notification that opens MainActivity, vibrates 500 ms, starts MessageIntentService
     * with TYPE, TITLE and CONTENT extras, and plays the scooter_honking sound.
     */
    private void showNotification(Context context, String title, String content, int type) {
        AlarmUtil.showNotification(context, MainActivity.class, title, content);
        BaseApplication.getInstance().setVibrate(500);
        Intent intent = new Intent(context, MessageIntentService.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        context.startService(intent);
        MediaPlayer mp = MediaPlayer.create(context, R.raw.scooter_honking);
        mp.start();
    }

    /**
     * Reads the saved reminder list as JSON, replaces the entry with a matching id, and writes the
     * whole list back; with nothing saved or no id match it is written back as it was.
     */
    private void setShouldPush(CustomNoticeData customNoticeData) {
        List<CustomNoticeData> list = new ArrayList<>();
        if(sp.getCustomNotice().length()!=0){
            list =  (List<CustomNoticeData>) GsonUtil.toNoHeaderList(sp.getCustomNotice(),CustomNoticeData.class);
        }
        for(int i=0;i<list.size();i++){
            if(list.get(i).getId() == customNoticeData.getId()){
                list.set(i,customNoticeData);
                break;
            }
        }
        sp.setCustomNotice(GsonUtil.toString(list));
    }

    /**
     * Calendar.add carries past month and year ends, so adding 60 days can land in the next year.
     */
    private String getEndDate(Date date, int days) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, days);
        date = cal.getTime();
        return df.format(date);
    }
}
