/*
 * Runs the app under Robolectric against a StandInServer and checks wash records. Across the steps
 * it covers refused input, a gallery picture, a date picked earlier, a usual store, an edit that
 * deletes the photo, a delete refused while offline and a switch to the second vehicle. Each step
 * compares the list rows, the WashRecord rows in Room and the server's records. The helpers act on
 * whatever fragment AppFlow.top returns, so each call reads the screen currently on top, and main
 * must already be set by the test's login. The ImageDecoder shadow is installed for the whole
 * class through @Config.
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
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.WashRecordAdapter;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

/**
 * Two wash records added (one refused first), one edited and its photo deleted in the
 * preview, the other deleted, with the list, the local database and the stand-in agreeing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WashRecordTest.ShadowFileImageDecoder.class)
public class WashRecordTest {
    /**
     * Created per run in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * Set by login and read by every non-static helper.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started here directly, not through AppFlow.startServer.
        server = new StandInServer().start();
        // Two vehicles are created; the second one is used only in the last step.
        AppFlow.createAccount(server, CELL, PWD, "小白:1200", "小黑:800");
        JsonObject store = new JsonObject();
        store.addProperty("id", 0);
        store.addProperty("storeName", "阿明車行");
        store.addProperty("storeAddress", "台北市中山北路一段1號");
        store.addProperty("phone", "0223456789");
        // Adds a store for the account, so a usual store is on offer when the second wash is
        // entered.
        AppFlow.postAs(server, CELL, "common_store/append", store);
        // Lets the camera permission check pass, so the photo sheet opens without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addRefuseEditAndDeleteWashes() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        long vid = main.getVehicleList().get(0).getId();
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_wash_record));
        // Waits for the list screen's view before the add button is tapped.
        await(() -> top(main) instanceof WashRecordFragment && top(main).getView() != null);

        // Today, waxed, at a garage typed in, with a picture from the gallery; empty fields refused.
        openAdd();
        click(view(R.id.toolbar_check_btn));
        // An empty form reports both required fields in one message.
        assertEquals("1. 目前里程欄位為必填\n2.總價欄位為必填", dismissMessage());
        type(R.id.wash_record_mileage_edit, "1250");
        type(R.id.wash_record_amount_edit, "150.5");
        click(view(R.id.toolbar_check_btn));
        // 150.5 is refused as a format error on the total; the whole number 150 is accepted next.
        assertEquals("1.總價欄位格式錯誤", dismissMessage());
        type(R.id.wash_record_amount_edit, "150");
        // Waxing is expected to be stored as wash type 2, as checked against the local row further
        // down.
        click(view(R.id.wash_record_type_waxing));
        click(view(R.id.select_store_view));
        // The custom-entry choice lets the store name and address be typed.
        pick("自訂輸入車行");
        type(R.id.wash_record_store_edit, "快樂洗車");
        type(R.id.wash_record_address_edit, "台北市信義路五段5號");
        click(view(R.id.wash_record_add_icon));
        // performClick returns true only when the view has a click listener, so this asserts that
        // the gallery row handles taps.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gallery).performClick());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Serves the generated PNG for the picked content Uri, so the screen can open it through
        // the resolver.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // The result carries the picked Uri as its data, the way a gallery answers.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        // The add icon hides once a picture is set.
        assertEquals(View.GONE, view(R.id.wash_record_add_icon).getVisibility());
        save();

        // The first of last month, refused above the later wash, then at a usual garage.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        String earlier = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(day.getTime());
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Calendar.getInstance().getTime());
        // The add form opens on today's date.
        openAdd();
        assertEquals(today, text(R.id.wash_record_date_value));
        click(view(R.id.wash_record_date_value));
        View picker = dialog("DatePickerDialog");
        // One step back and confirm gives the 1st of last month, matching the date computed above.
        click(picker.findViewById(R.id.date_left_arrow));
        click(picker.findViewById(R.id.date_confirm_btn));
        assertEquals(earlier, text(R.id.wash_record_date_value));
        type(R.id.wash_record_mileage_edit, "1300");
        type(R.id.wash_record_amount_edit, "80");
        click(view(R.id.toolbar_check_btn));
        // dismissMessage does not wait, so the dialog's arrival is awaited here first.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        // This wash is dated before the 1250 km one, so 1300 is refused and 1220 is accepted.
        assertEquals("輸入里程區間不正確\n請輸入小於1250的里程", dismissMessage());
        type(R.id.wash_record_mileage_edit, "1220");
        click(view(R.id.select_store_view));
        pick("選擇常用車行");
        pick("阿明車行");
        // Picking a usual store fills the address from that store's saved details.
        assertEquals("台北市中山北路一段1號", text(R.id.wash_record_address_edit));
        save();

        // Newest first, the last wash in the header; the picture is kept here and on the stand-in.
        await(() -> rows() == 2);
        // Rows are ordered newest date first and use lower-case km and NT, while the detail screen
        // shows Km and TWD.
        assertEquals(today + "|1250 km|150 NT", row(0));
        assertEquals(earlier + "|1220 km|80 NT", row(1));
        assertEquals("1250 km", ((TextView) top(main).getView().findViewById(R.id.wash_record_last_mileage_value)).getText().toString());
        List<WashRecord> local = local(vid);
        WashRecord first = local.get(0), second = local.get(1);
        assertEquals("2/快樂洗車/台北市信義路五段5號", first.getWashType() + "/" + first.getStoreName() + "/" + first.getStoreAddress());
        // The second wash never touched a type option, so it keeps type 1.
        assertEquals("1/阿明車行/1220", second.getWashType() + "/" + second.getStoreName() + "/" + second.getKmS());
        assertTrue(PhotoUtil.isWashRecordImgExist(first.getId()));
        // No picture remains under id 0 once the record has its own id.
        assertFalse(PhotoUtil.isWashRecordImgExist(0));
        assertTrue(first.getUrl().endsWith("wash_image/" + first.getId() + ".png"));
        // The file kept on the device and the one on the server must hold the same bytes.
        assertArrayEquals(Files.readAllBytes(PhotoUtil.createWashRecordFile(first.getId()).toPath()),
                server.image("wash_image/" + first.getId() + ".png"));
        assertEquals(2, server.records(StandInServer.WASH, vid).size());

        // Edited: dearer, fine grooming, and its picture deleted from the preview.
        click(rowView(0));
        WashRecordDetailFragment edited = openDetail("1250 Km");
        assertEquals("洗車打蠟|150 TWD|快樂洗車", text(R.id.wash_record_detail_type) + "|"
                + text(R.id.wash_record_detail_amount_value) + "|" + text(R.id.wash_record_detail_store_value));
        // In the read-only view the add icon stays hidden, because this record has a picture.
        assertEquals(View.GONE, view(R.id.wash_record_add_icon).getVisibility());
        click(view(R.id.toolbar_edit_btn));
        assertEquals("1250", text(R.id.wash_record_mileage_edit));
        type(R.id.wash_record_amount_edit, "180");
        // Fine grooming is expected to be stored as type 3.
        click(view(R.id.wash_record_type_beauty));
        // Tapping the picture opens the preview, whose delete button removes it.
        click(view(R.id.wash_record_img));
        await(() -> top(main) instanceof PreviewImgFragment && top(main).getView() != null);
        click(top(main).getView().findViewById(R.id.toolbar_del_btn));
        // The delete must come back to the same detail instance, so the form keeps the edits typed
        // above.
        await(() -> top(main) == edited);
        assertEquals(View.VISIBLE, view(R.id.wash_record_add_icon).getVisibility());
        // The local file is gone before the record is even saved.
        assertFalse(PhotoUtil.isWashRecordImgExist(first.getId()));
        save();
        // Waits until the list shows the new amount, not just two rows.
        await(() -> rows() == 2 && row(0).endsWith("180 NT"));
        JsonObject remote = remote(vid, first.getId());
        // After the edit the server keeps an empty url and no image for this record.
        assertEquals("3/180/1250/", remote.get("washType").getAsInt() + "/" + remote.get("amount").getAsInt() + "/"
                + remote.get("km").getAsString() + "/" + remote.get("url").getAsString());
        assertNull(server.image("wash_image/" + first.getId() + ".png"));
        first = local(vid).get(0);
        // The local row also ends with an empty url.
        assertEquals("3/180/", first.getWashType() + "/" + first.getAmount() + "/" + first.getUrl());

        // Deleted: the earlier wash, refused first while offline.
        click(rowView(1));
        openDetail("1220 Km");
        click(view(R.id.toolbar_edit_btn));
        // The current network is saved so it can be restored after the offline attempt.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(view(R.id.toolbar_del_btn));
        // With no active network the delete is refused with a toast, and the server still holds
        // both records.
        assertEquals("請檢查網路連線狀態", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.records(StandInServer.WASH, vid).size());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(view(R.id.toolbar_del_btn));
        // Back online, the delete returns to the list with one row.
        await(() -> top(main) instanceof WashRecordFragment && rows() == 1);
        assertEquals(today + "|1250 km|180 NT", row(0));
        local = local(vid);
        assertEquals(1, local.size());
        assertEquals(first.getId(), local.get(0).getId());
        assertEquals(1, server.records(StandInServer.WASH, vid).size());
        // The record left on the server is the edited one.
        assertNotNull(remote(vid, first.getId()));

        // The other bike has no washes.
        click(view(R.id.wash_record_selected_bike));
        pick("小黑");
        await(() -> rows() == 0);
        // With no records, the last-time header shows a dash.
        assertEquals("小黑|-", text(R.id.choice_bike_lab) + "|" + text(R.id.wash_record_last_time_value));
    }

    private WashRecordDetailFragment openAdd() throws Exception {
        // Opens the add form from the list's button.
        click(top(main).getView().findViewById(R.id.wash_record_fab));
        // Waits for the mileage field, so the form is built before the caller types into it.
        await(() -> top(main) instanceof WashRecordDetailFragment && top(main).getView() != null
                && top(main).getView().findViewById(R.id.wash_record_mileage_edit) != null);
        return (WashRecordDetailFragment) top(main);
    }

    /** Waits for the detail screen to show the record of the given mileage. */
    private WashRecordDetailFragment openDetail(String mileage) throws Exception {
        // Also waits for the mileage text to match, so a screen still bound to another record is
        // not used.
        await(() -> top(main) instanceof WashRecordDetailFragment && top(main).getView() != null
                && view(R.id.wash_record_detail_mileage_value) != null && mileage.equals(text(R.id.wash_record_detail_mileage_value)));
        return (WashRecordDetailFragment) top(main);
    }

    /**
     * Waits only for the list screen; callers that need the refreshed rows wait for them
     * separately.
     */
    private void save() throws Exception {
        click(view(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof WashRecordFragment);
    }

    private View view(int id) {
        // Searches the fragment on top at call time, so the result follows navigation.
        return top(main).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    private View dialog(String tag) throws Exception {
        // Waits for the dialog's tag and returns its content view, not the fragment.
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Taps the row of the open list dialog that shows text. */
    private void pick(String text) throws Exception {
        // Rows are searched only after the list has laid out at least one child.
        RecyclerView list = dialog("ListDialog").findViewById(R.id.dialog_list_rcv);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a plain TextView or a layout holding the label, so both shapes are
            // read.
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.item_dialog_list_lab);
            if (text.equals(label.getText().toString())) {
                click(row);
                return;
            }
        }
        // Fails with the text sought when no visible row shows it.
        throw new AssertionError("no row " + text);
    }

    private int rows() {
        // Unlike the upgrade test's count, this assumes the list screen is on top and fails
        // otherwise.
        return ((WashRecordAdapter) ((RecyclerView) view(R.id.wash_record_rcv)).getAdapter()).getData().size();
    }

    private View rowView(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        return ((RecyclerView) view(R.id.wash_record_rcv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A list row as "date|mileage|amount". */
    private String row(int position) {
        // Joins the three texts with bars, so one string compare checks a whole row.
        View row = rowView(position);
        return ((TextView) row.findViewById(R.id.item_fix_record_time)).getText() + "|"
                + ((TextView) row.findViewById(R.id.item_fix_record_mileage)).getText() + "|"
                + ((TextView) row.findViewById(R.id.item_fix_record_amount)).getText();
    }

    /** The bike's wash records in the local database, newest first (read off the main thread). */
    private static List<WashRecord> local(long vid) throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The query runs on the common pool and get blocks for it, so Room's main-thread check is
        // not triggered.
        return CompletableFuture.supplyAsync(() -> db.washRecordDao().getRecordByVid(vid)).get();
    }

    private JsonObject remote(long vid, long id) {
        // Returns null when no server record has that id.
        for (JsonObject r : server.records(StandInServer.WASH, vid)) {
            if (r.get("id").getAsLong() == id) return r;
        }
        return null;
    }

    /** The error dialog's text; the dialog is then closed. */
    private String dismissMessage() {
        // Does not wait: callers make sure the dialog is already showing.
        MessageDialog dialog = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        String message = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        // Runs the dismiss, so the form is on top for the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** A small picture as a gallery hands it over. */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // Splits the picture into two colour halves at x = 32, so the image is not uniform.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, x < 32 ? 0x3366cc : 0xffcc00);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Robolectric's stand-in image decoder lacks SDK 35's file entry, which ImageView.setImageURI
     * takes for a file Uri (the preview's); this reads the file as a stream instead.
     */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a stream with an 8192-byte buffer and hands it to the stream
            // entry; length and preferAnimation are not passed on.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], src);
        }
    }
}
