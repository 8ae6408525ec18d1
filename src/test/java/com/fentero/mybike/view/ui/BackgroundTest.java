package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.core.receiver.DueDateAlarmReceiver;
import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.service.FCMService;
import com.fentero.mybike.service.MessageJobService;
import com.fentero.mybike.service.UploadImageJobService;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * After a login, a due-date reminder and the monthly report fired through the alarm
 * manager, and a fuel-price push handed to FCMService, each leave a notification and an inbox
 * message; a head photo saved offline is uploaded once the network is back; logout drops the
 * alarms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundTest.WorkQueue.class)
public class BackgroundTest {
    private StandInServer server;
    private Application app;
    private long white, black;

    /** The job scheduler as Robolectric has it, keeping the work JobIntentService enqueues. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        WorkQueue.work.clear();
        app = RuntimeEnvironment.getApplication();
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
        white = server.vehicles(CELL).get(0).get("id").getAsLong();
        black = server.vehicles(CELL).get(1).get("id").getAsLong();
        notification(white, 0, day(0, 40, 0).getTimeInMillis());
        notification(black, day(0, 70, 0).getTimeInMillis(), 0);
    }

    /** The database outlives the test in this JVM and a login keeps the inbox: it is emptied here. */
    @After
    public void tearDown() {
        server.stop();
        local(db -> {
            db.inboxDao().deleteMessageAll();
            return null;
        });
    }

