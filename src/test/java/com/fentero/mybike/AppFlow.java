package com.fentero.mybike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.view.ui.DashboardFragment;
import com.fentero.mybike.view.ui.LaunchActivity;
import com.fentero.mybike.view.ui.LoginActivity;
import com.fentero.mybike.view.ui.MainActivity;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps shared by the job tests: an account on the stand-in server, the start from LaunchActivity
 * and the login through LoginActivity's views up to MainActivity's dashboard.
 */
public final class AppFlow {
    public static final String CELL = "0912345678";
    public static final String PWD = "secret123";

    private AppFlow() {
    }

    /**
     * Registers cell on the server with the first bike and adds the others, each bike with the
     * given nickname and starting mileage ("name:km").
     */
    public static void createAccount(StandInServer server, String cell, String pwd, String... bikes) throws Exception {
        JsonObject reg = new JsonObject();
        reg.addProperty("cell", cell);
        reg.addProperty("password", CryptoUtil.encrypt(pwd));
        reg.addProperty("name", "王小明");
        reg.addProperty("nickname", "小明");
        reg.addProperty("email", "ming@example.com");
        reg.addProperty("birthday", "1990-02-03");
        reg.addProperty("vehicleNickname", bikes[0].split(":")[0]);
        reg.addProperty("brandName", "光陽");
        reg.addProperty("productName", "通勤 110");
        reg.addProperty("year", 2020);
        reg.addProperty("vehicleBirthday", "2021-03-15");
        reg.addProperty("mileage", bikes[0].split(":")[1]);
        post("user/registration", reg);
        for (int i = 1; i < bikes.length; i++) {
            JsonObject bike = new JsonObject();
            bike.addProperty("token", server.account(cell).token);
            bike.addProperty("id", 0);
            bike.addProperty("nickname", bikes[i].split(":")[0]);
            bike.addProperty("brand_name", "山葉");
            bike.addProperty("product_name", "跑旅 155");
            bike.addProperty("year", 2019);
            bike.addProperty("birthday", "2019-06-01");
            bike.addProperty("insurance_due", "2030-06-01");
            bike.addProperty("gas_type", "中油 95");
            bike.addProperty("record_km", bikes[i].split(":")[1]);
            post("vehicle/update", bike);
        }
        assertEquals(bikes.length, server.vehicles(cell).size());
    }

    private static void post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/plain");
        try (OutputStream out = c.getOutputStream()) {
            out.write(CryptoUtil.encrypt(body.toString()).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * Starts the app as its launcher does and returns the login screen it opens. Firebase's init
     * provider runs only for the first test of a JVM, so later ones initialise it here.
     */
    public static LoginActivity launchToLogin() throws Exception {
        // FileProvider keeps each authority's roots for the whole JVM, but every test has a data
        // directory of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return next(launch, LoginActivity.class);
    }

    /** Types the account and password into the login screen and signs in. */
    public static void typeLogin(LoginActivity login, String cell, String pwd) {
        ((EditText) login.findViewById(R.id.login_account)).setText(cell);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        click(login.findViewById(R.id.login_sign_in_btn));
    }

    /** Logs in through the login screen and waits for the dashboard to show the first bike. */
    public static MainActivity login(LoginActivity login, String cell, String pwd, String firstBike) throws Exception {
        typeLogin(login, cell, pwd);
        MainActivity main = next(login, MainActivity.class);
        await(() -> top(main) instanceof DashboardFragment && top(main).getView() != null
                && firstBike.equals(((TextView) top(main).getView().findViewById(R.id.toolbar_title)).getText().toString()));
        return main;
    }

    /** The lifecycle of the activity that next built last, to send it to the background and back. */
    public static ActivityController<? extends Activity> shown;

    /** Waits until from starts an activity of cls, and builds and shows it from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, started[0]).setup();
        shown = controller;
        return controller.get();
    }

    private static long lastClick;

    /**
     * Taps a view a second after the last tap, on the looper's clock and the wall clock that the
     * screens' double-tap guards read, so the guards let it through.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(view.performClick());
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top of MainActivity's container. */
    public static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    /**
     * Runs the main looper, 100 ms of its clock a turn, until the condition holds (at most about
     * 20 s of real time, in which the server calls run on Rx threads).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int turn = 0; !done.getAsBoolean(); turn++) {
            assertTrue("timed out", turn < 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Posts body to the server's path (e.g. "vehicle/appendFuel") with the token of cell's session. */
    public static void postAs(StandInServer server, String cell, String path, JsonObject body) throws Exception {
        body.addProperty("token", server.account(cell).token);
        post(path, body);
    }

    /** Uploads image with cell's session as the app's multipart uploads do (e.g. "user/uploadImg"). */
    public static void uploadAs(StandInServer server, String cell, String path, JsonObject data, byte[] image) throws Exception {
        data.addProperty("token", server.account(cell).token);
        String b = "AppFlowBoundary";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n" + CryptoUtil.encrypt(data.toString())
                    + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"image.png\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(image);
            out.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Closes what the first run shows over the dashboard: the tutorial and the daily mileage prompt. */
    public static void closeFirstRunDialogs(MainActivity main) {
        androidx.fragment.app.FragmentManager fm = main.getSupportFragmentManager();
        Fragment teach = fm.findFragmentByTag("TeachDialog"), mileage = fm.findFragmentByTag("ModifyDialog");
        if (teach != null) click(teach.getView().findViewById(R.id.dialog_teach_cancel_btn));
        if (mileage != null) click(mileage.getView().findViewById(R.id.dialog_modify_cancel_btn));
    }

    /** Starts a stand-in server, waiting (up to 5 min) while another test run on this machine holds the port. */
    public static StandInServer startServer() throws Exception {
        for (int turn = 0; ; turn++) {
            try {
                return new StandInServer().start();
            } catch (java.net.BindException e) {
                if (turn == 600) throw e;
                Thread.sleep(500);
            }
        }
    }
}
