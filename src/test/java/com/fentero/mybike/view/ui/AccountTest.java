/*
 * Drives the account screen end to end under Robolectric. Before each test, a StandInServer is
 * started and given one account with two bikes, and the AppFlow helpers log in, tap views and wait
 * for conditions. The first test edits the name and email, crops a gallery photo that is saved and
 * uploaded while the app is in the background, then deletes the account and checks that its login
 * is refused. The second covers an edit refused while offline, the camera permission gate, a
 * camera shot, a shot finished in the background, and a wrong delete password. Helpers at the end
 * open the screen, fill and confirm ModifyDialog, build picture files and bytes, read the local
 * user row off the main thread, and read and close MessageDialog.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screen from the drawer: name and email edited (an empty name and a bad
 * email refused), a head photo from the gallery cropped, saved and uploaded, another from the
 * camera, and the account deleted, after which its login is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started in setUp and stopped in tearDown, so each test sees only the account made for it.
     */
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        // Each of the last two strings adds one bike; the bike list below is expected to hold two
        // rows.
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileEditedPhotoCroppedAndUploadedThenAccountDeleted() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
        Fragment account = open();
        View screen = account.getView();
        assertEquals("小明", text(screen, R.id.toolbar_title));
        assertEquals(CELL, text(screen.findViewById(R.id.account_group_1), R.id.modify_group_value));
        assertEquals("王小明", text(screen.findViewById(R.id.account_group_2), R.id.modify_group_value));
        RecyclerView bikes = screen.findViewById(R.id.account_bike_rcv);
        // The bike list fills after the view is shown, so the test waits until both bikes from
        // setUp are in the adapter.
        await(() -> bikes.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.account_add_bike_btn).getVisibility());

        // An empty name is refused and changes nothing; a new name is stored on both sides.
        ModifyDialog dialog = modify(screen, R.id.account_group_2, "");
        // modify has already checked that the dialog stayed open; the server still holds the name
        // the account was created with.
        assertEquals("請輸入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", server.account(CELL).name);
        // Reuses the dialog left open by the refusal to confirm a valid name.
        confirm(dialog, "王大明");
        await(() -> "王大明".equals(text(screen.findViewById(R.id.account_group_2), R.id.modify_group_value)));
        assertEquals("王大明", server.account(CELL).name);
        // Read from the Room user row, which shows the edit also reached local storage.
        assertEquals("王大明", localUser().getName());

        // A bad email is refused; a good one is stored.
        dialog = modify(screen, R.id.account_group_3, "daming@");
        assertEquals("請輸入符合的電子信箱格式", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "daming@example.com");
        await(() -> "daming@example.com".equals(text(screen.findViewById(R.id.account_group_3), R.id.modify_group_value)));
        assertEquals("daming@example.com", server.account(CELL).email);
        assertEquals("daming@example.com", localUser().getMail());

        // Gallery: the pick is cropped to a circle, saved as the user's photo, uploaded and shown.
        CircleImageView head = screen.findViewById(R.id.account_img);
        Drawable before = head.getDrawable();
        // No user image exists before the first pick.
        assertNull(PhotoUtil.getUserImgUri());
        // Granted so the tap opens the bottom sheet; the second test shows that without it the tap
        // only asks for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.account_camera_btn));
        click(((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_sheet_gallery));
        // The gallery choice starts ACTION_OPEN_DOCUMENT for a result. The plain started-activity
        // queue is drained too, then the result is delivered as a file URI to a 400x600 red PNG.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(400, 600))));
        await(() -> top(main) instanceof CropImageFragment && top(main).getView() != null);
        // The user taps "save" once the picture shows in the cropper, and the app goes to the
        // background while the photo is saved; the cropper closes on return.
        View cropper = top(main).getView().findViewById(R.id.crop_img);
        // The cropper's private bitmap field is read through reflection. Waiting until it is set
        // and the view is laid out makes the save tap act on a loaded picture.
        Field shown = cropper.getClass().getDeclaredField("bitmap");
        shown.setAccessible(true);
        await(() -> cropper.getWidth() > 0 && get(shown, cropper) != null);
        click(top(main).getView().findViewById(R.id.toolbar_check_btn));
        // The shown activity is paused and stopped right after the tap, so the save and upload run
        // while the app is in the background; the upload still reaches the server.
        AppFlow.shown.pause().stop();
        byte[] uploaded = awaitImage("customer_image/" + CELL + ".png");
        // Back in the foreground, the cropper closes and the account screen is on top again.
        AppFlow.shown.restart().resume();
        await(() -> top(main) instanceof AccountFragment);
        File saved = PhotoUtil.createUserImg();
        // The server holds exactly the bytes of the saved user image file.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), uploaded);
        Bitmap photo = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // A square crop narrower than the 400-pixel source shows the picture was cut rather than
        // kept whole.
        assertEquals(photo.getWidth(), photo.getHeight());
        assertTrue(photo.getWidth() < 400);
        // Compared by identity: the head view ends up with a different drawable object once the
        // new photo is shown.
        await(() -> head.getDrawable() != before);

        // Delete account: a short password is refused, then the confirmed deletion logs out.
        click(screen.findViewById(R.id.account_group_delete));
        DeleteAccountActivity delete = AppFlow.next(main, DeleteAccountActivity.class);
        ((EditText) delete.findViewById(R.id.pwd)).setText("12345");
        click(delete.findViewById(R.id.forgot_pwd_confirm_btn));
        // Five characters falls outside the 6 to 12 range, so the numbered error list has one
        // line; closeMessage returns it and dismisses the dialog.
        assertEquals("1. 密碼長度範圍需在6~12個字元\n", closeMessage(delete));
        ((EditText) delete.findViewById(R.id.pwd)).setText(PWD);
        click(delete.findViewById(R.id.forgot_pwd_confirm_btn));
        // A valid password brings up a confirm dialog, and only its confirm sends the deletion.
        click(messageDialog(delete).getView().findViewById(R.id.dialog_message_confirm_btn));
        // ImgDialog appears once deletion has finished; by then the server holds neither the
        // account nor its uploaded image.
        await(() -> delete.getSupportFragmentManager().findFragmentByTag("ImgDialog") != null);
        assertNull(server.account(CELL));
        assertNull(server.image("customer_image/" + CELL + ".png"));
        ImgDialog done = (ImgDialog) delete.getSupportFragmentManager().findFragmentByTag("ImgDialog");
        // Cancelling ImgDialog leads to LoginActivity, with the login flag off and the token
        // empty.
        click(done.getView().findViewById(R.id.dialog_send_cancel_btn));
        LoginActivity login = AppFlow.next(delete, LoginActivity.class);
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        assertEquals("", SharedPreferencesUtil.getInstance().getToken());

        // The deleted account's login is refused.
        AppFlow.typeLogin(login, CELL, PWD);
        await(() -> messageDialog(login) != null);
        assertEquals("此帳號尚未註冊", closeMessage(login));
        // The refused login starts no activity and leaves the user logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
    }

    @Test
    public void offlineEditRefusedCameraPhotoUploadedAndWrongPasswordKeepsTheAccount() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
        View screen = open().getView();

        // Offline, a name change is refused with the network message and the dialog stays.
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored; a null active network makes the
        // app treat the device as offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ModifyDialog dialog = modify(screen, R.id.account_group_2, "王大明");
        // The refusal happens before any request, so the server name is unchanged.
        assertEquals("請檢查網路連線狀態", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", server.account(CELL).name);
        shadowOf(cm).setActiveNetworkInfo(online);
        // The network is restored first, then the dialog left open by the refusal is cancelled.
        click(dialog.getView().findViewById(R.id.dialog_modify_cancel_btn));
        // Registers camera id 0 so the camera screen has a device to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());

        // Without the camera permission the tap only asks for it.
        click(screen.findViewById(R.id.account_camera_btn));
        // Without the permission, no bottom sheet is showing after the tap.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.account_camera_btn));
        click(((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_sheet_camera));
        await(() -> top(main) instanceof HeadCameraFragment && top(main).getView() != null);
        HeadCameraFragment camera = (HeadCameraFragment) top(main);

        // The surface comes up and opens the camera; the shot is handed over as the camera hands a JPEG.
        com.fentero.mybike.view.CameraSurfaceView surface = camera.getView().findViewById(R.id.camera_surface_view);
        // Called by hand so the view opens the camera as it would when a real surface is created.
        surface.surfaceCreated(surface.getHolder());
        // The fragment's private pictureCallback is taken through reflection and handed a 640x480
        // blue JPEG, as a camera delivers a shot.
        Field callback = HeadCameraFragment.class.getDeclaredField("pictureCallback");
        callback.setAccessible(true);
        ((Camera.PictureCallback) callback.get(camera)).onPictureTaken(jpeg(640, 480), null);
        byte[] uploaded = awaitImage("customer_image/" + CELL + ".png");
        await(() -> top(main) instanceof AccountFragment);
        assertArrayEquals(Files.readAllBytes(PhotoUtil.createUserImg().toPath()), uploaded);
        Bitmap photo = BitmapFactory.decodeFile(PhotoUtil.createUserImg().getAbsolutePath());
        // Like the gallery path, the camera path stores a square image.
        assertEquals(photo.getWidth(), photo.getHeight());

        // A shot still in work when the app goes to the background closes the camera on return.
        click(screen.findViewById(R.id.account_camera_btn));
        click(((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_sheet_camera));
        await(() -> top(main) instanceof HeadCameraFragment && top(main).getView() != null);
        // Overriding the AsyncTask executor collects the picture's processing task instead of
        // running it; reset restores the default executor for later tasks.
        List<Runnable> work = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        ((Camera.PictureCallback) callback.get(top(main))).onPictureTaken(jpeg(640, 480), null);
        ShadowPausedAsyncTask.reset();
        // The collected task runs on another thread while the activity is stopped. The main looper
        // is then idled to deliver its result, and only after that does the activity return, so
        // the camera screen closes on return.
        AppFlow.shown.pause().stop();
        CompletableFuture.runAsync(work.get(0)).get();
        shadowOf(Looper.getMainLooper()).idle();
        AppFlow.shown.restart().resume();
        await(() -> top(main) instanceof AccountFragment);

        // A wrong password is refused by the server and the account stays.
        click(screen.findViewById(R.id.account_group_delete));
        DeleteAccountActivity delete = AppFlow.next(main, DeleteAccountActivity.class);
        click(delete.findViewById(R.id.forgot_pwd_confirm_btn));
        // An empty password fails validation on the device; the error list has one line.
        assertEquals("1. 密碼欄位為必填\n", closeMessage(delete));
        ((EditText) delete.findViewById(R.id.pwd)).setText("wrong-pass");
        click(delete.findViewById(R.id.forgot_pwd_confirm_btn));
        // The confirm sends the wrong password, and a second message dialog then carries the
        // server's refusal.
        click(messageDialog(delete).getView().findViewById(R.id.dialog_message_confirm_btn));
        await(() -> messageDialog(delete) != null);
        assertEquals("密碼錯誤", closeMessage(delete));
        assertNotNull(server.account(CELL));
        // No ImgDialog appears, and the user stays logged in with the account kept on the server.
        assertNull(delete.getSupportFragmentManager().findFragmentByTag("ImgDialog"));
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
    }

    private Fragment open() throws Exception {
        // Reaches the screen through the drawer: menu button, then the account entry.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_account));
        await(() -> top(main) instanceof AccountFragment && top(main).getView() != null);
        return top(main);
    }

    /** Taps a row's modify button and confirms value in its dialog, which stays open when refused. */
    private ModifyDialog modify(View screen, int row, String value) {
        click(screen.findViewById(row).findViewById(R.id.modify_group_btn));
        ModifyDialog dialog = (ModifyDialog) main.getSupportFragmentManager().findFragmentByTag("ModifyDialog");
        confirm(dialog, value);
        // The check requires the dialog to still be added, so modify is used only for values the
        // screen refuses; accepted values go through confirm on the returned dialog.
        assertTrue(dialog.isAdded());
        return dialog;
    }

    private static void confirm(ModifyDialog dialog, String value) {
        ((EditText) dialog.getView().findViewById(R.id.dialog_modify_content)).setText(value);
        click(dialog.getView().findViewById(R.id.dialog_modify_confirm_btn));
    }

    private byte[] awaitImage(String path) throws Exception {
        // The upload finishes after the tap returns, so the test waits until the server holds the
        // image, then reads it.
        await(() -> server.image(path) != null);
        return server.image(path);
    }

    /** A picture file as a gallery holds it: a red image. */
    private static File picture(int width, int height) throws Exception {
        // Each call writes to the same cache file, overwriting the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * JPEG bytes kept in memory, the form a camera's picture callback receives.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static User localUser() throws Exception {
        // Room refuses main-thread queries, so the read runs on the common pool. It takes the
        // first user row, so the table must not be empty.
        return CompletableFuture.supplyAsync(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .userDao().getUser().get(0)).get();
    }

    private static MessageDialog messageDialog(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return (MessageDialog) fm.findFragmentByTag("MessageDialog");
    }

    /** The text of the open message dialog, closed with its button. */
    private static String closeMessage(FragmentActivity activity) {
        MessageDialog dialog = messageDialog(activity);
        // The text comes from the dialog's KEY_MSG argument and is read before the confirm tap
        // closes the dialog.
        String msg = dialog.getArguments().getString("KEY_MSG");
        click(dialog.getView().findViewById(R.id.dialog_message_confirm_btn));
        return msg;
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so the read can sit inside
     * an await condition.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
