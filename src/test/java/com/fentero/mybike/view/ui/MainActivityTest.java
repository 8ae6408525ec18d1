/*
 * Logs in through AppFlow against a fresh StandInServer holding one account with two bikes, then
 * drives MainActivity from its first-run dialogs through the drawer and back key to logout. The
 * helpers build on each other: openFromDrawer opens the drawer from the top fragment's toolbar and
 * clicks an item; assertOpens adds a back press and checks the dashboard is on top with an empty
 * back stack; pressBack sends a full key press and waits for the top fragment's view. Results are
 * checked on screen, in Robolectric's shadow alarm manager, in the preferences and on the server.
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.github.clans.fab.FloatingActionMenu;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the app's start to MainActivity with the first bike's dashboard, each drawer item
 * opening its screen, and log out back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Each string pairs a bike nickname with its mileage; 小白 at 1200 comes first and is the
        // bike the dashboard shows after login.
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginOpensTheFirstBikesDashboardTheDrawerOpensEachScreenAndLogoutReturnsToLogin() throws Exception {
        MainActivity main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        FragmentManager fm = main.getSupportFragmentManager();
        assertEquals(2, main.getVehicleList().size());
        assertEquals(CELL, main.getUserInfo().getAccount());

        // The day's first start asks for the selected bike's total mileage.
        ModifyDialog mileage = (ModifyDialog) fm.findFragmentByTag("ModifyDialog");
        // The dialog is prefilled with the selected bike's mileage, 1200 for the first bike.
        assertEquals("1200", ((EditText) mileage.getView().findViewById(R.id.dialog_modify_content)).getText().toString());
        AppFlow.closeFirstRunDialogs(main);

        // The monthly report is armed for 12:00 on the 1st of next month.
        Calendar next = Calendar.getInstance();
        // Month m becomes month m+1, day 1 at 12:00:00; from the last month of a year,
        // Calendar.add rolls into the first month of the next year.
        next.add(Calendar.MONTH, 1);
        next.set(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 1, 12, 0, 0);
        // The six-argument set leaves the milliseconds as getInstance gave them, so they are
        // zeroed here for the exact comparison.
        next.set(Calendar.MILLISECOND, 0);
        // Any scheduled alarm whose PendingIntent targets MonthAlarmReceiver at exactly that time
        // counts; other alarms are ignored.
        boolean armed = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            armed |= MonthAlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())
                    && alarm.getTriggerAtMs() == next.getTimeInMillis();
        }
        assertTrue(armed);

        // Back first closes the dashboard's open button menu.
        FloatingActionMenu fab = top(main).getView().findViewById(R.id.dashboard_fab_menu);
        fab.open(false);
        await(fab::isOpened);
        // The back key is taken by the open menu: the dashboard stays on top and the activity is
        // not finishing.
        pressBack(main);
        await(() -> !fab.isOpened());
        assertTrue(top(main) instanceof DashboardFragment);
        assertFalse(main.isFinishing());

        // Each screen is identified by its fragment class and a text it shows. The record and
        // report screens show the selected bike's name, and feedback is matched on class alone.
        assertOpens(main, R.id.main_drawer_oil_record, OilRecordFragment.class, "小白");
        assertOpens(main, R.id.main_drawer_fix_record, FixRecordFragment.class, "小白");
        assertOpens(main, R.id.main_drawer_wash_record, WashRecordFragment.class, "小白");
        assertOpens(main, R.id.main_drawer_common_store, CommonStoreFragment.class, "常用車行");
        assertOpens(main, R.id.main_drawer_helper, HelperFragment.class, "幫助中心");
        assertOpens(main, R.id.main_drawer_setting, SettingFragment.class, "設定");
        assertOpens(main, R.id.main_drawer_report, StatisticalReportFragment.class, "小白");
        assertOpens(main, R.id.main_drawer_feedback, FeedbackFragment.class, null);

        // On a changed bike, back asks whether to save; leaving returns to the account screen.
        openFromDrawer(main, R.id.main_drawer_account, AccountFragment.class, CELL);
        RecyclerView bikes = top(main).getView().findViewById(R.id.account_bike_rcv);
        // The bike list fills asynchronously, so the first row's view holder is awaited before the
        // click opens VehicleDetailFragment.
        await(() -> bikes.findViewHolderForAdapterPosition(0) != null);
        click(bikes.findViewHolderForAdapterPosition(0).itemView);
        await(() -> top(main) instanceof VehicleDetailFragment && top(main).getView() != null);
        click(top(main).getView().findViewById(R.id.bike_detail_modify_nickname));
        // The nickname editor uses the same ModifyDialog tag as the mileage dialog.
        View modify = fm.findFragmentByTag("ModifyDialog").getView();
        ((EditText) modify.findViewById(R.id.dialog_modify_content)).setText("小白號");
        click(modify.findViewById(R.id.dialog_modify_confirm_btn));
        pressBack(main);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing() && top(main) instanceof VehicleDetailFragment);
        // The negative button leaves without saving.
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        await(() -> top(main) instanceof AccountFragment);
        // From the account screen, one back press reaches the dashboard.
        pressBack(main);
        assertTrue(top(main) instanceof DashboardFragment);

        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_logout));
        AppFlow.next(main, LoginActivity.class);
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        // Logout ends the session both in the preferences and on the server, where the account's
        // token becomes null.
        assertNull(server.account(CELL).token);
    }

    /** Opens a drawer item, checks its screen, and goes back to the dashboard with the back key. */
    private void assertOpens(MainActivity main, int item, Class<? extends Fragment> screen, String text) throws Exception {
        openFromDrawer(main, item, screen, text);
        pressBack(main);
        assertTrue(top(main) instanceof DashboardFragment);
        // Zero back-stack entries show the back press left nothing stacked behind the dashboard.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    private void openFromDrawer(MainActivity main, int item, Class<? extends Fragment> screen, String text) throws Exception {
        // The menu button is looked up in the current top fragment's view, so this works from
        // whichever screen is on top.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(item));
        // Waits for the fragment, its view and, when text is not null, a TextView showing exactly
        // that text; null skips the text check.
        await(() -> screen.isInstance(top(main)) && top(main).getView() != null
                && (text == null || shows(top(main).getView(), text)));
    }

    private static void pressBack(MainActivity main) throws Exception {
        // A down event and then an up event, as a real key press sends; the wait afterwards lets
        // the new top fragment create its view.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> top(main).getView() != null);
    }

    /** Whether a TextView under view shows text. */
    private static boolean shows(View view, String text) {
        // Compares the whole text exactly and searches depth-first; a match in any child ends the
        // search, and a view that is neither type gives false.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