    @Test
    public void remindersAndPushLeaveNotificationsAndMessagesAndAnOfflinePhotoIsUploadedLater() throws Exception {
        MainActivity main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        // The bike list arms 小白's insurance a month before it ends and 小黑's inspection on the
        // 1st of the month before it is due, both at 12:00.
        Calendar insurance = day(-1, 40, 12), inspection = day(-1, 70, 12);
        inspection.set(Calendar.DATE, 1);
        await(() -> alarm(alarms, (int) black + 2000) != null);
        assertEquals(insurance.getTimeInMillis(), alarm(alarms, (int) white + 1000).getTriggerAtMs());
        assertEquals(inspection.getTimeInMillis(), alarm(alarms, (int) black + 2000).getTriggerAtMs());

        // The insurance alarm fires: a notification, an inbox message of type 5 queued as work
        // (a background app may not start a service), and the reminder re-armed for 12:00 on the
        // day the insurance ends.
        alarms.fireAlarm(alarm(alarms, (int) white + 1000));
        idle();
        assertNotified("到期提醒！", "您的 小白 離強制險到期還有一個月時間！！");
        runQueuedWork(1);
        assertMessage(messages().get(0), 5, "到期提醒！", "您的 小白 離強制險到期還有一個月時間！！");
        assertEquals(day(0, 40, 12).getTimeInMillis(), alarm(alarms, (int) white + 1000).getTriggerAtMs());

        // The monthly report: a notification, a type 4 message, and the next month armed.
        Calendar month = day(0, 0, 12);
        month.add(Calendar.MONTH, 1);
        month.set(Calendar.DATE, 1);
        alarms.fireAlarm(alarm(alarms, MonthAlarmReceiver.ALARM_ID));
        idle();
        assertNotified("MyBike每月報告", "快來查看你的行車報告吧！");
        runQueuedWork(2);
        assertMessage(messages().get(0), 4, "MyBike每月報告", "快來查看你的行車報告吧！");
        assertEquals(month.getTimeInMillis(), alarm(alarms, MonthAlarmReceiver.ALARM_ID).getTriggerAtMs());

        // A price push shows the price of the fuel the user follows; one without it is dropped.
        String[] keys = {"cpc92", "cpc95", "cpc98", "cpcd", "fpcc92", "fpcc95", "fpcc98", "fpccd"};
        String[] prices = {"92無鉛 30.1 元", "95無鉛 31.6 元", "98無鉛 33.6 元", "超級柴油 28.4 元",
                "92無鉛 30.0 元", "95無鉛 31.5 元", "98無鉛 33.5 元", "超級柴油 28.2 元"};
        int followed = SharedPreferencesUtil.getInstance().getOilIndex();
        int shown = notifications().size();
        push(price("下週油價"));
        assertEquals(shown, notifications().size());
        RemoteMessage.Builder all = price("下週油價");
        for (int i = 0; i < keys.length; i++) all.addData(keys[i], prices[i]);
        push(all);
        assertNotified("下週油價", prices[followed]);
        runQueuedWork(3);
        assertMessage(messages().get(0), 0, "下週油價", prices[followed]);

        // A head photo cropped with no network is kept, marked for upload, and sent once the
        // network is back.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_account));
        await(() -> top(main) instanceof AccountFragment && top(main).getView() != null);
        View account = top(main).getView();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(account.findViewById(R.id.account_camera_btn));
        click(((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_sheet_gallery));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        await(() -> top(main) instanceof CropImageFragment && top(main).getView() != null);
        View cropper = top(main).getView().findViewById(R.id.crop_img);
        Field bitmap = cropper.getClass().getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        await(() -> cropper.getWidth() > 0 && get(bitmap, cropper) != null);
        click(top(main).getView().findViewById(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof AccountFragment && local(db -> db.userDao().getImgUpdated()));
        assertNull(server.image("customer_image/" + CELL + ".png"));
        assertNull(shadowOf(app).peekNextStartedService());

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(UploadImageJobService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(UploadImageJobService.class, job).create().startCommand(0, 1);
        await(() -> server.image("customer_image/" + CELL + ".png") != null && !local(db -> db.userDao().getImgUpdated()));
        assertArrayEquals(Files.readAllBytes(PhotoUtil.createUserImg().toPath()), server.image("customer_image/" + CELL + ".png"));

        // Logout drops the monthly report and the due-date reminders, and later pushes are ignored.
        click(account.findViewById(R.id.toolbar_left_btn));
        await(() -> top(main) instanceof DashboardFragment && top(main).getView() != null);
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_logout));
        AppFlow.next(main, LoginActivity.class);
        assertNull(alarm(alarms, MonthAlarmReceiver.ALARM_ID));
        assertNull(alarm(alarms, (int) white + 1000));
        assertNull(alarm(alarms, (int) black + 2000));
        shown = notifications().size();
        push(price("下週油價").addData(keys[followed], prices[followed]));
        assertEquals(shown, notifications().size());
        assertTrue(WorkQueue.work.isEmpty());
    }

    /** A data message from the price push with the given title. */
    private static RemoteMessage.Builder price(String title) {
        return new RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("title", title);
    }

    /** Hands a message to FCMService as the push server's delivery does. */
    private static void push(RemoteMessage.Builder message) {
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(message.build());
        idle();
    }

    /** Runs MessageJobService on its next work on a worker thread, as the job scheduler does; the inbox then holds count rows. */
    private void runQueuedWork(int count) throws Exception {
        assertFalse(WorkQueue.work.isEmpty());
        MessageJobService service = Robolectric.buildService(MessageJobService.class).create().get();
        Method handle = MessageJobService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        Intent work = WorkQueue.work.remove(0);
        CompletableFuture.runAsync(() -> {
            try {
                handle.invoke(service, work);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }).get();
        assertEquals(count, messages().size());
    }

    /** The alarm scheduled under the request code, or null. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) return a;
        }
        return null;
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private void assertNotified(String title, String text) {
        List<Notification> all = notifications();
        Notification last = all.get(all.size() - 1);
        assertEquals(title, last.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, last.extras.getString(Notification.EXTRA_TEXT));
    }

    private static void assertMessage(Inbox message, int type, String title, String content) {
        assertEquals(type, message.getType());
        assertEquals(title, message.getTitle());
        assertEquals(content, message.getContent());
        assertFalse(message.isRead());
    }

    /** The inbox rows, newest first. */
    private static List<Inbox> messages() {
        return local(db -> db.inboxDao().getAllMessage());
    }

    /** Reads the local database off the main thread, as Room requires. */
    private static <T> T local(Function<AppDatabase, T> query) {
        try {
            return CompletableFuture.supplyAsync(() -> query.apply(AppDatabase.getInstance(RuntimeEnvironment.getApplication()))).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Midnight (or the given hour) of today plus days, then plus months. */
    private static Calendar day(int months, int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) + days, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c;
    }

    /** The bike's reminder dates on the server, as the app stores them. */
    private void notification(long vid, long inspection, long insurance) throws Exception {
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", vid);
        n.addProperty("fix_time", inspection);
        n.addProperty("examine_time", insurance);
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
    }

    /** A picture as a gallery holds it. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
