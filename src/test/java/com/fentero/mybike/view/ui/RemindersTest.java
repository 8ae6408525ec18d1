package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Maintenance intervals (rear tyre type, oil interval refused then saved on leaving)
 * read by the dashboard, and custom reminders by km and by time added, edited, deleted, capped at
 * three per bike and shown on the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private StandInServer server;
    private MainActivity main;
    private long vid;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // The first vehicle of the account created just above, the only one it has.
        vid = server.vehicles(CELL).get(0).get("id").getAsLong();
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", vid);
        n.addProperty("examine_time", 0);
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void intervalsAndCustomRemindersReachServerListAndDashboard() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        // First-run dialogs must be closed before the dashboard and the drawer can be used.
        AppFlow.closeFirstRunDialogs(main);
        View oilBar = top(main).getView().findViewById(R.id.dashboard_progress_group1);
        // The dashboard has loaded the oil interval once its due value shows 2000.0 Km.
        await(() -> "2000.0 Km".equals(text(oilBar, R.id.dashboard_due_date_value)));

        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_setting));
        await(() -> top(main) instanceof SettingFragment && top(main).getView() != null);
        // The ninth settings group opens the custom notification list, whose view stays in use for
        // the rest of the test.
        click(top(main).getView().findViewById(R.id.setting_group9));
        await(() -> top(main) instanceof CustomNotificationFragment && top(main).getView() != null);
        View list = top(main).getView();
        assertEquals("小白", text(list, R.id.layout_select_bike_name));

        // Rear tyre: the semi-slick tab loads its own pair, which is saved with the type.
        open(list, R.id.custom_notification_group4, BasicNotificationFragment.class);
        // Switching to the semi-slick tab replaces the interval field with that type's own value,
        // 6000.
        click(top(main).getView().findViewById(R.id.back_tire_type_semi_slick));
        assertEquals("6000", field(top(main).getView(), R.id.fragment_basic_notification_mile));
        click(top(main).getView().findViewById(R.id.toolbar_basic_notification_save_btn));
        assertEquals("更新完成", message());
        await(() -> server.notice(vid) != null && top(main) instanceof CustomNotificationFragment);
        // A rear_tire_type of 1 is stored for the semi-slick tyre.
        assertEquals(1, server.notice(vid).get("rear_tire_type").getAsInt());

        // Oil: 1500 with a notice at 1495 is refused; 300 is saved through the leave prompt.
        open(list, R.id.custom_notification_group1, BasicNotificationFragment.class);
        View basic = top(main).getView();
        assertEquals("1000", field(basic, R.id.fragment_basic_notification_mile));
        type(basic, R.id.fragment_basic_notification_mile, "1500");
        type(basic, R.id.fragment_basic_notification_mile_remind, "1495");
        click(basic.findViewById(R.id.toolbar_basic_notification_save_btn));
        // 1500 − 1495 leaves only 5 km, under the required 10 km gap, so the save is refused.
        assertEquals("提醒里程數必須小於更換里程數 10 Km以上", message());
        assertEquals(1000, server.notice(vid).get("change_oil").getAsInt());
        type(basic, R.id.fragment_basic_notification_mile_remind, "300");
        // Leaving with unsaved changes raises the prompt, and confirming it saves instead of
        // discarding.
        click(basic.findViewById(R.id.toolbar_basic_notification_left_btn));
        View prompt = dialog("NotifyHintDialog").getView();
        assertEquals("設定有變更過，是否儲存？", text(prompt, R.id.dialog_notify_content));
        click(prompt.findViewById(R.id.dialog_notify_check_btn));
        assertEquals("更新完成", message());
        await(() -> top(main) instanceof CustomNotificationFragment);
        JsonObject notice = server.notice(vid);
        assertEquals(1500, notice.get("change_oil").getAsInt());
        assertEquals(300, notice.get("change_oil_notice").getAsInt());
        // The semi-slick tyre keeps its own interval when another one is saved.
        assertEquals(6000, notice.get("rear_tire").getAsInt());
        assertEquals(1, notice.get("rear_tire_type").getAsInt());
        // The new oil interval is also stored locally.
        assertEquals(1500, (int) SharedPreferencesUtil.getInstance().getChangeOilIndex());

        // Custom reminders: one by km, one by time (every 2 months).
        RecyclerView rows = list.findViewById(R.id.custom_notification_rcv);
        // The first reminder by km: interval 3000 with a notice at 200.
        addKmReminder(list, "空氣濾網", "3000", "200");
        assertEquals("更新完成", message());
        open(list, R.id.custom_notification_group5, AdvancedNotificationFragment.class);
        View time = top(main).getView();
        type(time, R.id.fragment_advanced_notification_title, "火星塞");
        // Switching to the time type shows the period field and its unit picker.
        click(time.findViewById(R.id.notice_type_time));
        ((EditText) time.findViewById(R.id.time_period_btn)).setText("2");
        click(time.findViewById(R.id.time_period_unit));
        pick(dialog("ListDialog").getView().findViewById(R.id.dialog_list_rcv), "月");
        click(time.findViewById(R.id.toolbar_advanced_notification_save_btn));
        assertEquals("更新完成", message());
        // The list has to show both reminders before its second row is read.
        await(() -> rows.getChildCount() == 2);
        assertEquals("火星塞", text(rows.getChildAt(1), R.id.layout_advanced_notification_lab));
        List<JsonObject> saved = server.customNotices(vid);
        assertEquals(2, saved.size());
        assertEquals(2, saved.get(1).get("type").getAsInt());
        assertEquals(2, saved.get(1).get("cycle").getAsInt());
        assertEquals(2, saved.get(1).get("set_time").getAsInt());

        // The km reminder edited: renamed, interval 4000 counted from 1000 km.
        click(rows.getChildAt(0));
        await(() -> top(main) instanceof AdvancedNotificationFragment && top(main).getView() != null);
        View edit = top(main).getView();
        assertEquals("空氣濾網", field(edit, R.id.fragment_advanced_notification_title));
        type(edit, R.id.fragment_advanced_notification_title, "空氣濾清器");
        type(edit, R.id.fragment_advanced_notification_mile, "4000");
        type(edit, R.id.fragment_advanced_notification_mile_start, "1000");
        click(edit.findViewById(R.id.toolbar_advanced_notification_save_btn));
        assertEquals("更新完成", message());
        // The list has been reloaded once row 0 shows the new title.
        await(() -> "空氣濾清器".equals(text(rows.getChildAt(0), R.id.layout_advanced_notification_lab)));
        saved = server.customNotices(vid);
        assertEquals(2, saved.size());
        assertEquals("空氣濾清器", saved.get(0).get("title").getAsString());
        assertEquals(4000, saved.get(0).get("change_mileage").getAsInt());

        // A third one (its notice too close to the interval at first), then a fourth is refused.
        addKmReminder(list, "煞車油", "500", "495");
        assertEquals("提醒里程數必須小於更換里程數 10 Km以上", message());
        type(top(main).getView(), R.id.fragment_advanced_notification_mile_notice, "100");
        click(top(main).getView().findViewById(R.id.toolbar_advanced_notification_save_btn));
        assertEquals("更新完成", message());
        await(() -> rows.getChildCount() == 3);
        // With three reminders the add row refuses a fourth, and the list stays on top.
        click(list.findViewById(R.id.custom_notification_group5));
        assertEquals("自訂通知上限為3個", message());
        assertTrue(top(main) instanceof CustomNotificationFragment);

        // The third deleted.
        click(rows.getChildAt(2));
        await(() -> top(main) instanceof AdvancedNotificationFragment && top(main).getView() != null);
        click(top(main).getView().findViewById(R.id.toolbar_advanced_notification_delete_btn));
        assertEquals("更新完成", message());
        await(() -> rows.getChildCount() == 2);
        assertEquals(2, server.customNotices(vid).size());

        // The dashboard: the oil target from the new interval, and both reminders' countdowns.
        click(list.findViewById(R.id.toolbar_left_btn));
        await(() -> top(main) instanceof SettingFragment);
        // The back key, sent as a full down-and-up press, leaves settings for the dashboard.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> top(main) instanceof DashboardFragment && "3000.0 Km".equals(text(oilBar, R.id.dashboard_due_date_value)));
        // The oil bar's maximum is the new 1500 interval.
        assertEquals(1500, ((ProgressBar) oilBar.findViewById(R.id.dashboard_progress_bar)).getMax());
        RecyclerView custom = top(main).getView().findViewById(R.id.dashboard_recyclerView);
        await(() -> custom.getChildCount() == 2);
        assertEquals("空氣濾清器", text(custom.getChildAt(0), R.id.dashboard_due_date_lab));
        // The due value is the start plus the interval, 1000 + 4000 = 5000, and the remaining
        // distance is 5000 − 1200 = 3800.
        assertEquals("5000.0 Km", text(custom.getChildAt(0), R.id.dashboard_due_date_value));
        assertEquals("還剩3800.0公里", text(custom.getChildAt(0), R.id.dashboard_progress_bar_lab));
        assertEquals("火星塞", text(custom.getChildAt(1), R.id.dashboard_due_date_lab));
        // The time reminder's two-month cycle is expected to show 60 days remaining.
        assertEquals("還剩60天", text(custom.getChildAt(1), R.id.dashboard_progress_bar_lab));
    }

    /** Opens the add page from the list and saves a km reminder with the given values. */
    private void addKmReminder(View list, String title, String change, String notice) throws Exception {
        open(list, R.id.custom_notification_group5, AdvancedNotificationFragment.class);
        View page = top(main).getView();
        type(page, R.id.fragment_advanced_notification_title, title);
        type(page, R.id.fragment_advanced_notification_mile, change);
        type(page, R.id.fragment_advanced_notification_mile_notice, notice);
        click(page.findViewById(R.id.toolbar_advanced_notification_save_btn));
    }

    private void open(View list, int row, Class<? extends Fragment> screen) throws Exception {
        click(list.findViewById(row));
        // Waits for the expected page type with its view built, because a refused tap leaves the
        // list on top.
        await(() -> screen.isInstance(top(main)) && top(main).getView() != null);
    }

    private DialogFragment dialog(String tag) throws Exception {
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The message of the dialog that shows next, which is then closed. */
    private String message() throws Exception {
        // The arguments are still readable after dismissing; the idle lets the dismissal finish
        // before the next step.
        MessageDialog dialog = (MessageDialog) dialog("MessageDialog");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getArguments().getString("KEY_MSG");
    }

    /**
     * Only rows already laid out are searched; a row can be a TextView itself or hold one with the
     * label id.
     */
    private static void pick(RecyclerView list, String item) throws Exception {
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.item_dialog_list_lab);
            if (item.equals(label.getText().toString())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** Types into the text field of an included row. */
    private static void type(View page, int row, String value) {
        // The title row holds its text field under notification_title_btn; every other row uses
        // notification_mile_btn.
        EditText edit = page.findViewById(row).findViewById(row == R.id.fragment_advanced_notification_title
                ? R.id.notification_title_btn : R.id.notification_mile_btn);
        edit.setText(value);
    }

    private static String field(View page, int row) {
        View include = page.findViewById(row);
        // Tries the title field first and falls back to the mileage field when the row has none.
        View edit = include.findViewById(R.id.notification_title_btn);
        return ((TextView) (edit != null ? edit : include.findViewById(R.id.notification_mile_btn))).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
