/*
 * Runs the help, tutorial and settings screens under Robolectric against a StandInServer whose
 * account has an insurance date 200 days ahead. The single test is ordered: it checks the sign-up
 * essay before logging in, the tutorial on the first run only, the help list down to an article,
 * and the medal article. It then checks that a price push is shown while the oil-change reminder
 * is on, switches the insurance and oil-change reminders off, and reads those switches back
 * through the dashboard and FCMService. Helpers open drawer items, press back, and build pushes
 * and the due date.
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

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Constant;
import com.fentero.mybike.service.FCMService;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The tutorial on the first run only, the help pages down to an article, the dashboard's
 * medal opening its article, reminder switches read by the code that uses them, software info and
 * about, and the essay page of the sign-up screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSettingsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StandInServer server;
    /**
     * Assigned by the login and used by the helpers to reach the top fragment.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // The bike's reminder dates, as the sign-up stores them: insurance due in 200 days.
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", server.vehicles(CELL).get(0).get("id").getAsLong());
        // The dashboard's insurance bar is later expected to show this date.
        n.addProperty("examine_time", insuranceDue());
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tutorialOnceHelpArticlesSwitchesAndSoftwareInfo() throws Exception {
        // Before logging in: the sign-up screen's "can't receive the code" page.
        LoginActivity login = AppFlow.launchToLogin();
        click(login.findViewById(R.id.login_sign_up_btn));
        RegisteredActivity sign = AppFlow.next(login, RegisteredActivity.class);
        // Reachable from the sign-up screen before any account is used; it opens a separate
        // EssayActivity that loads a bundled asset page.
        click(sign.findViewById(R.id.step1_cant_receive_auth_code));
        EssayActivity essay = AppFlow.next(sign, EssayActivity.class);
        assertEquals("為什麼我收不到驗證碼？", ((TextView) essay.findViewById(R.id.essay_title)).getText().toString());
        assertEquals("file:///android_asset/receive_err.html", shadowOf((WebView) essay.findViewById(R.id.essay_web_view)).getLastLoadedUrl());
        click(essay.findViewById(R.id.toolbar_cancel_btn));
        assertTrue(essay.isFinishing());
        // The sign-up screen is finished by hand so the login screen is on top again for the
        // login.
        sign.finish();

        // The tutorial on the first run: its pages, swiped, then closed.
        main = AppFlow.login(login, CELL, PWD, "小白");
        TeachDialog teach = (TeachDialog) main.getSupportFragmentManager().findFragmentByTag("TeachDialog");
        ViewPager pager = teach.getView().findViewById(R.id.viewPager);
        // The tutorial has one page per entry of Constant.TEACH_IMGS.
        assertEquals(Constant.TEACH_IMGS.length, pager.getAdapter().getCount());
        pager.setCurrentItem(Constant.TEACH_IMGS.length - 1);
        assertEquals(Constant.TEACH_IMGS.length - 1, pager.getCurrentItem());
        AppFlow.closeFirstRunDialogs(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TeachDialog"));
        // ...and not on the next start, which goes straight to the dashboard.
        MainActivity again = AppFlow.next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("TeachDialog"));
        again.finish();

        // Help: two groups with a header above the first row of each, down to an article.
        openFromDrawer(R.id.main_drawer_helper, HelperFragment.class);
        RecyclerView groups = top(main).getView().findViewById(R.id.helper_rcv);
        // Waits until all five rows are both in the adapter and laid out, since decoration heights
        // are only known for attached rows.
        await(() -> groups.getAdapter().getItemCount() == 5 && groups.getChildCount() == 5);
        String[] rows = {"油耗知識", "汽油選擇小技巧", "如何獲得省油大王獎牌", "建議保養里程", "輪胎選購"};
        for (int i = 0; i < rows.length; i++) {
            View row = groups.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.item_basic_lab)).getText().toString());
            // Only rows 0 and 3 have a top decoration, the headers of the two groups.
            assertEquals(i == 0 || i == 3, groups.getLayoutManager().getTopDecorationHeight(row) > 0);
        }
        click(groups.findViewHolderForAdapterPosition(1).itemView);
        await(() -> top(main) instanceof SubHelperFragment && top(main).getView() != null);
        assertEquals("汽油選擇小技巧", text(top(main).getView(), R.id.toolbar_title));
        RecyclerView entries = top(main).getView().findViewById(R.id.helper_sub_rcv);
        await(() -> entries.getChildCount() == 1);
        assertEquals("該加92、95還是98好呢？", text(entries.getChildAt(0), R.id.item_helper_sub_title));
        click(entries.getChildAt(0));
        assertEssay("該加92、95還是98好呢？", "file:///android_asset/choice_fuel.html");
        // Three backs close the article, the sub-list and the help list.
        for (int i = 0; i < 3; i++) pressBack();
        assertTrue(top(main) instanceof DashboardFragment);

        // The first-level medal of a bike with no refuelling goes straight to the fuel-saving tips.
        assertEquals(main.getString(R.string.lab_medal1), text(top(main).getView(), R.id.dashboard_medal_lab));
        click(top(main).getView().findViewById(R.id.dashboard_medal_img));
        await(() -> top(main) instanceof EssayFragment && top(main).getView() != null);
        assertEssay("省油小秘訣", "file:///android_asset/save_fuel_tip.html");
        pressBack();
        pressBack();

        // A price push shows while the oil-change reminder is on; one without this fuel's price is dropped.
        FCMService fcm = Robolectric.setupService(FCMService.class);
        ShadowNotificationManager notices = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // A push carrying only the cpc95 line produces no notification, while the cpc92 push
        // produces one.
        fcm.onMessageReceived(push("cpc95", "95無鉛 31.2"));
        assertEquals(0, notices.size());
        fcm.onMessageReceived(push("cpc92", "92無鉛 29.8"));
        assertEquals(1, notices.size());
        View insurance = top(main).getView().findViewById(R.id.dashboard_progress_group6);
        String due = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date(insuranceDue()));
        // The insurance bar shows the date 200 days ahead, formatted yyyy/MM/dd.
        await(() -> insurance.getVisibility() == View.VISIBLE && due.equals(text(insurance, R.id.dashboard_due_date_value)));

        // Settings: insurance and oil-change reminders switched off.
        openFromDrawer(R.id.main_drawer_setting, SettingFragment.class);
        View setting = top(main).getView();
        assertEquals("設定", text(setting, R.id.toolbar_title));
        switchOff(setting.findViewById(R.id.setting_group2));
        switchOff(setting.findViewById(R.id.setting_group4));
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertFalse(sp.isOpenInsuranceSwitch());
        assertFalse(sp.isOpenOilChangeSwitch());
        // The maintenance switch was not touched and stays on.
        assertTrue(sp.isOpenMaintenanceSwitch());

        // Software info shows the installed version; about shows its page.
        click(setting.findViewById(R.id.setting_app_info));
        await(() -> top(main) instanceof SoftInfoFragment && top(main).getView() != null);
        // The label shows the installed version after "版本 ".
        assertEquals("版本 1.0.0", text(top(main).getView(), R.id.soft_info_ver_lab));
        click(top(main).getView().findViewById(R.id.toolbar_cancel_btn));
        await(() -> top(main) instanceof SettingFragment);
        click(setting.findViewById(R.id.setting_about));
        await(() -> top(main) instanceof AboutFragmant && top(main).getView() != null);
        assertEquals("file:///android_asset/about.html",
                shadowOf((WebView) top(main).getView().findViewById(R.id.about_web)).getLastLoadedUrl());
        pressBack();
        // Two backs leave the about page and the settings screen.
        pressBack();

        // Read back: the dashboard drops the insurance bar, and price pushes are no longer shown.
        assertTrue(top(main) instanceof DashboardFragment);
        // The bar is hidden once the insurance reminder is off.
        await(() -> insurance.getVisibility() == View.GONE);
        fcm.onMessageReceived(push("cpc92", "92無鉛 30.1"));
        // With the oil-change reminder off, the same kind of push adds no notification, so the
        // count stays 1.
        assertEquals(1, notices.size());
    }

    private void openFromDrawer(int item, Class<? extends Fragment> screen) throws Exception {
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(item));
        // Waits for the screen type and its view, since the drawer switches fragments
        // asynchronously.
        await(() -> screen.isInstance(top(main)) && top(main).getView() != null);
    }

    private void assertEssay(String title, String url) throws Exception {
        await(() -> top(main) instanceof EssayFragment && top(main).getView() != null);
        View page = top(main).getView();
        assertEquals(title, text(page, R.id.essay_title));
        // The WebView's last loaded URL is read through its Robolectric shadow.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.essay_web_view)).getLastLoadedUrl());
    }

    /** Taps a row's switch, which has no click listener of its own (it reports the change). */
    private static void switchOff(View row) {
        CompoundButton onOff = row.findViewById(R.id.setting_item_switch);
        assertTrue(onOff.isChecked());
        // performClick toggles the CompoundButton, which calls its change listener; idling runs
        // any work that listener posted before the check.
        onOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onOff.isChecked());
    }

    /** A push of today's prices as the push server sends it, with one fuel's line. */
    private static RemoteMessage push(String fuel, String line) {
        Bundle data = new Bundle();
        data.putString("title", "明日油價");
        data.putString(fuel, line);
        // RemoteMessage is built straight from the bundle, so the data keys are what the service
        // reads.
        return new RemoteMessage(data);
    }

    private static long insuranceDue() {
        Calendar day = Calendar.getInstance();
        // Calendar is lenient by default, so DATE + 200 rolls over months and years. Setting the
        // time to 00:00:00.000 makes the value stable within a day.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE) + 200, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private void pressBack() throws Exception {
        // A down and up key event pair is one back press, handled by the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Waits until the new top fragment has a view, so callers can read it right away.
        await(() -> top(main).getView() != null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
