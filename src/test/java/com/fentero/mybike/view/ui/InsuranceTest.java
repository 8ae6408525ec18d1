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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.core.receiver.DueDateAlarmReceiver;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

/**
 * A compulsory insurance added from the dashboard (refused first with a required field
 * empty), shown and edited; an all-risk one added, shown and deleted. The stand-in, the bike's due
 * dates and the scheduled reminders follow each step.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    private StandInServer server;
    private MainActivity main;
    private long vid;
    /**
     * Built with the test instance, before setUp runs; assertDue and the insurance-limit checks
     * read vehicle and reminder rows through it.
     */
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // The account's only bike; every assertion below is keyed on this id.
        vid = server.account(CELL).vehicles.get(0);
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", vid);
        // Only the fix time is set, to midnight on the 1st of this month next year; examine_time
        // and arbitrary_time stay zero, so neither insurance has a due date at the start.
        n.addProperty("fix_time", at(1, 0, 0).getTimeInMillis());
        n.addProperty("examine_time", 0);
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void compulsoryInsuranceIsAddedShownAndEdited() throws Exception {
        // None yet: the detail is empty; the form refuses a missing agency, then a missing premium.
        View detail = open("強制險");
        assertEquals("強制險內容", text(detail, R.id.toolbar_title));
        assertEquals("", text(detail, R.id.insurance_start_date));
        View form = edit(detail);
        assertEquals("強制險", text(form, R.id.insurance_type_lab));
        assertEquals(View.GONE, form.findViewById(R.id.layout_all_insurance).getVisibility());
        assertEquals("", text(form, R.id.insurance_start_date_edit));
        // The 1st of last month; pickStart with -1 taps the left arrow once, and the assertion
        // below shows the picker confirms on the 1st.
        Calendar start = at(0, -1, 1);
        pickStart(form, -1);
        assertEquals(date(start), text(form, R.id.insurance_start_date_edit));
        // The end date defaults to one year after the start, on the same day.
        assertEquals(date(at(1, -1, 1)), text(form, R.id.insurance_end_date_edit));
        click(form.findViewById(R.id.insurance_deadline_lab_two));
        // The two-year label pushes the end to two years after the start.
        assertEquals(date(at(2, -1, 1)), text(form, R.id.insurance_end_date_edit));
        click(form.findViewById(R.id.toolbar_check_btn));
        assertEquals("保險投保機構為必填欄位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.insurance_agency_edit, "富邦產險");
        click(form.findViewById(R.id.toolbar_check_btn));
        assertEquals("保險項目總保險費為必填欄位", ShadowToast.getTextOfLatestToast());
        assertNull(server.insurance(vid, 1));
        type(form, R.id.insurance_total_price_edit, "3000000000");
        click(form.findViewById(R.id.toolbar_check_btn));
        assertEquals("保險金額格式錯誤", ShadowToast.getTextOfLatestToast());
        assertNull(server.insurance(vid, 1));
        type(form, R.id.insurance_total_price_edit, "1200");
        save(form);

        // Saved for two years: on the stand-in, the bike, its reminder row and a reminder a month
        // before the end, at noon; the dashboard shows the new due date.
        JsonObject ins = server.insurance(vid, 1);
        assertEquals("富邦產險", ins.get("agency").getAsString());
        assertEquals(date(start), ins.get("start_date").getAsString());
        assertEquals(date(at(2, -1, 1)), ins.get("end_date").getAsString());
        assertEquals(1200, ins.get("price").getAsInt());
        // Type 1 is the compulsory kind, so the due date goes to insuranceDueDate, insuranceTime
        // and the remote examine_time.
        assertDue(date(at(2, -1, 1)), 1);
        // A limit of 2 matches the two-year term chosen above.
        assertEquals(2, local(() -> db.vehicleDao().getVehicleById(vid)).getInsuranceLimit());
        // The reminder id is vid + 1000 and has type 1. It fires at noon on the 1st one month
        // before the end: the end is at(2, -1, 1), so the trigger is at(2, -2, 1) plus 12 hours.
        assertReminders(new long[]{vid + 1000, at(2, -2, 1).getTimeInMillis() + 12 * 3600_000L, 1});
        View dash = top(main).getView();
        // The dashboard shows the due date with slashes, so the dashed form is converted before
        // comparing.
        await(() -> text(dash.findViewById(R.id.dashboard_progress_group6), R.id.dashboard_due_date_value)
                .equals(date(at(2, -1, 1)).replace('-', '/')));

        // Shown, then edited to one year at a new premium.
        detail = open("強制險");
        // A final copy for the lambda below, because `detail` is reassigned.
        View shown = detail;
        await(() -> text(shown, R.id.insurance_agency).equals("富邦產險"));
        assertEquals(date(start), text(detail, R.id.insurance_start_date));
        assertEquals(date(at(2, -1, 1)), text(detail, R.id.insurance_end_date));
        assertEquals("總保險費 1200 元", text(detail, R.id.insurance_total_price));
        form = edit(detail);
        assertEquals("1200", text(form, R.id.insurance_total_price_edit));
        // The form reopens with the one-year label selected; tapping it sets the end one year
        // after the start.
        assertTrue(form.findViewById(R.id.insurance_deadline_lab_one).isSelected());
        click(form.findViewById(R.id.insurance_deadline_lab_one));
        assertEquals(date(at(1, -1, 1)), text(form, R.id.insurance_end_date_edit));
        type(form, R.id.insurance_total_price_edit, "1500");
        save(form);
        ins = server.insurance(vid, 1);
        assertEquals(1500, ins.get("price").getAsInt());
        assertEquals(date(at(1, -1, 1)), ins.get("end_date").getAsString());
        assertDue(date(at(1, -1, 1)), 1);
        assertEquals(1, local(() -> db.vehicleDao().getVehicleById(vid)).getInsuranceLimit());
        // assertReminders compares the whole list, so the edit replaced the earlier reminder and
        // did not add a second one.
        assertReminders(new long[]{vid + 1000, at(1, -2, 1).getTimeInMillis() + 12 * 3600_000L, 1});
    }

    @Test
    public void allRiskInsuranceIsAddedShownAndDeleted() throws Exception {
        View detail = open("任意險");
        assertEquals("任意險內容", text(detail, R.id.toolbar_title));
        View form = edit(detail);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_all_insurance).getVisibility());
        // The all-risk form hides the two-year option, so the one-year default stands.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.insurance_deadline_lab_two).getVisibility());
        pickStart(form, -2);
        // Starts on the 1st two months back, and the default end is one year later.
        Calendar start = at(0, -2, 1), end = at(1, -2, 1);
        assertEquals(date(end), text(form, R.id.insurance_end_date_edit));
        type(form, R.id.insurance_agency_edit, "國泰產險");
        type(form, R.id.insurance_total_price_edit, "3600");
        type(form, R.id.insurance_theft_edit, "5");
        type(form, R.id.insurance_hurt_year_edit, "2");
        type(form, R.id.insurance_hurt_medical_edit, "10");
        type(form, R.id.insurance_disabled_death_edit, "100");
        type(form, R.id.insurance_three_hurt_or_death_edit, "200");
        save(form);

        JsonObject ins = server.insurance(vid, 2);
        assertEquals("國泰產險", ins.get("agency").getAsString());
        assertEquals(date(start), ins.get("start_date").getAsString());
        assertEquals(3600, ins.get("total_price").getAsInt());
        assertEquals(10, ins.get("injury_medical_price").getAsInt());
        // No excess amount was entered, and it is stored as 0.
        assertEquals(0, ins.get("excess_price").getAsInt());
        // Type 3 is the all-risk kind, stored in insuranceAllDueDate, arbitraryTime and the remote
        // arbitrary_time.
        assertDue(date(end), 3);
        // All-risk reminders use id vid + 3000 and type 3, firing at noon on the 1st one month
        // before the end.
        assertReminders(new long[]{vid + 3000, at(1, -3, 1).getTimeInMillis() + 12 * 3600_000L, 3});

        // Shown with its coverages, then deleted: the detail opens again empty.
        detail = open("任意險");
        View shown = detail;
        await(() -> text(shown, R.id.insurance_agency).equals("國泰產險"));
        assertEquals(date(end), text(detail, R.id.insurance_end_date));
        assertEquals("總保險費 3600 元", text(detail, R.id.insurance_total_price));
        assertEquals("5 萬", text(detail, R.id.insurance_theft));
        // The driver-injury line joins the term in years with the medical and disability/death
        // coverages, each in 萬.
        assertEquals("2年期\n傷害醫療 10 萬\n殘廢死亡 100 萬", text(detail, R.id.insurance_driver_hurt));
        form = edit(detail);
        assertEquals("3600", text(form, R.id.insurance_total_price_edit));
        click(form.findViewById(R.id.toolbar_delete_btn));
        // Deleting goes back to the detail screen; the wait also needs the detail's toolbar before
        // its views are read.
        await(() -> top(main) instanceof InsuranceDetailFragment && top(main).getView() != null
                && top(main).getView().findViewById(R.id.toolbar_title) != null);
        View cleared = top(main).getView();
        await(() -> server.insurance(vid, 2).get("agency").getAsString().isEmpty());
        await(() -> text(cleared, R.id.insurance_total_price).equals("總保險費 0 元"));
        assertEquals("", text(cleared, R.id.insurance_start_date));
        // The end date becomes 1000-01-01, which assertDue maps to a reminder time of 0.
        assertEquals("1000-01-01", server.insurance(vid, 2).get("end_date").getAsString());
        assertDue("1000-01-01", 3);
        // With no arguments this checks that no insurance reminder is left scheduled.
        assertReminders();
    }

    /** Opens the insurance of the kind chosen from the dashboard's insurance button. */
    private View open(String kind) throws Exception {
        // The insurance button opens a ListDialog with one row per insurance kind.
        click(top(main).getView().findViewById(R.id.dashboard_fab_insurance));
        RecyclerView list = dialog("ListDialog").findViewById(R.id.dialog_list_rcv);
        await(() -> list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row may be the label itself or contain one, so both layouts are handled.
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.item_dialog_list_lab);
            if (kind.equals(label.getText().toString())) click(row);
        }
        await(() -> top(main) instanceof InsuranceDetailFragment && top(main).getView() != null);
        return top(main).getView();
    }

    /** Taps the detail's edit button and returns the form it opens. */
    private View edit(View detail) throws Exception {
        click(detail.findViewById(R.id.toolbar_edit_btn));
        await(() -> top(main) instanceof AddInsuranceFragment && top(main).getView() != null);
        return top(main).getView();
    }

    /** Picks the 1st of a month months away from today as the start date. */
    private void pickStart(View form, int months) throws Exception {
        click(form.findViewById(R.id.insurance_start_date_edit));
        View picker = dialog("DatePickerDialog");
        // Taps the left arrow once per month back; for example, -2 gives two taps and 0 gives
        // none.
        for (int i = 0; i > months; i--) click(picker.findViewById(R.id.date_left_arrow));
        click(picker.findViewById(R.id.date_confirm_btn));
    }

    /** Saves the form and waits for the dashboard, which a save returns to. */
    private void save(View form) throws Exception {
        click(form.findViewById(R.id.toolbar_check_btn));
        // A save returns to the dashboard, so a dashboard on top marks that the save finished.
        await(() -> top(main) instanceof DashboardFragment);
    }

    /** The bike's stored due date of the kind (1 compulsory, 3 all-risk) and its reminder time. */
    private void assertDue(String end, int type) throws Exception {
        Vehicle bike = local(() -> db.vehicleDao().getVehicleById(vid));
        NotifyData row = local(() -> db.notifyDataDao().getNotifyDataByVid(vid));
        JsonObject remote = server.notification(vid);
        // The placeholder date stands for no due date, which is stored as 0; any other date is
        // parsed as midnight in the default time zone.
        long time = end.equals("1000-01-01") ? 0 : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(end).getTime();
        // Compulsory and all-risk dates sit in separate fields of each of the three stores.
        if (type == 1) {
            assertEquals(end, bike.getInsuranceDueDate());
            assertEquals(time, row.getInsuranceTime());
            assertEquals(time, remote.get("examine_time").getAsLong());
        } else {
            assertEquals(end, bike.getInsuranceAllDueDate());
            assertEquals(time, row.getArbitraryTime());
            assertEquals(time, remote.get("arbitrary_time").getAsLong());
        }
    }

    /**
     * The insurance reminders scheduled for the bike (the inspection's aside), each {id, trigger
     * time, type}, as DueDateAlarmReceiver will read them.
     */
    private void assertReminders(long[]... expected) {
        // Each alarm becomes an "id@trigger#type" string, so a single list comparison checks
        // count, order and every value.
        List<String> want = new ArrayList<>(), got = new ArrayList<>();
        for (long[] e : expected) want.add(e[0] + "@" + e[1] + "#" + e[2]);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            ShadowPendingIntent pending = shadowOf(alarm.operation);
            Intent intent = pending.getSavedIntent();
            // Only DueDateAlarmReceiver alarms count, and type 2 ones are skipped because they
            // belong to the inspection, not to insurance.
            if (!DueDateAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())
                    || intent.getIntExtra("TYPE", 0) == 2) continue;
            // The pending intent's request code must equal the ID extra.
            assertEquals(pending.getRequestCode(), intent.getIntExtra("ID", -1));
            got.add(intent.getIntExtra("ID", -1) + "@" + alarm.getTriggerAtMs() + "#" + intent.getIntExtra("TYPE", 0));
        }
        assertEquals(want, got);
    }

    /**
     * Waits until the dialog fragment with this tag exists and has built its view, then returns
     * that view.
     */
    private View dialog(String tag) throws Exception {
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Midnight of the given day of the month, years and months away from this month. */
    private static Calendar at(int years, int months, int day) {
        Calendar c = Calendar.getInstance();
        // Starting from the 1st keeps month arithmetic from clamping: adding a month to the 31st
        // would land on the 30th or earlier, so the day is set last.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.YEAR, years);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    private static String date(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Reads the local database off the main thread, as Room requires. */
    private static <T> T local(Callable<T> query) throws Exception {
        // Room refuses queries on the main thread, so the query runs on the common pool and get()
        // blocks until it returns. Checked exceptions are wrapped because a Supplier cannot throw
        // them, and get() surfaces them as an ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return query.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).get();
    }
}
