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
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.PhotoUtil;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A bike added from the account screen (refused first with a field left empty), its
 * detail edited and saved, the first bike deleted with its records, and the last one kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BikeTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees another test's accounts or
     * records.
     */
    private StandInServer server;
    private MainActivity main;
    /**
     * Obtained from the application context once per test instance; reads through it go via io
     * because Room refuses queries on the main thread.
     */
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // The account gets one bike named 小白 with 1200 as the number after the colon, then one
        // wash record against that bike's server id. The deletion test later checks that this
        // record disappears along with the bike.
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        JsonObject wash = new JsonObject();
        wash.addProperty("id", 0);
        wash.addProperty("vid", server.account(CELL).vehicles.get(0));
        wash.addProperty("date", "2024/03/09");
        wash.addProperty("washType", 1);
        wash.addProperty("km", "1250");
        wash.addProperty("amount", 100);
        AppFlow.postAs(server, CELL, "vehicle/wash_record/append", wash);
        // Granted up front so tapping the photo button opens the picture source sheet instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addEditAndDeleteBikes() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
        // The server-assigned id of the account's original bike; both the local wash record and
        // the later deletion checks are keyed on it.
        long first = main.getVehicleList().get(0).getId();
        assertEquals(1, io(() -> db.washRecordDao().getRecordByVid(first)).size());
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_account));
        // rows() returns -1 while the fragment has no view, so this wait keeps polling instead of
        // failing until the list shows exactly the one bike.
        await(() -> top(main) instanceof AccountFragment && rows() == 1);

        // Added: every field but the mileage first, which the screen refuses.
        click(view(R.id.account_add_bike_btn));
        await(() -> top(main) instanceof AddBikeFragment && top(main).getView() != null);
        type(R.id.add_bike_nickname, "小黑");
        click(view(R.id.add_bike_brand));
        pick("山葉");
        click(view(R.id.add_year));
        pick("2019");
        click(view(R.id.add_bike_type));
        pick("跑旅 155");
        // Picking the model fills the engine size field, so no cc choice is made by the test.
        assertEquals("155 c.c.", text(R.id.add_bike_cc));
        click(view(R.id.add_bike_license_plate_date));
        // Confirming the picker unchanged keeps today's date, which is later expected as the
        // licence (birth) date.
        click(dialog("DatePickerDialog").findViewById(R.id.date_confirm_btn));
        click(view(R.id.add_bike_due_date));
        View picker = dialog("DatePickerDialog");
        // One step right then confirm sets the due date to the first day of next month, matching
        // the date computed from next below.
        click(picker.findViewById(R.id.date_right_arrow));
        click(picker.findViewById(R.id.date_confirm_btn));
        click(view(R.id.add_bike_fpcc));
        click(view(R.id.add_bike_95));
        type(R.id.add_bike_store, "阿明車行");
        type(R.id.add_bike_address, "台北市中山北路一段1號");
        click(view(R.id.add_bike_camera_btn));
        // The gallery option of the bottom sheet starts an activity for result; the test answers
        // it itself with a content Uri whose stream is a generated PNG.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gallery).performClick());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/9");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> top(main) instanceof CropImageFragment && top(main).getView() != null);
        click(view(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof AddBikeFragment);
        // After cropping, the picture is stored under slot 0 until the bike is saved and has a
        // real id.
        assertTrue(PhotoUtil.isVehicleImgExist(0));
        click(view(R.id.toolbar_check_btn));
        // Every field except mileage is filled, so the message lists exactly one required field.
        assertEquals("1. 目前里程欄位為必填\n", dismissMessage());
        type(R.id.add_bike_mileage, "3500");
        click(view(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof AccountFragment && rows() == 2);
        assertEquals("小黑|山葉 跑旅 155", row(1));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = format.format(Calendar.getInstance().getTime());
        Calendar next = Calendar.getInstance();
        // Day set to 1 before adding a month, so a date such as Jan 31 gives Feb 1 instead of
        // rolling into March.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        String due = format.format(next.getTime());
        // Index 1 is the bike just added, after the original one at index 0.
        JsonObject remote = server.vehicles(CELL).get(1);
        long second = remote.get("id").getAsLong();
        assertEquals("小黑|山葉|跑旅 155|2019|台塑 95|3500|阿明車行", remote.get("nickname").getAsString() + "|"
                + remote.get("brand_name").getAsString() + "|" + remote.get("product_name").getAsString() + "|"
                + remote.get("year").getAsInt() + "|" + remote.get("gas_type").getAsString() + "|"
                + remote.get("record_km").getAsString() + "|" + remote.get("favorites_store_name").getAsString());
        Vehicle added = vehicle(second);
        // The local row keeps the fuel as its full product name and stores the licence date as
        // birth; 35.5 is the average fuel value the app stores for this model.
        assertEquals("小黑|台塑 95無鉛汽油|35.5|" + today + "|" + due, added.getNikeName() + "|" + added.getUsedOil() + "|"
                + added.getAvg_fuel() + "|" + added.getBirth() + "|" + added.getInsuranceDueDate());
        // A bike entered at 3500 km gets a basic maintenance mark of 4500 on both server and local
        // notification data.
        assertEquals(4500, server.notification(second).get("basic_maintain_km").getAsInt());
        NotifyData notify = io(() -> db.notifyDataDao().getNotifyDataByVid(second));
        assertEquals(4500, notify.getBaseMileage());
        // Saving moves the slot-0 picture to a file named by the new id, and the server copy,
        // named after the phone number and id, must match it byte for byte.
        assertFalse(PhotoUtil.isVehicleImgExist(0));
        assertArrayEquals(Files.readAllBytes(PhotoUtil.createVehicleImg(second).toPath()),
                server.image("vehicle_image/" + CELL + "-" + second + ".png"));

        // Edited: an empty nickname refused, then a new one and a due date a month later, saved.
        click(rowView(1));
        await(() -> top(main) instanceof VehicleDetailFragment && "小黑".equals(text(R.id.bike_detail_nickname)));
        // The confirm button stays hidden until something on the detail screen is edited.
        assertEquals(View.GONE, view(R.id.toolbar_confirm_btn).getVisibility());
        click(view(R.id.bike_detail_modify_nickname));
        View modify = dialog("ModifyDialog");
        ((EditText) modify.findViewById(R.id.dialog_modify_content)).setText("");
        click(modify.findViewById(R.id.dialog_modify_confirm_btn));
        // An empty nickname is refused with a toast and the dialog stays open, so the same view is
        // reused for the second try.
        assertEquals("請輸入暱稱", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.dialog_modify_content)).setText("小黑號");
        click(modify.findViewById(R.id.dialog_modify_confirm_btn));
        click(view(R.id.bike_detail_group_4).findViewById(R.id.modify_group_btn));
        picker = dialog("DatePickerDialog");
        // One step left makes the licence date the first day of last month, as rebuilt in licence
        // below.
        click(picker.findViewById(R.id.date_left_arrow));
        click(picker.findViewById(R.id.date_confirm_btn));
        Calendar licence = Calendar.getInstance();
        licence.set(Calendar.DAY_OF_MONTH, 1);
        licence.add(Calendar.MONTH, -1);
        click(view(R.id.bike_detail_group_5).findViewById(R.id.modify_group_btn));
        picker = dialog("DatePickerDialog");
        click(picker.findViewById(R.id.date_right_arrow));
        click(picker.findViewById(R.id.date_confirm_btn));
        // The due date moves one month further, from the first of next month to the first of the
        // month after.
        next.add(Calendar.MONTH, 1);
        String due2 = format.format(next.getTime());
        assertEquals(due2, ((TextView) view(R.id.bike_detail_group_5).findViewById(R.id.modify_group_value)).getText().toString());
        click(view(R.id.toolbar_confirm_btn));
        // The confirm button hiding again marks that the save finished.
        await(() -> view(R.id.toolbar_confirm_btn).getVisibility() == View.GONE);
        remote = server.vehicles(CELL).get(1);
        assertEquals("小黑號|" + due2, remote.get("nickname").getAsString() + "|" + remote.get("insurance_due").getAsString());
        added = vehicle(second);
        assertEquals("小黑號|" + due2 + "|" + format.format(licence.getTime()), added.getNikeName() + "|"
                + added.getInsuranceDueDate() + "|" + added.getBirth());
        // The notification check time is expected exactly five years after the new licence date.
        licence.add(Calendar.YEAR, 5);
        assertEquals(format.format(licence.getTime()),
                format.format(new java.util.Date(io(() -> db.notifyDataDao().getNotifyDataByVid(second)).getCheckTime())));
        // Saving arms two alarms whose request codes are the vehicle id plus 1000 and plus 2000.
        assertTrue(alarm((int) second + 1000));
        assertTrue(alarm((int) second + 2000));
        click(view(R.id.toolbar_left_btn));
        await(() -> top(main) instanceof AccountFragment && "小黑號|山葉 跑旅 155".equals(row(1)));

        // Deleted: the first bike, its wash record with it; the last one is kept.
        click(rowView(0));
        await(() -> top(main) instanceof VehicleDetailFragment && "小白".equals(text(R.id.bike_detail_nickname)));
        click(view(R.id.bike_detail_del));
        // The delete entry of the bottom sheet opens a confirmation MessageDialog before anything
        // is removed.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_del).performClick());
        click(dialog("MessageDialog").findViewById(R.id.dialog_message_confirm_btn));
        await(() -> top(main) instanceof AccountFragment && rows() == 1);
        assertEquals("小黑號|山葉 跑旅 155", row(0));
        assertEquals(1, server.vehicles(CELL).size());
        // Deleting the bike also removes its wash record on the server, in the local wash table
        // and its local notification data.
        assertEquals(0, server.records(StandInServer.WASH, first).size());
        assertNull(vehicle(first));
        assertEquals(0, io(() -> db.washRecordDao().getRecordByVid(first)).size());
        assertNull(io(() -> db.notifyDataDao().getNotifyDataByVid(first)));
        click(rowView(0));
        await(() -> top(main) instanceof VehicleDetailFragment && "小黑號".equals(text(R.id.bike_detail_nickname)));
        click(view(R.id.bike_detail_del));
        // With one bike left, delete only shows a toast; no confirmation dialog is created and the
        // server still has one bike.
        assertEquals("我們幫你保留至少一台機車", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
        assertEquals(1, server.vehicles(CELL).size());
    }

    @Test
    public void refusedAddAndSavePromptOnBack() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
        long vid = main.getVehicleList().get(0).getId();
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_account));
        await(() -> top(main) instanceof AccountFragment && rows() == 1);

        // Offline, then a nickname too long with nothing else chosen: nothing is added.
        click(view(R.id.account_add_bike_btn));
        await(() -> top(main) instanceof AddBikeFragment && top(main).getView() != null);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The current network info is kept so it can be restored; with none active, the check
        // button only shows the connection toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(view(R.id.toolbar_check_btn));
        assertEquals("請檢查網路連線狀態", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
        shadowOf(cm).setActiveNetworkInfo(online);
        type(R.id.add_bike_nickname, "一二三四五六七八九");
        type(R.id.add_bike_mileage, "0800");
        // The mileage field drops the leading zero of 0800.
        assertEquals("800", text(R.id.add_bike_mileage));
        click(view(R.id.toolbar_check_btn));
        // Nine characters is over the nickname limit, and each empty required field adds its own
        // numbered line.
        assertEquals("1. 暱稱欄位過長，請重新輸入\n2. 廠牌欄位為必填\n3. 車型欄位為必填\n4. 年份欄位為必填\n"
                + "5. 發照日期欄位為必填\n6. 強制險到期日欄位為必填\n", dismissMessage());
        // Cancel leaves without adding, which the server count confirms.
        click(view(R.id.toolbar_cancel_btn));
        await(() -> top(main) instanceof AccountFragment);
        assertEquals(1, server.vehicles(CELL).size());

        // Back with a changed garage asks to save: saving keeps it; leaving drops the next change.
        click(rowView(0));
        await(() -> top(main) instanceof VehicleDetailFragment && "小白".equals(text(R.id.bike_detail_nickname)));
        click(view(R.id.bike_detail_group_8).findViewById(R.id.modify_group_btn));
        View store = dialog("StoreModifyDialog");
        ((EditText) store.findViewById(R.id.dialog_store_modify)).setText("阿明車行");
        ((EditText) store.findViewById(R.id.dialog_store_modify_address)).setText("台北市中山北路一段1號");
        // Confirming the store dialog only changes the screen; the data is sent when the user
        // leaves and agrees to save.
        click(store.findViewById(R.id.dialog_modify_confirm_btn));
        click(view(R.id.toolbar_left_btn));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的資料有變更，是否儲存？", shadowOf(prompt).getMessage().toString());
        // The positive button saves before returning, so both server and local rows have the new
        // store.
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> top(main) instanceof AccountFragment);
        JsonObject remote = server.vehicles(CELL).get(0);
        assertEquals("阿明車行|台北市中山北路一段1號", remote.get("favorites_store_name").getAsString() + "|"
                + remote.get("store_address").getAsString());
        assertEquals("阿明車行", vehicle(vid).getStore());
        click(rowView(0));
        await(() -> top(main) instanceof VehicleDetailFragment && "阿明車行\n台北市中山北路一段1號".equals(
                ((TextView) view(R.id.bike_detail_group_8).findViewById(R.id.modify_group_value)).getText().toString()));
        click(view(R.id.bike_detail_group_8).findViewById(R.id.modify_group_btn));
        ((EditText) dialog("StoreModifyDialog").findViewById(R.id.dialog_store_modify_address)).setText("台北市中山北路一段1-1號");
        click(dialog("StoreModifyDialog").findViewById(R.id.dialog_modify_confirm_btn));
        click(view(R.id.bike_detail_group_8).findViewById(R.id.modify_group_btn));
        store = dialog("StoreModifyDialog");
        // The reopened dialog shows the unsaved address, so edits persist on the screen until the
        // user leaves.
        assertEquals("台北市中山北路一段1-1號", ((EditText) store.findViewById(R.id.dialog_store_modify_address)).getText().toString());
        click(store.findViewById(R.id.dialog_modify_confirm_btn));
        click(view(R.id.bike_detail_modify_nickname));
        View modify = dialog("ModifyDialog");
        ((EditText) modify.findViewById(R.id.dialog_modify_content)).setText("小白白");
        click(modify.findViewById(R.id.dialog_modify_confirm_btn));
        click(view(R.id.toolbar_left_btn));
        // The negative button leaves without saving, so the nickname change is lost on both sides.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        await(() -> top(main) instanceof AccountFragment);
        assertEquals("小白", server.vehicles(CELL).get(0).get("nickname").getAsString());
        assertEquals("小白", vehicle(vid).getNikeName());
    }

    /**
     * Always searches the current top fragment, so a view found before a navigation may belong to
     * a fragment no longer shown.
     */
    private View view(int id) {
        return top(main).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    /**
     * Waits for the tagged dialog to exist and to have created its view, then returns that view;
     * it fails through await if neither happens.
     */
    private View dialog(String tag) throws Exception {
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Taps the row of the open list dialog that shows text. */
    private void pick(String text) throws Exception {
        // A shared list dialog serves brand, year and model choices; rows may take a moment to
        // bind after it opens.
        RecyclerView list = dialog("ListDialog").findViewById(R.id.dialog_list_rcv);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a bare TextView or a layout holding the label, so both shapes are
            // handled.
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.item_dialog_list_lab);
            if (text.equals(label.getText().toString())) {
                click(row);
                return;
            }
        }
        // Reached only when no visible row matches, which makes a typo or an unloaded list fail
        // loudly.
        throw new AssertionError("no row " + text);
    }

    private RecyclerView bikes() {
        return (RecyclerView) view(R.id.account_bike_rcv);
    }

    private int rows() {
        // -1 while the top fragment has no view, so await conditions can call this during a
        // transition.
        return top(main).getView() == null ? -1 : bikes().getAdapter().getItemCount();
    }

    private View rowView(int position) {
        // Only works for rows already laid out; a row that is not bound has no view holder.
        return bikes().findViewHolderForAdapterPosition(position).itemView;
    }

    /** A bike row of the account screen as "nickname|brand product". */
    private String row(int position) {
        View row = rowView(position);
        return ((TextView) row.findViewById(R.id.item_account_bike_lab)).getText() + "|"
                + ((TextView) row.findViewById(R.id.item_account_bike_value)).getText();
    }

    /** The error dialog's text; the dialog is then closed. */
    private String dismissMessage() throws Exception {
        // Called for its wait only, so the dialog's arguments are read once it is shown.
        dialog("MessageDialog");
        MessageDialog dialog = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        // The message is read from the dialog's arguments rather than its view.
        String message = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        // Idling the main looper finishes the dismissal before the next click reaches the screen
        // behind it.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private Vehicle vehicle(long id) throws Exception {
        return io(() -> db.vehicleDao().getVehicleById(id));
    }

    /** Whether a due-date reminder with this request code is armed. */
    private static boolean alarm(int requestCode) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Matches by the request code of each scheduled alarm's PendingIntent, so the alarm type
        // and time are not checked.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) return true;
        }
        return false;
    }

    /** Runs a database read off the main thread, as Room requires. */
    private static <T> T io(Callable<T> read) throws Exception {
        // supplyAsync runs the read on the common pool; checked exceptions are wrapped, and get()
        // rethrows failures wrapped again in an ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return read.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).get();
    }

    /** A small picture as a gallery hands it over. */
    private static byte[] png() throws Exception {
        // 64 by 48 pixels, top half one colour and bottom half another, encoded as PNG bytes for
        // the content resolver.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, y < 24 ? 0x228833 : 0xeeeeee);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
