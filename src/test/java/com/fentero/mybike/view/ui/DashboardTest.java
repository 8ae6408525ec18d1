/*
 * Checks the dashboard's figures as the app derives them from refuelling and fix records, seeded
 * for two bikes on the test server before login. setUp creates both bikes and posts their records
 * and notification dates through AppFlow.postAs. Each test then logs in, closes the first-run
 * dialogs and drives views under the top fragment. The first test switches bike through the title
 * popup and sets the total mileage through the modify dialog; the second picks a station, marks
 * the inspection done and taps the oil-change bar.
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The dashboard of two bikes computed from their refuelling and fix records, a switch of
 * bike from the title's popup, and the total mileage refused below the records and stored above.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private StandInServer server;
    /**
     * Server ids of the two bikes, used both to seed records and to read them back.
     */
    private long white, black;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
        white = server.vehicles(CELL).get(0).get("id").getAsLong();
        black = server.vehicles(CELL).get(1).get("id").getAsLong();
        // 小白 refuels at 1300 and 1500 km, with an oil change at 1450 km between them. 小黑 refuels
        // at 900 km and has an oil change at 950 km.
        fuel(white, "2026-01-05", "1300", "4");
        fix(white, "2026-01-15", "1450", "機油");
        fuel(white, "2026-01-20", "1500", "5");
        fuel(black, "2026-02-01", "900", "2");
        fix(black, "2026-02-03", "950", "機油");
        // The inspection of 小白 falls due in 20 days, so its window is open; 小黑's is years away.
        notification(white, midnight(20));
        notification(black, midnight(2000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dashboardShowsEachBikeFromItsRecordsAndTheTotalMileageIsCheckedAndStored() throws Exception {
        MainActivity main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        FragmentManager fm = main.getSupportFragmentManager();
        AppFlow.closeFirstRunDialogs(main);

        // 小白: the last refuelling (200 km on 5 l) and the oil change at 1450 km, due 1000 km later.
        View dash = top(main).getView();
        // The shown mileage is the highest record, 1500, not the bike's stored 1200.
        await(() -> text(dash, R.id.dashboard_mileage_lab).equals("1500.0"));
        await(() -> text(dash, R.id.dashboard_last_oil_consumption).equals("40.0"));
        assertEquals("5.0", text(dash, R.id.dashboard_last_oil_capacity));
        assertEquals("中油 92", text(dash, R.id.dashboard_oil_lab));
        assertEquals("29.8", text(dash, R.id.dashboard_oil_price));
        View oil = dash.findViewById(R.id.dashboard_progress_group1);
        // Oil is due at 1450 + 1000 = 2450 km. That leaves 2450 − 1500 = 950 km, which is the
        // bar's progress against a max of 1000.
        assertEquals("2450.0 Km", text(oil, R.id.dashboard_due_date_value));
        assertEquals("還剩950.0公里", text(oil, R.id.dashboard_progress_bar_lab));
        ProgressBar bar = oil.findViewById(R.id.dashboard_progress_bar);
        assertEquals(1000, bar.getMax());
        assertEquals(950, bar.getProgress());

        // The title's popup lists both bikes and the add-bike row; 小黑 is picked.
        click(dash.findViewById(R.id.toolbar_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list is laid out by hand so that its rows exist: two bikes plus the add row.
        RecyclerView bikes = layout(popup.getContentView().findViewById(R.id.select_bike_window_rcv));
        assertEquals(3, bikes.getChildCount());
        assertEquals("新增機車", text(bikes.getChildAt(2), R.id.item_select_bike_name));
        click(bikes.getChildAt(1));
        // Picking the second row selects index 1 and reloads the dashboard for 小黑.
        assertEquals(1, main.getBikeSelected());
        // 950 is 小黑's highest record (the oil change), above its stored maxkm of 800.
        await(() -> text(dash, R.id.dashboard_mileage_lab).equals("950.0"));
        assertEquals("小黑", text(dash, R.id.toolbar_title));
        // 50.0 equals (900 − 800) km over 2 l.
        await(() -> text(dash, R.id.dashboard_last_oil_consumption).equals("50.0"));
        assertEquals("中油 95", text(dash, R.id.dashboard_oil_lab));
        assertEquals("31.3", text(dash, R.id.dashboard_oil_price));
        // Oil is due at 950 + 1000 = 1950 km, with all 1000 km left.
        assertEquals("1950.0 Km", text(oil, R.id.dashboard_due_date_value));
        assertEquals("還剩1000.0公里", text(oil, R.id.dashboard_progress_bar_lab));

        // 修改: an empty mileage, then one below the last record, are refused.
        click(dash.findViewById(R.id.dashboard_modify_lab));
        ModifyDialog dialog = (ModifyDialog) fm.findFragmentByTag("ModifyDialog");
        EditText km = dialog.getView().findViewById(R.id.dialog_modify_content);
        // An empty entry is refused with a toast, before any dialog opens.
        km.setText("");
        click(dialog.getView().findViewById(R.id.dialog_modify_confirm_btn));
        assertEquals("請輸入正確的里程數", ShadowToast.getTextOfLatestToast());
        // 900 is below the 950 record, so a message dialog names that maximum and the server's
        // maxkm stays 800.
        km.setText("900");
        click(dialog.getView().findViewById(R.id.dialog_modify_confirm_btn));
        await(() -> fm.findFragmentByTag("MessageDialog") != null);
        MessageDialog error = (MessageDialog) fm.findFragmentByTag("MessageDialog");
        assertEquals("當前總里程不能低於\n油耗及保修記錄中的最大里程數 950.0 Km", error.getArguments().getString("KEY_MSG"));
        error.dismiss();
        assertEquals("800", server.vehicles(CELL).get(1).get("maxkm").getAsString());

        // A higher mileage is stored on the server and locally, and shown.
        click(dash.findViewById(R.id.dashboard_modify_lab));
        dialog = (ModifyDialog) fm.findFragmentByTag("ModifyDialog");
        ((EditText) dialog.getView().findViewById(R.id.dialog_modify_content)).setText("1234.5");
        click(dialog.getView().findViewById(R.id.dialog_modify_confirm_btn));
        await(() -> text(dash, R.id.dashboard_mileage_lab).equals("1234.5"));
        assertNull(fm.findFragmentByTag("ModifyDialog"));
        assertEquals("1234.5", server.vehicles(CELL).get(1).get("maxkm").getAsString());
        assertEquals("1234.5", local(db -> db.vehicleDao().getVehicleById(black).getMaxKmS()));
    }

    @Test
    public void stationPickProgressBarTapAndInspectionDone() throws Exception {
        MainActivity main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        FragmentManager fm = main.getSupportFragmentManager();
        AppFlow.closeFirstRunDialogs(main);
        View dash = top(main).getView();
        await(() -> text(dash, R.id.dashboard_mileage_lab).equals("1500.0"));

        // The price row opens the station list; the pick (台塑 95, id 6) is kept and shown.
        click(dash.findViewById(R.id.dashboard_oil_group));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Seven station rows, each tagged with a number. The row tagged 6 is picked, after which
        // the preferences hold oil index 5, one less than the tag.
        RecyclerView stations = layout(popup.getContentView().findViewById(R.id.oil_detail_rcv));
        assertEquals(7, stations.getChildCount());
        View fpcc95 = null;
        for (int i = 0; i < stations.getChildCount(); i++) {
            if ((int) stations.getChildAt(i).getTag() == 6) fpcc95 = stations.getChildAt(i);
        }
        click(fpcc95);
        assertEquals(5, (int) SharedPreferencesUtil.getInstance().getOilIndex());
        // The label and price follow the pick.
        assertEquals("台塑 95", text(dash, R.id.dashboard_oil_lab));
        assertEquals("31.2", text(dash, R.id.dashboard_oil_price));

        // Inspection: inside its window, "already inspected" moves the date to next year's and re-arms.
        View inspection = dash.findViewById(R.id.dashboard_progress_group5);
        // The due date shown is the seeded fix_time, 20 days ahead, in the format date() produces.
        assertEquals(date(midnight(20)), text(inspection, R.id.dashboard_due_date_value));
        assertTrue(text(inspection, R.id.dashboard_progress_bar_lab).startsWith("已可進行排氣檢驗"));
        // Tapping the inspection group opens an InspectionDialog under the tag MessageDialog.
        click(inspection);
        InspectionDialog dialog = (InspectionDialog) fm.findFragmentByTag("MessageDialog");
        click(dialog.getView().findViewById(R.id.dialog_already));
        // The expected new date is March 15 of next year at midnight, checked on the server's
        // fix_time, the shown date and the local checkTime.
        Calendar next = Calendar.getInstance();
        next.set(next.get(Calendar.YEAR) + 1, Calendar.MARCH, 15, 0, 0, 0);
        next.set(Calendar.MILLISECOND, 0);
        await(() -> server.notification(white).get("fix_time").getAsLong() == next.getTimeInMillis()
                && text(inspection, R.id.dashboard_due_date_value).equals(date(next.getTimeInMillis())));
        assertEquals(next.getTimeInMillis(), (long) local(db -> db.notifyDataDao().getNotifyDataByVid(white).getCheckTime()));
        // The same calendar is moved to February 1 of that year at 12:00; minutes and seconds stay
        // 0 from the earlier set.
        next.set(Calendar.MONTH, Calendar.FEBRUARY);
        next.set(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 12);
        await(() -> {
            // Searches the scheduled alarms for one whose intent's ID extra equals the bike id
            // plus 2000 and whose trigger time matches. getIntExtra returns 0 when the extra is
            // absent.
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                Intent intent = shadowOf(alarm.operation).getSavedIntent();
                if (intent.getIntExtra("ID", 0) == white + 2000 && alarm.getTriggerAtMs() == next.getTimeInMillis()) return true;
            }
            return false;
        });

        // The oil-change bar opens a new fix record on its item.
        click(dash.findViewById(R.id.dashboard_progress_group1));
        await(() -> fm.findFragmentByTag("AddFixItemDialog") != null);
        assertEquals("機油", fm.findFragmentByTag("AddFixItemDialog").getArguments().getString("KEY_TITLE"));
    }

    private static RecyclerView layout(RecyclerView list) {
        // A RecyclerView creates row views only during layout, and nothing lays out the popup's
        // list here. Measuring at 480 px wide and up to 1600 px high, then laying out, makes
        // getChildCount count the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static long midnight(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Calendar is lenient by default, so a day past the month's end rolls over: the 25th plus
        // 20 days becomes the 14th of the next month after a 31-day month. The time is then fixed
        // at 00:00:00.000.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE) + daysFromToday, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String date(long time) {
        // yyyy/MM/dd matches the dashboard's due-date text.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date(time));
    }

    /** Reads the local database off the main thread, as Room requires. */
    private static <T> T local(Function<AppDatabase, T> query) throws Exception {
        return CompletableFuture.supplyAsync(() -> query.apply(AppDatabase.getInstance(RuntimeEnvironment.getApplication()))).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bike's reminder dates, as the app stores them when a bike is registered. */
    private void notification(long vid, long inspection) throws Exception {
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", vid);
        // fix_time carries the inspection date the dashboard shows; examine_time is set 200 days
        // ahead for both bikes.
        n.addProperty("fix_time", inspection);
        n.addProperty("examine_time", midnight(200));
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
    }

    private void fuel(long vid, String date, String km, String litres) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("id", 0);
        r.addProperty("vid", vid);
        r.addProperty("date", date);
        // Every refuel is a full tank with the same price, amount and fuel; only the date, mileage
        // and litres vary.
        r.addProperty("full", true);
        r.addProperty("payMode", 0);
        r.addProperty("price", "30");
        r.addProperty("mileage", km);
        r.addProperty("volume", litres);
        r.addProperty("amount", "150");
        r.addProperty("gas", "中油;95");
        AppFlow.postAs(server, CELL, "vehicle/appendFuel", r);
    }

    private void fix(long vid, String date, String km, String item) throws Exception {
        JsonObject detail = new JsonObject();
        detail.addProperty("item", item);
        detail.addProperty("quantity", "1");
        detail.addProperty("amount", "300");
        detail.addProperty("note", "");
        detail.addProperty("option", 0);
        // Each fix record carries one detail line naming its item.
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject r = new JsonObject();
        r.addProperty("id", 0);
        r.addProperty("vid", vid);
        r.addProperty("date", date);
        r.addProperty("type", "定期保養");
        r.addProperty("mileage", km);
        r.addProperty("amount", "300");
        r.addProperty("store", "");
        r.addProperty("address", "");
        r.add("details", details);
        AppFlow.postAs(server, CELL, "vehicle/appendFix", r);
    }
}
