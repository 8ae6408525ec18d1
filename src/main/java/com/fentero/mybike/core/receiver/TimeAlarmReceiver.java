/*
 * Relays a one-shot timed reminder. It takes TITLE, CONTENT and TYPE (default 0) from the alarm
 * intent and shows them as a notification that opens MainActivity. It vibrates, plays the horn
 * when the sound switch is on, and queues the same three values for MessageJobService. It never
 * reschedules itself.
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
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.MainActivity;

public class TimeAlarmReceiver extends BroadcastReceiver {
    /**
     * Alarm slot for this receiver, distinct from MonthAlarmReceiver's 0; nothing in this class
     * reads it.
     */
    public static final int ALARM_ID = 1;
    protected SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // TITLE and CONTENT are passed on as read, so a missing extra travels on as null.
            String title = intent.getStringExtra("TITLE");
            String content = intent.getStringExtra("CONTENT");
            int type = intent.getIntExtra("TYPE",0);
            AlarmUtil.showNotification(context, MainActivity.class
                    , title,
                    content);
            BaseApplication.getInstance().setVibrate(500);
            if (sp.isOpenNotificationSoundSwitch()) {
                MediaPlayer mp = MediaPlayer.create(context, R.raw.scooter_honking);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
            Intent service = new Intent(context, MessageIntentService.class);
            service.putExtra("TYPE", type);
            service.putExtra("TITLE", title);
            service.putExtra("CONTENT", content);
            MessageJobService.enqueueWork(context, service);
        }
    }
}
