/*
 * Runs the app under Robolectric against a StandInServer and checks upgrade records end to end.
 * The single test logs in, adds two records, then opens, edits and deletes one of them. After each
 * step it compares the list on screen, the Room rows read through UpgradeRecordDao and the records
 * the server holds. Every helper reads whatever fragment AppFlow.top reports and polls with
 * AppFlow.await, so no view is touched before navigation has settled. The non-static helpers use
 * the field main, so they work only after the test has logged in.
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.UpgradeRecordDao;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.PhotoUtil;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An upgrade record with two items and a photo added from the dashboard (refused first
 * for its empty fields), a second one from the list refused for its mileage and then added, opened
 * from the list, edited and deleted; the list, the local database and the stand-in agree.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRecordTest {
    /**
     * Created in setUp and stopped in tearDown, so the test starts from a server holding only what
     * setUp posts.
     */
    private StandInServer server;
    /**
     * Assigned by the test's login; every non-static helper looks up screens through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        // The account, its password and its vehicle exist on the server before the app is
        // launched.
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // Posts a notification for the account's first vehicle, using the id the server gave that
        // vehicle.
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", server.vehicles(CELL).get(0).get("id").getAsLong());
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
        // Grants the camera permission up front, so a permission check for the camera passes when
        // the camera option is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addViewEditRefuseAndDeleteUpgrades() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        // Clears the dialogs that follow login, so the dashboard's buttons can be reached.
        AppFlow.closeFirstRunDialogs(main);
        // This vehicle id keys both the local queries and the server queries below.
        long vid = main.getVehicleList().get(0).getId();
        // Locale.US pins the digits and separators, so the comparison with the screen does not
        // depend on the device locale.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Calendar.getInstance().getTime());

        // A: from the dashboard's FAB, today; nothing typed is refused first.
        click(top(main).getView().findViewById(R.id.dashboard_fab_upgrade));
        UpgradeRecordDetailFragment detail = detailOnTop();
        assertEquals(today, text(form(detail), R.id.upgrade_record_date_value));
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        // Both required fields are reported together, as one numbered message.
        assertEquals("1. 目前里程欄位為必填\n2.總價欄位為必填", dismissMessage());
        addItem(detail, "動力系統", "高流量空濾", "2500");
        // The record screen on top is looked up again after the first item, not kept from before.
        detail = addItem(detailOnTop(), "車輛外觀", "烤漆", "3000");
        // The total is filled in from the items: 2500 + 3000 = 5500.
        assertEquals("5500", text(form(detail), R.id.upgrade_record_amount_edit));
        // Photo: the camera's picture lands where the screen asked for it.
        click(detail.getView().findViewById(R.id.upgrade_record_add_icon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_camera));
        // Captures the camera intent the screen started, so its result can be fed back.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // Writes a real PNG where PhotoUtil puts an upgrade photo for id 0, because the record has
        // no id yet.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", PhotoUtil.createUpgradeRecordFile(0));
        // The result carries no data; the screen is expected to read the file it asked the camera
        // to fill.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // Lets the main looper handle the result before the form is used again.
        shadowOf(Looper.getMainLooper()).idle();
        type(form(detail), R.id.upgrade_record_mileage_edit, "1300");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof DashboardFragment);
        List<UpgradeRecord> local = local(vid);
        assertEquals(1, local.size());
        long idA = local.get(0).getId();
        // After the save, the picture taken under id 0 is expected under the new record's id, and
        // it is also expected on the server.
        assertTrue(PhotoUtil.isUpgradeRecordImgExist(idA));
        assertNotNull(server.image("upgrade_image/" + idA + ".png"));

        // The list, from the drawer.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_upgrade_record));
        // Waits for the list to load its one record, not just for the fragment to appear.
        await(() -> top(main) instanceof UpgradeRecordFragment && rows() == 1);
        assertEquals("改裝升級紀錄", text(top(main).getView(), R.id.toolbar_title));
        // The header shows the mileage of the only record, A.
        assertEquals("1300 km", text(top(main).getView(), R.id.upgrade_record_last_mileage_value));

        // B: from the list's FAB, dated the 1st of last month; above A's mileage it is refused.
        click(top(main).getView().findViewById(R.id.upgrade_record_fab));
        detail = detailOnTop();
        // One step back in the picker, then confirm: from the 15th of a month, for example, the
        // date becomes the 1st of the month before.
        click(form(detail).findViewById(R.id.upgrade_record_date_value));
        DatePickerDialog picker = (DatePickerDialog) dialog("DatePickerDialog");
        click(picker.getView().findViewById(R.id.date_left_arrow));
        click(picker.getView().findViewById(R.id.date_confirm_btn));
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        String firstDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(first.getTime());
        assertEquals(firstDate, text(form(detail), R.id.upgrade_record_date_value));
        detail = addItem(detail, "懸吊系統", "可調式後避震", "8000");
        type(form(detail), R.id.upgrade_record_mileage_edit, "1350");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        // B is dated before A, so its mileage must stay below A's 1300; 1350 is refused and 1100
        // is accepted.
        assertEquals("輸入里程區間不正確\n請輸入小於1300的里程", dismissMessage());
        type(form(detail), R.id.upgrade_record_mileage_edit, "1100");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof UpgradeRecordFragment && rows() == 2);
        // The last-time header still shows today, because A stays the latest record by date even
        // though B was added after it.
        assertEquals(today, text(top(main).getView(), R.id.upgrade_record_last_time_value));
        // Both records reached the server.
        assertEquals(2, server.records(StandInServer.UPGRADE, vid).size());

        // B opened from the list (newest first, so the second row) and edited.
        detail = openRow(1, "1100 Km");
        assertEquals(firstDate, text(detail.getView(), R.id.upgrade_record_detail_time));
        assertEquals("升級", text(detail.getView(), R.id.upgrade_record_detail_type));
        assertEquals("可調式後避震", text(detail.getView(), R.id.upgrade_record_detail_item_value));
        assertEquals("8000 TWD", text(detail.getView(), R.id.upgrade_record_detail_amount_value));
        // The DAO is expected to return the records in the same order as the list, so index 1 is
        // B.
        long idB = local(vid).get(1).getId();
        click(detail.getView().findViewById(R.id.toolbar_edit_btn));
        assertEquals("1100", text(form(detail), R.id.upgrade_record_mileage_edit));
        type(form(detail), R.id.upgrade_record_mileage_edit, "1150");
        type(form(detail), R.id.upgrade_record_amount_edit, "8200");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof UpgradeRecordFragment && rows() == 2);
        // Reads B back with its items: the edit changed mileage and amount but kept its single
        // item.
        UpgradeRecordWithDetail b = local(dao -> dao.getRecordWithDetail(idB));
        assertEquals("1150", b.record.getMileage());
        assertEquals("8200", b.record.getAmount());
        assertEquals(1, b.details.size());
        // The test expects the edited record first in the server's list.
        JsonObject remoteB = server.records(StandInServer.UPGRADE, vid).get(0);
        assertEquals(idB, remoteB.get("id").getAsLong());
        assertEquals("1150", remoteB.get("mileage").getAsString());

        // B deleted, from its detail in edit mode.
        detail = openRow(1, "1150 Km");
        click(detail.getView().findViewById(R.id.toolbar_edit_btn));
        click(detail.getView().findViewById(R.id.toolbar_del_btn));
        await(() -> top(main) instanceof UpgradeRecordFragment && rows() == 1);
        // With B gone, the header again shows A's 1300.
        assertEquals("1300 km", text(top(main).getView(), R.id.upgrade_record_last_mileage_value));
        local = local(vid);
        assertEquals(1, local.size());
        assertEquals(idA, local.get(0).getId());
        // Deleting B left A's two items in place.
        assertEquals(2, local(dao -> dao.getRecordWithDetail(idA)).details.size());
        List<JsonObject> remote = server.records(StandInServer.UPGRADE, vid);
        assertEquals(1, remote.size());
        assertEquals(idA, remote.get(0).get("id").getAsLong());
        // A's items keep the order they were added in, so the second one is the second item added.
        assertEquals("烤漆", remote.get(0).getAsJsonArray("items").get(1).getAsJsonObject().get("item").getAsString());
    }

    /**
     * The record screen hosts a child fragment in its frame layout, which is swapped between the
     * form and the read-only block. Waiting for that child and its view means the fields exist
     * before they are read.
     */
    private UpgradeRecordDetailFragment detailOnTop() throws Exception {
        await(() -> top(main) instanceof UpgradeRecordDetailFragment && top(main).getView() != null
                && top(main).getChildFragmentManager().findFragmentById(R.id.upgrade_record_detail_frame_layout) != null
                && top(main).getChildFragmentManager().findFragmentById(R.id.upgrade_record_detail_frame_layout).getView() != null);
        return (UpgradeRecordDetailFragment) top(main);
    }

    /** The add/edit form (or the read-only block) inside the record screen. */
    private static View form(UpgradeRecordDetailFragment detail) {
        // Runs pending fragment transactions first, so the child shown after an edit tap is the
        // one searched.
        shadowOf(Looper.getMainLooper()).idle();
        return detail.getView().findViewById(R.id.upgrade_record_detail_frame_layout);
    }

    /** Picks an item through the footer, its category and its dialog; returns the record screen. */
    private UpgradeRecordDetailFragment addItem(UpgradeRecordDetailFragment detail, String category, String item, String amount) throws Exception {
        // The footer's label is checked before tapping it, so the test fails at once if the footer
        // shows a different action.
        View footer = detail.getView().findViewById(R.id.detail_footer_add_btn);
        assertEquals("+ 新增升級項目", ((TextView) footer).getText().toString());
        click(footer);
        // Waits until the equipment grid has built its tiles, since their count is 0 before
        // layout.
        await(() -> top(main) instanceof EquipmentFragment && top(main).getView() != null
                && ((GridView) top(main).getView().findViewById(R.id.equipment_grid_view)).getChildCount() > 0);
        GridView grid = top(main).getView().findViewById(R.id.equipment_grid_view);
        View tile = null;
        // Every tile is scanned and the last match wins; with no match, tile stays null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (category.equals(text(grid.getChildAt(i), R.id.txt_equipment))) tile = grid.getChildAt(i).findViewById(R.id.layout_bg);
        }
        click(tile);
        await(() -> top(main) instanceof AddFixItemFragment && top(main).getView() != null);
        // Only rows already laid out are searched, so the item must be visible in the list.
        click(row(top(main).getView().findViewById(R.id.add_fix_item_rcv), R.id.item_add_fix_lab, item));
        AddFixItemDialog dialog = (AddFixItemDialog) dialog("AddFixItemDialog");
        type(dialog.getView(), R.id.dialog_add_fix_amount, amount);
        click(dialog.getView().findViewById(R.id.dialog_add_fix_confirm_btn));
        // Confirming the dialog returns to the record screen, which is looked up again and
        // returned to the caller.
        return detailOnTop();
    }

    /** Taps the list's row at position and waits for the record's read-only view. */
    private UpgradeRecordDetailFragment openRow(int position, String mileage) throws Exception {
        RecyclerView list = top(main).getView().findViewById(R.id.upgrade_record_rcv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen.
        click(list.findViewHolderForAdapterPosition(position).itemView);
        UpgradeRecordDetailFragment detail = detailOnTop();
        // Waits for the expected mileage, so a record screen still bound to older data is not
        // used.
        await(() -> text(detail.getView(), R.id.upgrade_record_detail_mileage_value).equals(mileage));
        return detail;
    }

    /** The number of records the list on top shows (-1 before it is there). */
    private int rows() {
        // Returning -1 instead of failing lets await conditions stay false while another screen is
        // on top.
        if (!(top(main) instanceof UpgradeRecordFragment) || top(main).getView() == null) return -1;
        RecyclerView list = top(main).getView().findViewById(R.id.upgrade_record_rcv);
        // Counts the adapter's data, not the child views, so rows that are off screen still count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Looks the dialog up once, without waiting; null if no fragment has that tag.
     */
    private Fragment dialog(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The row of list whose label labelId reads text. */
    private static View row(RecyclerView list, int labelId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(labelId);
            if (label != null && text.equals(((TextView) label).getText().toString())) return list.getChildAt(i);
        }
        // Fails with the text searched for, so a missing row is named in the report.
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** Reads the local records off the main thread, as Room requires. */
    private static <T> T local(Function<UpgradeRecordDao, T> query) throws Exception {
        // supplyAsync runs the query on the common pool and get blocks for it; a failure comes
        // back wrapped in an ExecutionException.
        return CompletableFuture.supplyAsync(() -> query.apply(
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).upgradeRecordDao())).get();
    }

    private static List<UpgradeRecord> local(long vid) throws Exception {
        return local(dao -> dao.getRecordByVid(vid));
    }

    /** The text of the message dialog on the main screen, which is then closed. */
    private String dismissMessage() throws Exception {
        // The message dialog may appear after the tap returns, so this waits for its tag.
        await(() -> dialog("MessageDialog") != null);
        MessageDialog dialog = (MessageDialog) dialog("MessageDialog");
        // Reads the message from the fragment's arguments rather than from its views.
        String message = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        // Runs the dismiss transaction, so the next tap reaches the record screen and not the
        // closing dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
