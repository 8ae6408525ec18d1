package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.service.MessageIntentService;
import com.fentero.mybike.stub.server.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The inbox (delete, mark all read, a monthly report message opening last month's
 * report) and the monthly report computed by the stand-in from the records it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxAndReportTest {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The reminders' horn: any sound plays, as the raw file would on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
        long white = server.vehicles(CELL).get(0).get("id").getAsLong();
        long black = server.vehicles(CELL).get(1).get("id").getAsLong();
        notification(white);
        notification(black);
        // 小白 this month: an oil change at 1300 km and a refuelling at 2000 km.
        record(white, "vehicle/appendFix", "mileage", "1300", "300", "定期保養");
        record(white, "vehicle/appendFuel", "mileage", "2000", "570", null);
        record(black, "vehicle/wash_record/append", "km", "900", "120", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoMessagesOneDeletedOneReadAndTheReportShowsThisMonthsTotals() throws Exception {
        MainActivity main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
        View dash = top(main).getView();
        await(() -> text(dash, R.id.dashboard_mileage_lab).equals("2000.0"));

        // A total of 2150 km brings the next oil change (2300 km) within 200 km: the dashboard's
        // check hands its message to MessageIntentService. The monthly alarm's message is stored
        // through the same service.
        click(dash.findViewById(R.id.dashboard_modify_lab));
        ModifyDialog dialog = (ModifyDialog) main.getSupportFragmentManager().findFragmentByTag("ModifyDialog");
        ((EditText) dialog.getView().findViewById(R.id.dialog_modify_content)).setText("2150");
        click(dialog.getView().findViewById(R.id.dialog_modify_confirm_btn));
        await(() -> text(dash, R.id.dashboard_mileage_lab).equals("2150.0") && shadowOf(main).peekNextStartedService() != null);
        Intent oil = shadowOf(main).getNextStartedService();
        assertEquals(MessageIntentService.class.getName(), oil.getComponent().getClassName());
        assertEquals("小白 的機油即將需要更換", oil.getStringExtra("TITLE"));
        deliver(oil);
        Intent month = new Intent(main, MessageIntentService.class)
                .putExtra("TYPE", 4).putExtra("TITLE", "MyBike每月報告").putExtra("CONTENT", "快來查看你的行車報告吧！");
        deliver(month);

        // The bell opens the inbox: newest first, both unread.
        click(dash.findViewById(R.id.toolbar_notify_btn));
        await(() -> top(main) instanceof NotifyFragment && top(main).getView() != null
                && ((RecyclerView) top(main).getView().findViewById(R.id.notify_rcv)).getChildCount() == 2);
        View inbox = top(main).getView();
        RecyclerView rows = inbox.findViewById(R.id.notify_rcv);
        View edit = inbox.findViewById(R.id.notify_edit_layout);
        assertEquals("MyBike每月報告", text(rows.getChildAt(0), R.id.inbox_title));
        assertEquals("小白 的機油即將需要更換", text(rows.getChildAt(1), R.id.inbox_title));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.inbox_btn).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.inbox_btn).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.inbox_point).getVisibility());
        assertEquals(View.GONE, edit.getVisibility());

        // Deleting with nothing selected deletes nothing.
        click(inbox.findViewById(R.id.toolbar_edit_btn));
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(inbox.findViewById(R.id.notify_delete_selected));
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(2, messages().size());

        // The oil message, then all, are selected; the report message is tapped off again; delete.
        click(rows.getChildAt(1));
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(inbox.findViewById(R.id.notify_select_all));
        click(rows.getChildAt(0));
        click(inbox.findViewById(R.id.notify_delete_selected));
        await(() -> rows.getChildCount() == 1);
        await(() -> messages().size() == 1);
        assertEquals("MyBike每月報告", messages().get(0).getTitle());
        assertEquals(View.GONE, edit.getVisibility());
        // A row tapped twice is selected, then not: the edit bar closes again.
        click(rows.getChildAt(0));
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(rows.getChildAt(0));
        assertEquals(View.GONE, edit.getVisibility());

        // Mark all read: stored, and the row's dot goes.
        click(inbox.findViewById(R.id.toolbar_edit_btn));
        click(inbox.findViewById(R.id.notify_read_selected));
        await(() -> messages().get(0).isRead() && rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.inbox_point).getVisibility() != View.VISIBLE);

        // The report button opens last month's report: nothing was recorded then.
        click(rows.getChildAt(0).findViewById(R.id.inbox_btn));
        await(() -> top(main) instanceof StatisticalReportFragment && top(main).getView() != null);
        View report = top(main).getView();
        RecyclerView tabs = report.findViewById(R.id.toolbar_tab_rcv);
        await(() -> tabs.getChildCount() == 3);
        assertEquals(tab(-1), text(tabs.getChildAt(1), R.id.item_report_lab));
        assertEquals("小白", text(report, R.id.toolbar_title));
        await(() -> text(report, R.id.report_content_total_amount).equals("0"));
        assertShows(report, "0", "0", "0", "0", "0", "0", "0", "-");
        assertEquals("Normal", text(report.findViewById(R.id.report_include2), R.id.report_group_index));

        // The next tab is this month: the records saved on the stand-in.
        click(tabs.getChildAt(2));
        await(() -> text(report, R.id.report_content_total_amount).equals("870"));
        assertEquals(tab(0), text(tabs.getChildAt(1), R.id.item_report_lab));
        assertShows(report, "570", "300", "0", "800", "0", "1", "1", "80");
        assertEquals("10", text(report.findViewById(R.id.report_include2), R.id.report_group_value3));
        // 80 km/l is well above the model's average.
        assertEquals("Good", text(report.findViewById(R.id.report_include2), R.id.report_group_index));

        // A swipe to the right goes back a month; "本月" comes back to this one.
        fling(report.findViewById(R.id.statistical_report_content_layout), 400, 20);
        await(() -> text(report, R.id.report_content_total_amount).equals("0"));
        assertEquals(tab(-1), text(tabs.getChildAt(1), R.id.item_report_lab));
        click(report.findViewById(R.id.toolbar_current_btn));
        await(() -> text(report, R.id.report_content_total_amount).equals("870"));

        // The title's popup switches to 小黑 and its month.
        click(report.findViewById(R.id.toolbar_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView bikes = popup.getContentView().findViewById(R.id.select_bike_window_rcv);
        bikes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        bikes.layout(0, 0, 480, 1600);
        click(bikes.getChildAt(1));
        assertFalse(popup.isShowing());
        assertEquals("小黑", text(report, R.id.toolbar_title));
        await(() -> text(report, R.id.report_content_total_amount).equals("120"));
        assertShows(report, "0", "0", "120", "100", "0", "0", "0", "-");
        assertTrue(text(report, R.id.report_daily_cost).startsWith("平均每日花費"));
    }

    /** Checks the amounts (fuel, fix, wash), km, repair/maintenance/fuel counts and average use shown. */
    private static void assertShows(View report, String fuel, String fix, String wash, String km,
                                    String repairs, String maintenances, String fuels, String avg) {
        View first = report.findViewById(R.id.report_include1), second = report.findViewById(R.id.report_include2);
        assertEquals(fuel, text(report, R.id.report_oil_amount));
        assertEquals(fix, text(report, R.id.report_fix_amount));
        assertEquals(wash, text(report, R.id.report_wash_amount));
        assertEquals(km, text(first, R.id.report_group_value));
        assertEquals(repairs, text(first, R.id.report_group_value1));
        assertEquals(maintenances, text(first, R.id.report_group_value2));
        assertEquals(fuels, text(first, R.id.report_group_value3));
        assertEquals(avg, text(second, R.id.report_group_value));
    }

    /** The month tab's label, offset months from now. */
    private static String tab(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("MMM yyyy", Locale.US).format(c.getTime());
    }

    /** A horizontal fling of dx pixels across view. */
    private static void fling(View view, float dx, float y) {
        long t = SystemClock.uptimeMillis();
        float x = dx > 0 ? 10 : 10 - dx;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Runs MessageIntentService on intent, as the system does for a started service, until its row is stored. */
    private static void deliver(Intent intent) throws Exception {
        int before = messages().size();
        Robolectric.buildService(MessageIntentService.class, intent).create().startCommand(0, 1);
        await(() -> messages().size() == before + 1);
    }

    /** The inbox rows in the local database, newest first. */
    private static List<Inbox> messages() {
        try {
            return CompletableFuture.supplyAsync(() ->
                    AppDatabase.getInstance(RuntimeEnvironment.getApplication()).inboxDao().getAllMessage()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void notification(long vid) throws Exception {
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", vid);
        n.addProperty("fix_time", System.currentTimeMillis() + 2000L * 86400000L);
        n.addProperty("examine_time", System.currentTimeMillis() + 200L * 86400000L);
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
    }

    /** Saves a record of today on the stand-in: a fix of the type given, a refuelling or a plain wash. */
    private void record(long vid, String path, String kmKey, String km, String amount, String type) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("id", 0);
        r.addProperty("vid", vid);
        r.addProperty("date", TODAY);
        r.addProperty(kmKey, km);
        r.addProperty("amount", amount);
        if (path.endsWith("appendFuel")) {
            r.addProperty("full", true);
            r.addProperty("payMode", 0);
            r.addProperty("price", "30");
            r.addProperty("volume", "10");
            r.addProperty("gas", "中油;95");
        } else if (type == null) {
            r.addProperty("washType", 1);
        } else {
            r.addProperty("type", type);
            r.addProperty("store", "");
            r.addProperty("address", "");
        }
        if (path.endsWith("appendFix")) {
            JsonObject detail = new JsonObject();
            detail.addProperty("item", "機油");
            detail.addProperty("quantity", "1");
            detail.addProperty("amount", amount);
            detail.addProperty("note", "");
            detail.addProperty("option", 0);
            JsonArray details = new JsonArray();
            details.add(detail);
            r.add("details", details);
        }
        AppFlow.postAs(server, CELL, path, r);
    }
}
