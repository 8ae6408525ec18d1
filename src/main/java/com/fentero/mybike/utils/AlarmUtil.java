/*
 * Schedules and cancels one-shot broadcast alarms and posts notifications. setReminder cancels any
 * alarm with the same receiver class and request code, re-enables that receiver component and sets
 * an RTC_WAKEUP alarm. cancelReminder cancels both intent forms and disables the receiver.
 * showNotification posts a notification that opens MainActivity and takes its ids from a static
 * counter.
 */
package com.fentero.mybike.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fentero.mybike.R;
import com.fentero.mybike.view.ui.MainActivity;

import java.util.Calendar;

public class AlarmUtil {

    public static final String TAG = "NotificationScheduler";

    /**
     * Incremented on each showNotification call, so notifications in one process do not replace
     * each other; it starts again at 0 when the process restarts.
     */
    public static int notificationId = 0;

    /**
     * 设置提醒闹钟，开始提醒
     */
    public static void setReminder(Context context, Class<?> cls, Calendar calendar, int ID) {
        //取消之前可能已设置过的重复通知
        cancelReminder(context, cls, ID);

        // Enabling must come after cancelReminder, which disables this same component; in the
        // other order the receiver would stay disabled.
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        //设置可用
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // The request code ID, together with this intent's component and action, identifies the
        // alarm for cancelReminder and checkAlarmExist; extras are not part of the match.
        Intent intent = new Intent(context, cls);
        intent.setAction("com.fentero.mybike.alarm.receiver");      //指定广播接收器的ACTION

        //创建PendingIntent对象
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ID, intent, PendingIntent.FLAG_IMMUTABLE);

        //获取AlarmManager系统服务
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //设置AlarmManager将在指定时间执行操作
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }

    /**
     * Same steps, but the caller's intent is broadcast as given; cancelReminder matches it only if
     * its component is cls and its action is either none or "com.fentero.mybike.alarm.receiver".
     */
    public static void setReminder(Context context, Class<?> cls, Calendar calendar, int ID, Intent intent) {
        //取消之前可能已设置过的重复通知
        cancelReminder(context, cls, ID);

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        //设置可用
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        //创建PendingIntent对象
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, ID, intent, PendingIntent.FLAG_IMMUTABLE);

        //获取AlarmManager系统服务
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //设置AlarmManager将在指定时间执行操作
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }

    /**
     * 取消闹钟
     */
    public static void cancelReminder(Context context, Class<?> cls, int ID) {

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Disabling the component stops every broadcast to cls, including alarms set under other
        // IDs, until setReminder enables it again.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ID, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        // Cancelling the PendingIntent as well as the alarm means checkAlarmExist's FLAG_NO_CREATE
        // lookup returns null afterward.
        pendingIntent.cancel();
        // The 4-argument setReminder gives its intent an action, so that alarm is cancelled too.
        pendingIntent = PendingIntent.getBroadcast(context, ID, intent.setAction("com.fentero.mybike.alarm.receiver"), PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public static boolean checkAlarmExist(Context context, Class<?> cls, int ID) {
        boolean exist = false;

        Intent intent = new Intent(context, cls);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent; this intent has no
        // action, so the lookup finds only alarms whose intent also has none.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            exist = true;
        }

        return exist;

    }

    /**
     * 显示通知栏通知
     */
    public static void showNotification(Context context, Class<?> cls, String title,
                                       String content) {
        String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Request code 0 and an equal intent on every call, so all these notifications share
            // one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(null, true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);  //优先级，用于高或低于某些系统功能如popup
        // From Lollipop the status-bar icon is drawn from its alpha channel only, so the
        // transparent logo is used with an accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            notification .setSmallIcon(R.drawable.ic_logo_transparent)
                    .setColor(ContextCompat.getColor(context, R.color.colorYellow));
        }else {
            notification.setSmallIcon(R.drawable.ic_logo);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";

        // On O and later the notification needs a channel; recreating an existing channel on each
        // call keeps its first importance and settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{200});
            notification.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId++, notification.build());
    }
}
