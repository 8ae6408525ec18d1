/*
 * Runs the repair-record screens end to end under Robolectric against a StandInServer started
 * fresh for each test, checking that the list, the Room rows read through FixRecordDao and the
 * server's stored records agree. The long test is one ordered story in which each step relies on
 * the state the previous one left behind: the record id idA, the 1520 km mileage that the later
 * refusal quotes, and the dashboard oil bar that counts from the latest record. Private helpers
 * wrap the repeated waits for the record screen, its inner form, the item screens and the message
 * dialog.
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.FixRecordDao;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.PhotoUtil;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A repair record with two picked items and a photo added, viewed and edited; a second
 * one refused for its mileage, then added from the dashboard's oil-change bar and deleted; the
 * list, the local database, the stand-in and the dashboard agree.
 */
@RunWith(RobolectricTestRunner.class)
public class FixRecordTest {
    /**
     * Created in setUp and stopped in tearDown, so no account or record carries over from one test
     * to the next.
     */
    private StandInServer server;
    /**
     * Set by each test's login; nearly every helper reaches the top fragment or a dialog through
     * it, so they only work after login.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // The bike's reminder settings, as the sign-up stores them.
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        // Ties the reminder settings to the one vehicle the account setup created, read back from
        // the server's vehicle list.
        n.addProperty("vid", server.vehicles(CELL).get(0).get("id").getAsLong());
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
        // Granted up front because the photo step expects tapping the camera option to start the
        // capture intent directly, with no permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addViewEditRefuseAndDeleteRepairs() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        // Kept as the key for the local and server queries below, which are both filtered by
        // vehicle id.
        long vid = main.getVehicleList().get(0).getId();
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_fix_record));
        await(() -> top(main) instanceof FixRecordFragment && top(main).getView() != null);
        // With no record saved yet, the list's last-time field shows "-".
        assertEquals("-", text(top(main).getView(), R.id.fix_record_last_time_value));

        // Added: dated the 1st of last month through the picker; nothing typed is refused first.
        click(top(main).getView().findViewById(R.id.fix_record_fab));
        FixRecordDetailFragment detail = detailOnTop();
        View form = form(detail);
        click(form.findViewById(R.id.fix_record_date_value));
        // The picker opens as a fragment with this tag; one left-arrow tap followed by confirm is
        // expected to land on the 1st of the previous month.
        DatePickerDialog picker = (DatePickerDialog) dialog("DatePickerDialog");
        click(picker.getView().findViewById(R.id.date_left_arrow));
        click(picker.getView().findViewById(R.id.date_confirm_btn));
        // Builds the expected date the same way: minus one month, then day 1. Setting the day
        // after moving the month means any day-of-month clamping done by add has no effect on the
        // result.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        String firstDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(first.getTime());
        assertEquals(firstDate, text(form, R.id.fix_record_date_value));
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        // Neither mileage nor total was typed, so both rules fail and the message lists them as
        // two numbered lines.
        assertEquals("1. 目前里程欄位為必填\n2.總價欄位為必填", dismissMessage());

        // Items: a search without results, then 機油 from its category (amount forgotten first)
        // and 皮帶 found by keyword; 機油 is then greyed out in the list.
        openEquipment(detail);
        type(top(main).getView(), R.id.edit_search, "火箭");
        click(top(main).getView().findViewById(R.id.img_search));
        // A keyword that matches nothing gives a message dialog rather than an empty list.
        assertEquals("沒有此關鍵字的搜尋結果", dismissMessage());
        click(category("基礎保養"));
        AddFixItemDialog item = pick("機油");
        click(item.getView().findViewById(R.id.dialog_add_fix_confirm_btn));
        // Confirming without an amount only shows a toast and leaves the dialog open, which is why
        // the same dialog can still be filled in and confirmed.
        assertEquals("請輸入金額", ShadowToast.getTextOfLatestToast());
        type(item.getView(), R.id.dialog_add_fix_amount, "350");
        confirm(item);
        // The first item's amount becomes the record's total.
        assertEquals("350", text(form(detail), R.id.fix_record_amount_edit));
        openEquipment(detail);
        type(top(main).getView(), R.id.edit_search, "皮帶");
        click(top(main).getView().findViewById(R.id.img_search));
        await(() -> top(main) instanceof AddFixItemFragment && top(main).getView() != null);
        // A keyword search leaves exactly one row in the item list.
        assertEquals(1, list(top(main), R.id.add_fix_item_rcv).getAdapter().getItemCount());
        item = pick("皮帶");
        type(item.getView(), R.id.dialog_add_fix_quantity, "2");
        type(item.getView(), R.id.dialog_add_fix_amount, "400");
        confirm(item);
        openEquipment(detail);
        click(category("基礎保養"));
        // An item already on the record is shown disabled in its category, while other items in
        // the same category stay enabled.
        assertFalse(row(list(top(main), R.id.add_fix_item_rcv), R.id.item_add_fix_lab, "機油").isEnabled());
        assertTrue(row(list(top(main), R.id.add_fix_item_rcv), R.id.item_add_fix_lab, "齒輪油").isEnabled());
        // Two back taps leave the item list and then the category grid; detail is fetched again
        // because the record screen is rebuilt when it returns to the top.
        click(top(main).getView().findViewById(R.id.toolbar_left_btn));
        click(top(main).getView().findViewById(R.id.toolbar_left_btn));
        detail = detailOnTop();
        // The total is the sum of the item amounts, 350 + 400 = 750; the amount of 400 is used as
        // entered and is not multiplied by the quantity of 2.
        assertEquals("750", text(form(detail), R.id.fix_record_amount_edit));

        // Photo: the camera's picture lands where the screen asked for it.
        click(detail.getView().findViewById(R.id.fix_record_add_icon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_camera));
        // Robolectric records the intent instead of starting a camera, so the test fetches it and
        // answers it itself.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a blank 64x48 PNG to the file PhotoUtil.createFixRecordFile(0) returns, so the
        // result handler finds a picture when the OK result arrives with no data.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", PhotoUtil.createFixRecordFile(0));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // Runs the work the result handler posted; only after that is the add icon hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, detail.getView().findViewById(R.id.fix_record_add_icon).getVisibility());

        type(form(detail), R.id.fix_record_mileage_edit, "1500");
        save(detail);
        // Saving returns to the list, which fills in asynchronously; waiting for one row ensures
        // the header values below are already set.
        await(() -> list(top(main), R.id.fix_record_rcv).getAdapter().getItemCount() == 1);
        assertEquals(firstDate, text(top(main).getView(), R.id.fix_record_last_time_value));
        assertEquals("1500 km", text(top(main).getView(), R.id.fix_record_last_mileage_value));
        // The only local record for the vehicle, whose id the following checks and the later edit
        // and delete rely on.
        long idA = local(vid).get(0).getId();
        assertTrue(PhotoUtil.isFixRecordImgExist(idA));
        // The photo is stored locally and uploaded under a path built from the record id.
        assertNotNull(server.image("fix_image/" + idA + ".png"));

        // Viewed: the record's fields and items, with its photo.
        click(list(top(main), R.id.fix_record_rcv).findViewHolderForAdapterPosition(0).itemView);
        detail = detailOnTop();
        // A copy is needed because detail is reassigned later and a Java lambda can only capture
        // effectively final locals. The await covers the record loading after the screen opens;
        // the detail screen writes "Km" where the list writes "km".
        FixRecordDetailFragment shown = detail;
        await(() -> text(shown.getView(), R.id.fix_record_detail_mileage_value).equals("1500 Km"));
        // Item names are joined with " / " in the order they were added.
        assertEquals("機油 / 皮帶", text(detail.getView(), R.id.fix_record_detail_item_value));
        assertEquals("750 TWD", text(detail.getView(), R.id.fix_record_detail_amount_value));
        assertEquals("定期保養", text(detail.getView(), R.id.fix_record_detail_type));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.fix_record_add_icon).getVisibility());

        // Edited: 皮帶's amount through the item sheet, the mileage and the total.
        click(detail.getView().findViewById(R.id.toolbar_edit_btn));
        // Lets the switch to edit mode finish before form is fetched again, since the inner form
        // is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        form = form(detail);
        assertEquals("1500", text(form, R.id.fix_record_mileage_edit));
        // Tapping an item row opens a bottom sheet; its edit option reopens the item dialog with
        // the stored amount.
        click(row(list(detail, R.id.fix_record_detail_rcv), R.id.item_fix_detail, "皮帶"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_edit));
        item = (AddFixItemDialog) dialog("AddFixItemDialog");
        assertEquals("400", text(item.getView(), R.id.dialog_add_fix_amount));
        type(item.getView(), R.id.dialog_add_fix_amount, "450");
        click(item.getView().findViewById(R.id.dialog_add_fix_confirm_btn));
        type(form, R.id.fix_record_mileage_edit, "1520");
        // The total is typed by hand; 800 also equals 350 plus the edited 450.
        type(form, R.id.fix_record_amount_edit, "800");
        save(detail);
        // Waits on the list header because the save returns there before the database and the
        // server can be read.
        await(() -> "1520 km".equals(text(top(main).getView(), R.id.fix_record_last_mileage_value)));
        FixRecordWithDetail a = local(dao -> dao.getRecordWithDetail(idA));
        assertEquals("800", a.record.getAmount());
        assertEquals("450", amountOf(a.details, "皮帶"));
        // Still a single record on the server, so index 0 is the edited one.
        JsonObject remoteA = server.records(StandInServer.FIX, vid).get(0);
        assertEquals("1520", remoteA.get("mileage").getAsString());
        assertEquals("800", remoteA.get("amount").getAsString());

        // Back on the dashboard the oil-change bar counts from the edited record.
        click(top(main).getView().findViewById(R.id.toolbar_back_btn));
        // The bar reads 1000 km past the latest record's mileage: 1520 gives "2520.0 Km". oilBar
        // returns "" while the bar is hidden, so the await simply keeps waiting.
        await(() -> top(main) instanceof DashboardFragment && "2520.0 Km".equals(oilBar()));

        // A second one from the bar: 機油 comes up by itself; today below 1520 km is refused.
        click(top(main).getView().findViewById(R.id.dashboard_progress_group1));
        await(() -> dialog("AddFixItemDialog") != null);
        item = (AddFixItemDialog) dialog("AddFixItemDialog");
        assertEquals("機油", text(item.getView(), R.id.dialog_add_fix_title));
        type(item.getView(), R.id.dialog_add_fix_amount, "380");
        confirm(item);
        detail = detailOnTop();
        type(form(detail), R.id.fix_record_mileage_edit, "1400");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        await(() -> dialog("MessageDialog") != null);
        // 1400 is below the latest record's 1520, so the save is refused and the message names
        // 1520 as the floor.
        assertEquals("輸入里程區間不正確\n請輸入大於1520的里程", dismissMessage());
        type(form(detail), R.id.fix_record_mileage_edit, "2600");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        // 2600 is accepted, and the bar moves to 2600 + 1000 = "3600.0 Km".
        await(() -> top(main) instanceof DashboardFragment && "3600.0 Km".equals(oilBar()));
        assertEquals(2, server.records(StandInServer.FIX, vid).size());

        // Deleted: the new one, from its detail in edit mode; the bar counts from the first again.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_fix_record));
        await(() -> top(main) instanceof FixRecordFragment
                && list(top(main), R.id.fix_record_rcv).getAdapter().getItemCount() == 2);
        // The header follows the highest mileage, now the new record.
        assertEquals("2600 km", text(top(main).getView(), R.id.fix_record_last_mileage_value));
        // Position 0 is expected to be the 2600 km record, as the await on the detail mileage
        // below confirms.
        click(list(top(main), R.id.fix_record_rcv).findViewHolderForAdapterPosition(0).itemView);
        detail = detailOnTop();
        FixRecordDetailFragment second = detail;
        await(() -> text(second.getView(), R.id.fix_record_detail_mileage_value).equals("2600 Km"));
        click(detail.getView().findViewById(R.id.toolbar_edit_btn));
        // Delete is tapped after switching the screen into edit mode, and returns to the list.
        click(detail.getView().findViewById(R.id.toolbar_del_btn));
        await(() -> top(main) instanceof FixRecordFragment
                && list(top(main), R.id.fix_record_rcv).getAdapter().getItemCount() == 1);
        // With the new record gone, the header falls back to the first record's mileage.
        assertEquals("1520 km", text(top(main).getView(), R.id.fix_record_last_mileage_value));

        List<FixRecord> local = local(vid);
        assertEquals(1, local.size());
        assertEquals(idA, local.get(0).getId());
        List<JsonObject> remote = server.records(StandInServer.FIX, vid);
        assertEquals(1, remote.size());
        assertEquals(idA, remote.get(0).get("id").getAsLong());
        // The server keeps the items in the order they were added, so the second entry is the one
        // added by keyword, with its edited amount and quantity.
        JsonArray items = remote.get(0).getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("皮帶", items.get(1).getAsJsonObject().get("item").getAsString());
        assertEquals("450", items.get(1).getAsJsonObject().get("amount").getAsString());
        assertEquals("2", items.get(1).getAsJsonObject().get("quantity").getAsString());
        assertEquals(2, local(dao -> dao.getRecordWithDetail(idA)).details.size());
        click(top(main).getView().findViewById(R.id.toolbar_back_btn));
        // The bar again counts from the remaining record: 1520 + 1000 = 2520.
        await(() -> top(main) instanceof DashboardFragment && "2520.0 Km".equals(oilBar()));
    }

    /** Saving without network is refused with its message before anything is sent. */
    @Test
    public void savingNeedsTheNetwork() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_fix_record));
        await(() -> top(main) instanceof FixRecordFragment && top(main).getView() != null);
        click(top(main).getView().findViewById(R.id.fix_record_fab));
        FixRecordDetailFragment detail = detailOnTop();
        type(form(detail), R.id.fix_record_mileage_edit, "1300");
        type(form(detail), R.id.fix_record_amount_edit, "500");
        // Clearing the active network makes the save refuse with a toast before any request is
        // sent.
        shadowOf(main.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        assertEquals(main.getString(R.string.lab_check_network_status), ShadowToast.getTextOfLatestToast());
        assertTrue(top(main) instanceof FixRecordDetailFragment);
        // Nothing reached the server for this vehicle.
        assertEquals(0, server.records(StandInServer.FIX, main.getVehicleList().get(0).getId()).size());
    }

    /**
     * Waits until the record screen is on top and its inner fragment in the frame layout has a
     * view, since that fragment is added after the outer one.
     */
    private FixRecordDetailFragment detailOnTop() throws Exception {
        await(() -> top(main) instanceof FixRecordDetailFragment && top(main).getView() != null
                && top(main).getChildFragmentManager().findFragmentById(R.id.fix_record_detail_frame_layout) != null
                && top(main).getChildFragmentManager().findFragmentById(R.id.fix_record_detail_frame_layout).getView() != null);
        return (FixRecordDetailFragment) top(main);
    }

    /** The add/edit form (or the read-only block) inside the record screen. */
    private static View form(FixRecordDetailFragment detail) {
        // Runs pending main-looper work first so a just-committed inner fragment is in place
        // before the frame is read.
        shadowOf(Looper.getMainLooper()).idle();
        return detail.getView().findViewById(R.id.fix_record_detail_frame_layout);
    }

    /** Taps the list's footer "+ 新增保修項目" and waits for the category grid. */
    private void openEquipment(FixRecordDetailFragment detail) throws Exception {
        // The button must read "+ 新增保修項目", so the wrong footer makes the test fail instead of
        // being tapped.
        View footer = detail.getView().findViewById(R.id.detail_footer_add_btn);
        assertEquals("+ 新增保修項目", ((TextView) footer).getText().toString());
        click(footer);
        // Waits for the grid to have children, because category() only searches tiles that are
        // already laid out.
        await(() -> top(main) instanceof EquipmentFragment && top(main).getView() != null
                && ((GridView) top(main).getView().findViewById(R.id.equipment_grid_view)).getChildCount() > 0);
    }

    /** The category tile of the grid on top, by its name. */
    private View category(String name) {
        GridView grid = top(main).getView().findViewById(R.id.equipment_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // The click target is the tile's layout_bg view, not the tile itself.
            if (name.equals(text(tile, R.id.txt_equipment))) return tile.findViewById(R.id.layout_bg);
        }
        // Failing loudly here names the missing category instead of leaving a null to be clicked.
        throw new AssertionError("no category " + name);
    }

    /** Taps the item in the item list on top and returns the dialog it opens. */
    private AddFixItemDialog pick(String name) throws Exception {
        await(() -> top(main) instanceof AddFixItemFragment && top(main).getView() != null);
        click(row(list(top(main), R.id.add_fix_item_rcv), R.id.item_add_fix_lab, name));
        // The item dialog is found by tag on the activity and its title must match the tapped row.
        AddFixItemDialog dialog = (AddFixItemDialog) dialog("AddFixItemDialog");
        assertEquals(name, text(dialog.getView(), R.id.dialog_add_fix_title));
        return dialog;
    }

    /** Confirms the item and waits for the record screen it returns to. */
    private void confirm(AddFixItemDialog item) throws Exception {
        click(item.getView().findViewById(R.id.dialog_add_fix_confirm_btn));
        // Confirming returns to the record screen; waiting for it means the caller can read the
        // form right away.
        detailOnTop();
    }

    private void save(FixRecordDetailFragment detail) throws Exception {
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        // Only waits for the list to be on top; callers wait on their own for the list content.
        await(() -> top(main) instanceof FixRecordFragment);
    }

    private String oilBar() {
        View bar = top(main).getView().findViewById(R.id.dashboard_progress_group1);
        // Returns "" while the bar is hidden, so await predicates comparing its text are simply
        // false until it appears.
        return bar.getVisibility() == View.VISIBLE ? text(bar, R.id.dashboard_due_date_value) : "";
    }

    /**
     * Null when no fragment has the tag, which the awaits rely on.
     */
    private Fragment dialog(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The row of list whose label labelId reads text. */
    private static View row(RecyclerView list, int labelId, String text) {
        // Only scans the rows currently attached, so a row scrolled out of view is not found and
        // raises the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View label = child.findViewById(labelId);
            // Rows without the label are skipped; the label must be a TextView.
            if (label != null && text.equals(((TextView) label).getText().toString())) return child;
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static String amountOf(List<FixDetail> details, String item) {
        // Returns the first matching item's amount, or null when none matches, which fails the
        // caller's assertEquals.
        for (FixDetail d : details) if (d.getItem().equals(item)) return d.getAmount();
        return null;
    }

    /** Reads the local records off the main thread, as Room requires. */
    private static <T> T local(Function<FixRecordDao, T> query) throws Exception {
        // The query runs on the common ForkJoin pool and get() blocks until it ends, so a failing
        // query surfaces here as an ExecutionException.
        return CompletableFuture.supplyAsync(() -> query.apply(
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).fixRecordDao())).get();
    }

    private static List<FixRecord> local(long vid) throws Exception {
        return local(dao -> dao.getRecordByVid(vid));
    }

    /** The text of the message dialog on the main screen, which is then closed. */
    private String dismissMessage() throws Exception {
        await(() -> dialog("MessageDialog") != null);
        MessageDialog dialog = (MessageDialog) dialog("MessageDialog");
        // The text is read from the dialog's KEY_MSG argument instead of its views.
        String message = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        // Running the dismissal leaves the tag free, so a later wait for "MessageDialog" only sees
        // a new dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
