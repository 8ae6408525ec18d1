/*
 * Runs the app's start once against a StandInServer: an account with one bike and its reminder
 * dates is created, then LaunchActivity is followed to LoginActivity and the login to
 * MainActivity's dashboard. After each step show logs the visible texts of the screen's view tree
 * and saves a PNG of it, ending with the first-run dashboard and the dashboard once its dialogs
 * are closed.
 */
package com.fentero.mybike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.view.ui.LaunchActivity;
import com.fentero.mybike.view.ui.LoginActivity;
import com.fentero.mybike.view.ui.MainActivity;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in server and the app as its launcher does, then
 * logs in to the dashboard, printing what each screen shows and saving a PNG of it under
 * target/screens/. Not a test of its own (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // The server is stopped in the finally block, so a failed step still releases it for the
        // next run.
        server.start();
        try {
            AppFlow.createAccount(server, AppFlow.CELL, AppFlow.PWD, "小藍:1200");
            // The bike's reminder dates, which the app's own sign-up posts with the bike.
            JsonObject notification = new JsonObject();
            notification.addProperty("id", 0);
            notification.addProperty("vid", server.vehicles(AppFlow.CELL).get(0).get("id").getAsLong());
            // The L suffix keeps the product in long arithmetic: 200 days is 200 × 24 × 3600 ×
            // 1000 = 17,280,000,000 ms, beyond the int range, and 300 days is 25,920,000,000 ms.
            notification.addProperty("fix_time", System.currentTimeMillis() + 200L * 24 * 3600 * 1000);
            notification.addProperty("examine_time", System.currentTimeMillis() + 300L * 24 * 3600 * 1000);
            notification.addProperty("arbitrary_time", 0);
            AppFlow.postAs(server, AppFlow.CELL, "vehicle/appendNotification", notification);
            // The app gets a default FirebaseApp before any screen starts, in case none was set up
            // in this JVM.
            if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
                FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
            }
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            show("launch", launch);
            LoginActivity login = AppFlow.next(launch, LoginActivity.class);
            show("login", login);
            System.out.println("== logging in as " + AppFlow.CELL);
            // login returns only once the dashboard's toolbar shows the bike's nickname, so the
            // next screenshot shows a loaded dashboard.
            MainActivity main = AppFlow.login(login, AppFlow.CELL, AppFlow.PWD, "小藍");
            show("dashboard-first-run", main);
            AppFlow.closeFirstRunDialogs(main);
            show("dashboard", main);
        } finally {
            server.stop();
        }
    }

    /** Prints the texts the screen shows and saves it as target/screens/NAME.png. */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A root not yet laid out has width or height 0; 1080 × 1920 is used then so createBitmap
        // gets positive sizes.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode set on the class, this draw fills the bitmap with real
        // pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, since the
        // recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An EditText with no text prints its hint in brackets, e.g. an empty field hinted
            // Password prints [Password]; every other TextView prints its text.
            String shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText().toString()
                    : "[" + text.getHint() + "]";
            // Blank texts are left out, and newlines become spaces so each view takes one log
            // line.
            if (!shown.trim().isEmpty()) {
                System.out.println("  " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
