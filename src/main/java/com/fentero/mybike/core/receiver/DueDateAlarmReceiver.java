/*
 * Handles a date-based reminder alarm for a named item. It reads ID, TYPE, DATE and NAME from the
 * alarm intent and compares today with DATE. It then shows a notification and re-arms itself
 * through AlarmUtil.setReminder, passing the same intent so the extras reach the next firing. TYPE
 * 2 cycles yearly: an advance notice, then the due day, then a last-day notice. Other types notify
 * once before and once on the date, then the alarm is parked a hundred years ahead.
 * showNotification holds the shared notify, vibrate, sound and message-queue steps.
 */
package com.fentero.mybike.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.service.MessageIntentService;
import com.fentero.mybike.service.MessageJobService;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.MainActivity;

import java.util.Calendar;
import java.util.Date;

public class DueDateAlarmReceiver extends BroadcastReceiver {
    /**
     * Shared CalendarUtil used for date conversion, today's calendar and the date-string
     * comparison in the last-day branch.
     */
    CalendarUtil cu = CalendarUtil.getInstance();
    protected SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // Missing extras give ID -1, TYPE 0 and DATE 0 (the epoch); TYPE 0 falls to the
            // general insurance branches below.
            int id = intent.getIntExtra("ID",-1);
            int type = intent.getIntExtra("TYPE",0);
            long databaseDate = intent.getLongExtra("DATE",0);
            String name = intent.getStringExtra("NAME");
            Calendar databaseCalendar = cu.dateToCalendar(new Date(databaseDate));
            Calendar now = cu.getWithOutTimeCalendar();
            // Last day of the month after DATE: for DATE 10 March, adding a month gives 10 April,
            // and setting the day to its actual maximum gives 30 April.
            Calendar oneMonthLaterDateCalendar = cu.dateToCalendar(new Date(databaseDate));
            oneMonthLaterDateCalendar.add(Calendar.MONTH, 1);
            oneMonthLaterDateCalendar.set(Calendar.DATE, oneMonthLaterDateCalendar.getActualMaximum(Calendar.DATE));
            // Before the due date, the alarm is re-armed for noon on DATE's day, keeping DATE's
            // other fields, and an advance notice goes out now.
            if (now.getTimeInMillis() < databaseDate){//設下一次
                databaseCalendar.set(Calendar.HOUR_OF_DAY,12);
                AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, databaseCalendar, id, intent);
                String title = "到期提醒！";
                String content;
                int notificationType;
                if (type == 2) {
                    content = "您的 " + name + " 準備驗車囉！！";
                    title = "驗車提醒！";
                    notificationType = 6;
                }
                else if (type == 1) {
                    content = "您的 " + name + " 離強制險到期還有一個月時間！！";
                    notificationType = 5;
                }
                else {
                    content = "您的 " + name + " 離保險到期還有一個月時間！！";
                    notificationType = 5;
                }
                showNotification(context, title, content, notificationType);
            } else if (now.getTimeInMillis() == databaseDate){//提示並設定下一次
                if (type == 2){
                    // DATE is written back before databaseCalendar is moved, so the extra keeps
                    // the due date. The next alarm is noon on the last day of the following month:
                    // for DATE 10 March that is 30 April.
                    intent.removeExtra("DATE");
                    intent.putExtra("DATE",(databaseCalendar.getTime().getTime()));
                    databaseCalendar.add(Calendar.MONTH, 1);
                    databaseCalendar.set(Calendar.HOUR_OF_DAY,12);
                    databaseCalendar.set(Calendar.DATE, databaseCalendar.getActualMaximum(Calendar.DATE));
                    AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, databaseCalendar, id, intent);
                    String content = "您的 " + name + " 驗車時間到了！！";
                    showNotification(context, "驗車提醒！", content, 6);
                }
                else if (type == 1){
                    String content = "請重新為您的 " + name + " 申請新的強制險！！";
                    intent.removeExtra("DATE");
                    intent.putExtra("DATE",(databaseCalendar.getTime().getTime()));
                    // The extra keeps the due date and the alarm moves a hundred years out, so
                    // these types get no near reminder after the due day.
                    databaseCalendar.add(Calendar.YEAR, 100);
                    databaseCalendar.set(Calendar.HOUR_OF_DAY,12);
                    AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, databaseCalendar, id, intent);
                    showNotification(context, "到期提醒！", content, 5);
                }
                else {
                    String content = "請重新為您的 " + name + " 申請新的保險！！";
                    intent.removeExtra("DATE");
                    intent.putExtra("DATE",(databaseCalendar.getTime().getTime()));
                    databaseCalendar.add(Calendar.YEAR, 100);
                    databaseCalendar.set(Calendar.HOUR_OF_DAY,12);
                    AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, databaseCalendar, id, intent);
                    showNotification(context, "到期提醒！", content, 7);
                }
            } else if (cu.getDateFormat2(new Date(now.getTimeInMillis())).equals(cu.getDateFormat2(new Date(oneMonthLaterDateCalendar.getTimeInMillis()))) && type == 2){//設下一年
                // Rolls the cycle a year on. DATE becomes the same date next year, and the alarm
                // goes to noon on the first day of the month before it. For DATE 10 March, the
                // alarm lands on 1 February, which then takes the before-due branch.
                intent.removeExtra("DATE");
                databaseCalendar.add(Calendar.YEAR,1);
                intent.putExtra("DATE",(databaseCalendar.getTime().getTime()));
                databaseCalendar.add(Calendar.MONTH,-1);
                databaseCalendar.set(Calendar.HOUR_OF_DAY,12);
                databaseCalendar.set(Calendar.DATE, 1);
                AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, databaseCalendar, id, intent);
                String content = "您的 " + name + " 驗車時間最後一天！！";
                showNotification(context, "驗車提醒！", content, 6);
            }
        }
    }

    /**
     * Shows the notification and vibrates. It queues type, title and content for
     * MessageJobService and plays the horn sound only when the sound switch is on.
     */
    private void showNotification(Context context, String title, String content, int type){
        AlarmUtil.showNotification(context, MainActivity.class
                , title,
                content);
        BaseApplication.getInstance().setVibrate(500);
        // The intent names MessageIntentService but is handed to MessageJobService.enqueueWork
        // with the TYPE, TITLE and CONTENT extras; callers here pass 5, 6 or 7.
        Intent intent = new Intent(context, MessageIntentService.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        MessageJobService.enqueueWork(context, intent);
        if (sp.isOpenNotificationSoundSwitch()) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.scooter_honking);
            // Releases the player once the sound finishes, since no reference to it is kept after
            // this method returns.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
}
