/*
 * Runs the monthly report reminder. On every broadcast that comes with a context, it re-arms
 * itself under ALARM_ID for noon on the first day of next month. For a non-boot action it then
 * shows the report notification, vibrates, plays the horn when the sound switch is on, and queues
 * a TYPE 4 message for MessageJobService.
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

public class MonthAlarmReceiver extends BroadcastReceiver {
    public static final int ALARM_ID = 0;
    protected SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();


    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // Rescheduling comes before the action check, so both a boot broadcast and a normal
            // firing leave next month's alarm set. Setting the day to 1 after adding a month means
            // 31 January still yields 1 February.
            Calendar nextTime = CalendarUtil.getInstance().getWithOutTimeCalendar();
            nextTime.add(Calendar.MONTH, 1);
            nextTime.set(Calendar.DAY_OF_MONTH, 1);
            nextTime.set(Calendar.HOUR_OF_DAY, 12);
            AlarmUtil.setReminder(context, MonthAlarmReceiver.class, nextTime, ALARM_ID);

            // A null action produces no notification, and the boot-completed action only
            // reschedules.
            if (intent.getAction() != null) {
                if (!intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
                    AlarmUtil.showNotification(context, MainActivity.class
                            , "MyBike每月報告",
                            "快來查看你的行車報告吧！");
                    BaseApplication.getInstance().setVibrate(500);
                    if (sp.isOpenNotificationSoundSwitch()) {
                        MediaPlayer mp = MediaPlayer.create(context, R.raw.scooter_honking);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    }
                    Intent service = new Intent(context, MessageIntentService.class);
                    service.putExtra("TYPE", 4);
                    service.putExtra("TITLE", "MyBike每月報告");
                    service.putExtra("CONTENT", "快來查看你的行車報告吧！");
                    MessageJobService.enqueueWork(context, service);
                }
            }
        }
    }
}
