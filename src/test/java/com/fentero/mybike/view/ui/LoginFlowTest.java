/*
 * Drives the app under Robolectric against a StandInServer started anew for each test, holding one
 * account with two bikes that setUp creates. Each test first places data on the server with
 * AppFlow's postAs and uploadAs calls. It then walks the real LaunchActivity, LoginActivity and
 * MainActivity with clicks and typed text. Results are checked in three places: the Room database
 * read back through io, the SharedPreferencesUtil singleton, and the server's own account and
 * vehicle state. Asynchronous work is waited for with AppFlow.await, except around the sign-in
 * button, whose repeat-tap guard needs real seconds between taps.
 */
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

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * The start with its version check, the login's own checks, a login whose sync fills the
 * local database with two bikes' records of every kind, and the ways out: log out, a forced data
 * wipe, and a login on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Image bytes uploaded for the user and for the black bike. The two arrays differ in length
     * and content, so a mix-up between the user image and the bike image fails the byte comparison
     * after login.
     */
    private static final byte[] USER_PNG = {1, 2, 3}, BIKE_PNG = {4, 5, 6, 7};
    /**
     * Created and started in each setUp and stopped in tearDown, so no account, token or version
     * setting carries over from one test to the next.
     */
    private StandInServer server;
    /**
     * The same database the app fills during the login sync; the tests only read it, and only
     * through io.
     */
    private AppDatabase db;
    /**
     * The preferences singleton in which the app keeps login state, token and notice settings; the
     * tests read it to see what the app kept or cleared.
     */
    private SharedPreferencesUtil sp;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Each string pairs a bike nickname with a number. The first bike's number, 1200, is what
        // the third test later reads back as that bike's maxkm, and the mileage dialog in
        // MainActivityTest shows it too.
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        sp = SharedPreferencesUtil.getInstance();
        // As AppFlow.launchToLogin does: the tests start LaunchActivity themselves too.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the server is never left running for the next
        // test.
        server.stop();
    }

    @Test
    public void badEntriesAndAWrongPasswordAreRefusedThenLoginSyncsEveryRecordAndLogoutReturns() throws Exception {
        List<JsonObject> bikes = server.vehicles(CELL);
        // Index 0 is the first bike created in setUp, 小白 with 1200, and index 1 is 小黑 with 800;
        // the later asserts depend on this order.
        long white = bikes.get(0).get("id").getAsLong(), black = bikes.get(1).get("id").getAsLong();
        // The two bikes get different mileages and detail items, so assertLocal can tell their
        // synced rows apart, for example 1300 against 900.
        seed(white, 1300, "機油");
        seed(black, 900, "傳動系統");
        // Uploaded under the account's session before the app has logged in, so the image can
        // reach the device only through the login sync.
        AppFlow.uploadAs(server, CELL, "user/uploadImg", new JsonObject(), USER_PNG);
        JsonObject image = new JsonObject();
        image.addProperty("vehicleId", black);
        // Only the black bike gets a picture; after login the white bike is checked to have no
        // image file.
        AppFlow.uploadAs(server, CELL, "vehicle/uploadVehicleImg", image, BIKE_PNG);
        JsonObject store = new JsonObject();
        store.addProperty("id", 0);
        store.addProperty("storeName", "阿福機車行");
        store.addProperty("phone", "0223456789");
        store.addProperty("storeAddress", "台北市中正區1號");
        // One common store, which must come back as the single local common-store row with this
        // store name.
        AppFlow.postAs(server, CELL, "common_store/append", store);
        // Notice settings for the white bike only. After login, change_oil 1500 shows up as the
        // oil index and rear_tire_type 1 as the back-tire type index in the preferences.
        JsonObject notice = new JsonObject();
        notice.addProperty("vid", white);
        notice.addProperty("change_oil", 1500);
        notice.addProperty("change_oil_notice", 300);
        notice.addProperty("rear_tire", 7000);
        notice.addProperty("rear_tire_notice", 250);
        notice.addProperty("rear_tire_type", 1);
        AppFlow.postAs(server, CELL, "vehicle/updateNotice", notice);

        LoginActivity login = AppFlow.launchToLogin();
        click(login.findViewById(R.id.login_sign_in_btn));
        // With both fields empty, the form reports both required-field errors in one numbered
        // message, and nothing is sent to the server.
        assertEquals("1.帳號是必填欄位\n2.密碼是必填欄位\n", dismissMessage(login));
        // A five-digit account fails the phone-format check while the password passes, so the next
        // message holds one numbered error only.
        type(login, R.id.login_account, "09123");
        type(login, R.id.login_pwd, PWD);
        // The sign-in button's double-tap guard reads the wall clock, so taps are a real second apart.
        Thread.sleep(1000);
        click(login.findViewById(R.id.login_sign_in_btn));
        assertEquals("1.帳號請符合手機格式輸入\n", dismissMessage(login));
        Thread.sleep(1000);
        // A well-formed account with the wrong password does reach the server. The refusal arrives
        // asynchronously, hence the await before the dialog is read; afterwards nothing is stored
        // and no activity has been started.
        AppFlow.typeLogin(login, CELL, "wrong-pass");
        await(() -> login.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertEquals("帳號或密碼錯誤", dismissMessage(login));
        assertFalse(sp.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The third tap on the sign-in button also needs a full second after the previous one.
        Thread.sleep(1000);
        MainActivity main = AppFlow.login(login, CELL, PWD, "小白");
        assertTrue(sp.isLogin());
        // The app keeps exactly the token the server issued for this session.
        assertEquals(server.account(CELL).token, sp.getToken());
        // The user row comes from the server's account data; it is read off the main thread
        // through io.
        assertEquals("王小明", io(() -> db.userDao().getUser()).get(0).getName());
        // Both uploaded images land as files at PhotoUtil's paths with their bytes intact, while
        // the white bike, which had none uploaded, has no file.
        assertArrayEquals(USER_PNG, Files.readAllBytes(PhotoUtil.createUserImg().toPath()));
        assertArrayEquals(BIKE_PNG, Files.readAllBytes(PhotoUtil.createVehicleImg(black).toPath()));
        assertFalse(PhotoUtil.isVehicleImgExist(white));
        List<Vehicle> local = io(() -> db.vehicleDao().getVehicles());
        assertEquals(2, local.size());
        assertLocal(white, 1300, "機油");
        assertLocal(black, 900, "傳動系統");
        // These come from the seeded fix record at km + 100, whose item was 機油 for white and 傳動系統
        // for black: 1300 + 100 = 1400 as the oil-change fix km and 900 + 100 = 1000 as the
        // transmission fix km.
        assertEquals(1300 + 100, io(() -> db.vehicleDao().getVehicleById(white)).getOilChangeFixKm());
        assertEquals(900 + 100, io(() -> db.vehicleDao().getVehicleById(black)).getTransmissionFixKm());
        assertEquals(1, io(() -> db.commonStoreDao().getCommonStore()).size());
        assertEquals("阿福機車行", io(() -> db.commonStoreDao().getCommonStore()).get(0).getStoreName());
        assertEquals(1500, (int) sp.getChangeOilIndex());
        assertEquals(1, (int) sp.getBackTireTypeIndex());
        // The custom notice seeded for each bike reaches the preferences, and its text carries
        // both the notice title and the black bike's nickname.
        assertTrue(sp.getCustomNotice().contains("每月檢查胎壓") && sp.getCustomNotice().contains("小黑"));
        assertFalse(sp.getEquipmentList("fix_equipment_list").isEmpty());

        // Log out from the drawer: the server forgets the session, and so does the app.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_logout));
        AppFlow.next(main, LoginActivity.class);
        assertFalse(sp.isLogin());
        // After logout the local token is the empty string, not null, while the server's token for
        // the account becomes null.
        assertEquals("", sp.getToken());
        assertNull(server.account(CELL).token);
        // The oil index is back to 1000 once logged out, so the 1500 taken from the server does
        // not outlive the session.
        assertEquals(1000, (int) sp.getChangeOilIndex());
        // Logout also disables MonthAlarmReceiver in the package manager, and a disabled component
        // receives no broadcasts.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, RuntimeEnvironment.getApplication().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(main, MonthAlarmReceiver.class)));
    }

    @Test
    public void theVersionCheckOffersUpdatesWipesDataOnDemandAndSwitchesToGuestMode() throws Exception {
        // A newer version the server forces: the dialog has no way past it.
        server.setLatestVersion("9.9.9", true);
        // setup takes the activity through create, start and resume, and the version check runs
        // from that start.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Go2PlayStoreDialog update = awaitUpdateDialog(launch);
        // A forced update can neither be cancelled nor declined, because the not-now button is
        // hidden.
        assertFalse(update.isCancelable());
        assertFalse(update.getView().findViewById(R.id.dialog_message_not_confirm_btn).isShown());
        click(update.getView().findViewById(R.id.dialog_message_confirm_btn));
        // Confirm opens an ACTION_VIEW intent. The null from the next call shows that it was the
        // only activity started, so the app does not go on to login.
        assertEquals(Intent.ACTION_VIEW, shadowOf(launch).getNextStartedActivity().getAction());
        assertNull(shadowOf(launch).getNextStartedActivity());

        // A newer version only suggested: "not now" goes on to the login screen.
        server.setLatestVersion(null, false);
        server.setVersionInfo(versionInfo("9.9.9", false, false), false);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        update = awaitUpdateDialog(launch);
        click(update.getView().findViewById(R.id.dialog_message_not_confirm_btn));
        // Declining goes on to LoginActivity; AppFlow.next returns it so the flow can continue
        // from there.
        LoginActivity login = AppFlow.next(launch, LoginActivity.class);

        // A wipe demanded for the installed version: logged out, local tables emptied, login anew.
        MainActivity main = AppFlow.login(login, CELL, PWD, "小白");
        assertEquals(2, io(() -> db.vehicleDao().getVehicles()).size());
        // force_format true for the exact installed versionName makes the wipe apply to this
        // build. The app opens the login screen with FLAG_ACTIVITY_CLEAR_TASK, then empties the
        // tables and ends the session.
        server.setVersionInfo(versionInfo(versionName(), false, true), false);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LoginActivity again = AppFlow.next(launch, LoginActivity.class);
        assertTrue((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The wipe and the server logout finish after the login screen has opened, so both are
        // awaited rather than asserted at once.
        await(() -> io(() -> db.vehicleDao().getVehicles()).isEmpty() && io(() -> db.userDao().getUser()).isEmpty());
        await(() -> server.account(CELL).token == null && !sp.isLogin());
        assertTrue(sp.isFormat());
        // Once done for this version, the next start goes straight on.
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The same version info on a fresh start no longer clears the task: the flag bit is 0.
        assertEquals(0, AppFlow.next(launch, LoginActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        main.finish();

        // Guest mode: the app talks to the test base URL from then on.
        server.setVersionInfo(null, true);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        login = AppFlow.next(launch, LoginActivity.class);
        assertTrue(sp.isGuestMode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.config_test_http_url), baseUrl());
        // Login still works in guest mode and leaves the account logged in, which the next start
        // relies on.
        AppFlow.login(login, CELL, PWD, "小白");
        // Logged in, the next start opens the main screen.
        AppFlow.next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void aLoginOnAnotherDeviceEndsThisSessionAtItsNextCall() throws Exception {
        MainActivity main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        // A login for the same account from a second device, sent straight to the celllogin route.
        // The uuidToken is CryptoUtil.encrypt over a fixed prefix, the encrypted device name and
        // the number 1, and afterwards the server holds a token different from the one this app
        // kept.
        JsonObject other = new JsonObject();
        other.addProperty("account", CELL);
        other.addProperty("password", CryptoUtil.encrypt(PWD));
        other.addProperty("uuidToken", CryptoUtil.encrypt("Stupid" + CryptoUtil.encrypt("other-device") + 1L));
        other.addProperty("version", 1);
        AppFlow.postAs(server, CELL, "celllogin", other);
        assertFalse(server.account(CELL).token.equals(sp.getToken()));

        // The next call: a new total mileage typed in from the dashboard.
        click(top(main).getView().findViewById(R.id.dashboard_modify_lab));
        // The mileage dialog opens asynchronously. 1500 is typed into it and confirmed, which
        // sends the change with the token the server no longer accepts.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ModifyDialog") != null);
        ModifyDialog mileage = (ModifyDialog) main.getSupportFragmentManager().findFragmentByTag("ModifyDialog");
        ((EditText) mileage.getView().findViewById(R.id.dialog_modify_content)).setText("1500");
        click(mileage.getView().findViewById(R.id.dialog_modify_confirm_btn));
        // A one-element array lets the await lambda hand back the dialog it found, since a lambda
        // can only capture effectively final locals.
        MessageDialog[] dialog = new MessageDialog[1];
        // messageDialog returns a dialog only once its view exists, so its confirm button can be
        // clicked right after the wait.
        await(() -> (dialog[0] = messageDialog(main, "已有其他裝置登入，請確認回登入頁重新登入。")) != null);
        click(dialog[0].getView().findViewById(R.id.dialog_message_confirm_btn));
        // Confirming starts LoginActivity and clears the local login. The server still shows 1200
        // for the first bike, so the refused mileage change altered nothing.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(sp.isLogin());
        assertEquals("", sp.getToken());
        assertEquals("1200", server.vehicles(CELL).get(0).get("maxkm").getAsString());
    }

    /** One record of every kind and a custom notice on the server for bike vid, at km; the fix and upgrade carry item. */
    private void seed(long vid, int km, String item) throws Exception {
        // A fuel record at km. assertLocal expects only the part of gas after the ';', 95, in the
        // local product column.
        JsonObject fuel = record(vid, "2024/03/01");
        fuel.addProperty("full", true);
        fuel.addProperty("payMode", 1);
        fuel.addProperty("price", "31.5");
        fuel.addProperty("volume", "4");
        fuel.addProperty("amount", "126");
        fuel.addProperty("mileage", String.valueOf(km));
        fuel.addProperty("gas", "cpc;95");
        AppFlow.postAs(server, CELL, "vehicle/appendFuel", fuel);
        // Both routes take the same body. The loop posts an identical record at km + 100, with one
        // detail carrying item, to the fix route and then to the upgrade route, and assertLocal
        // finds item in both.
        for (String path : new String[]{"vehicle/appendFix", "vehicle/upgrade_record/append"}) {
            JsonObject fix = record(vid, "2024/03/05");
            fix.addProperty("type", "定期保養");
            fix.addProperty("mileage", String.valueOf(km + 100));
            fix.addProperty("amount", "600");
            fix.addProperty("store", "阿福機車行");
            fix.addProperty("address", "台北市");
            JsonObject detail = new JsonObject();
            detail.addProperty("item", item);
            detail.addProperty("quantity", "1");
            detail.addProperty("amount", "600");
            detail.addProperty("note", "");
            detail.addProperty("option", 0);
            JsonArray details = new JsonArray();
            details.add(detail);
            fix.add("details", details);
            AppFlow.postAs(server, CELL, path, fix);
        }
        // A wash at km + 150, which comes back as the local wash row's getKmS string, for example
        // "1450" for the white bike.
        JsonObject wash = record(vid, "2024/03/09");
        wash.addProperty("washType", 2);
        wash.addProperty("km", String.valueOf(km + 150));
        wash.addProperty("amount", 150);
        wash.addProperty("storeName", "亮晶晶");
        wash.addProperty("storeAddress", "新北市");
        AppFlow.postAs(server, CELL, "vehicle/wash_record/append", wash);
        // basic_maintain_km is km + 1000 and comes back as the local base mileage: 2300 for white
        // and 1900 for black.
        JsonObject notification = new JsonObject();
        notification.addProperty("vid", vid);
        notification.addProperty("fix_time", 1893499200000L);
        notification.addProperty("examine_time", 1893499200000L);
        notification.addProperty("basic_maintain_km", km + 1000);
        notification.addProperty("arbitrary_time", 1924992000000L);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", notification);
        // A custom notice for each bike with the same title; after login the preferences' custom
        // notice text must contain this title.
        JsonObject custom = new JsonObject();
        custom.addProperty("vid", vid);
        custom.addProperty("id", 0);
        custom.addProperty("title", "每月檢查胎壓");
        custom.addProperty("type", 1);
        custom.addProperty("cycle", 30);
        AppFlow.postAs(server, CELL, "vehicle/updateCustomNotice", custom);
    }

    /**
     * The fields every seeded record shares: id 0, the bike id vid and the date string.
     */
    private static JsonObject record(long vid, String date) {
        JsonObject r = new JsonObject();
        r.addProperty("id", 0);
        r.addProperty("vid", vid);
        r.addProperty("date", date);
        return r;
    }

    /** The local rows of bike vid match what seed stored on the server. */
    private void assertLocal(long vid, int km, String item) {
        // Exactly one row per kind and bike shows the sync neither dropped nor doubled a record.
        List<OilRecord> oil = io(() -> db.oilRecordDao().getRecordByVid(vid));
        assertEquals(1, oil.size());
        assertEquals("2024/03/01", oil.get(0).getDate());
        assertEquals("31.5", oil.get(0).getOilPrice());
        assertEquals("4", oil.get(0).getVolume());
        assertEquals(String.valueOf(km), oil.get(0).getMileage());
        assertEquals("95", oil.get(0).getProduct());
        List<FixRecord> fix = io(() -> db.fixRecordDao().getRecordByVid(vid));
        assertEquals(1, fix.size());
        // FixRecord rows hold no details, so the with-detail query is made by the local id to
        // reach the detail item and the record's mileage.
        FixRecordWithDetail fixDetail = io(() -> db.fixRecordDao().getRecordWithDetail(fix.get(0).getId()));
        assertEquals(item, fixDetail.details.get(0).getItem());
        assertEquals(String.valueOf(km + 100), fixDetail.record.getMileage());
        List<UpgradeRecord> upgrade = io(() -> db.upgradeRecordDao().getRecordByVid(vid));
        assertEquals(1, upgrade.size());
        UpgradeRecordWithDetail upgradeDetail = io(() -> db.upgradeRecordDao().getRecordWithDetail(upgrade.get(0).getId()));
        assertEquals(item, upgradeDetail.details.get(0).getItem());
        List<WashRecord> wash = io(() -> db.washRecordDao().getRecordByVid(vid));
        assertEquals(1, wash.size());
        assertEquals(String.valueOf(km + 150), wash.get(0).getKmS());
        assertEquals(km + 1000, io(() -> db.notifyDataDao().getNotifyDataByVid(vid)).getBaseMileage());
        assertEquals("2030-01-01", io(() -> db.vehicleDao().getVehicleById(vid)).getInsuranceDueDate());
    }

    /** A database read, made off the main thread as Room requires. */
    private static <T> T io(Callable<T> read) {
        // A new single-thread executor for each call. get blocks the test thread until the read is
        // done, and any failure is wrapped in an IllegalStateException, so callers need no checked
        // exceptions. shutdown in finally lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(read).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Sets the text directly on the view with that id, which must be an EditText or the cast
     * fails.
     */
    private static void type(FragmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The message of the open MessageDialog, which is then closed. */
    private static String dismissMessage(FragmentActivity activity) {
        // A MessageDialog must already be attached under this tag, or dialog is null and the call
        // throws. The message is read from the KEY_MSG argument before the click closes the
        // dialog.
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        String msg = dialog.getArguments().getString("KEY_MSG");
        click(dialog.getView().findViewById(R.id.dialog_message_confirm_btn));
        return msg;
    }

    /** The open MessageDialog that shows msg, or null. */
    private static MessageDialog messageDialog(FragmentActivity activity, String msg) {
        // Matches on type, message text and an existing view, so a dialog is returned only when it
        // can be clicked; callers poll this until it is non-null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialog && msg.equals(f.getArguments().getString("KEY_MSG")) && f.getView() != null) {
                return (MessageDialog) f;
            }
        }
        return null;
    }

    private static Go2PlayStoreDialog awaitUpdateDialog(LaunchActivity launch) throws Exception {
        // The dialog is added asynchronously, so the wait comes first; the title check then tells
        // the update dialog apart from other dialog content.
        await(() -> launch.getSupportFragmentManager().findFragmentByTag("Go2PlayStoreDialog") != null);
        Go2PlayStoreDialog dialog = (Go2PlayStoreDialog) launch.getSupportFragmentManager().findFragmentByTag("Go2PlayStoreDialog");
        assertEquals(launch.getString(R.string.lab_dialog_update_title),
                ((android.widget.TextView) dialog.getView().findViewById(R.id.dialog_message_title)).getText().toString());
        return dialog;
    }

    /**
     * Body for setVersionInfo. In the second test, force_update true is left out, force_update
     * false lets the user decline, and force_format true for the installed version brings the
     * wipe.
     */
    private static JsonObject versionInfo(String version, boolean force, boolean format) {
        JsonObject info = new JsonObject();
        info.addProperty("id", 1);
        info.addProperty("type", "android");
        info.addProperty("version", version);
        info.addProperty("force_update", force);
        info.addProperty("force_format", format);
        return info;
    }

    /**
     * The installed versionName, so a version info naming it matches this build exactly.
     */
    private static String versionName() throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
    }

    /** The base URL of the Retrofit that the services are built from now. */
    private static String baseUrl() throws Exception {
        // Reads the retrofit field by reflection; get(null) works only because the field is
        // static, and setAccessible lifts any access restriction on it.
        Field field = Class.forName("com.fentero.mybike.repo.remote.RetrofitClient").getDeclaredField("retrofit");
        field.setAccessible(true);
        return ((Retrofit) field.get(null)).baseUrl().toString();
    }
}
