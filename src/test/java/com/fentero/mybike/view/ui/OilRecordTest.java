package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.CameraUtil;
import com.fentero.mybike.view.CameraSurfaceView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Refuelling records typed in and scanned from an e-invoice, a mileage refused, one
 * record edited and one deleted, with the list, the local database and the stand-in agreeing.
 */
@RunWith(RobolectricTestRunner.class)
public class OilRecordTest {
    private StandInServer server;
    /**
     * Assigned at the start of the test; row, openAdd, save and dismissMessage all read it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before createAccount, which registers the account and its
        // bike on it.
        server = new StandInServer().start();
        // The text after the colon is the bike's mileage: the average asserted for the earliest
        // record, (1380 − 1200) / 4.5 = 40.00, starts from it.
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // Robolectric has no camera by default, so the scanner needs this back-facing camera at
        // index 0 and the granted CAMERA permission below to open a preview.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addScanRefuseEditAndDeleteRefuellings() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        long vid = main.getVehicleList().get(0).getId();
        // Reaches the refuelling list through the drawer, then waits until the list fragment is on
        // top with its view built.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_oil_record));
        await(() -> top(main) instanceof OilRecordFragment && top(main).getView() != null);

        // Typed in: nothing but the looked-up price first, which the screen refuses.
        OilRecordDetailFragment detail = openAdd();
        // The price is filled in before anything is typed; openAdd waits for it, so reading it
        // here is not racing the lookup.
        assertEquals("29.8", text(detail, R.id.oil_record_price));
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        // All three missing fields come back in one numbered message, and nothing is saved.
        assertEquals("1. 總價欄位為必填\n2. 油量輸入必須大於零\n3. 目前里程欄位為必填", dismissMessage());
        type(detail, R.id.oil_record_amount, "150");
        // The volume is derived from amount over price: 150 / 29.8 = 5.0335, shown rounded to
        // 5.03.
        assertEquals("5.03", text(detail, R.id.oil_record_oil_volume));
        type(detail, R.id.oil_record_mileage, "1500");
        save(detail);

        // Scanned: an invoice of ten days ago that the e-invoice service holds.
        Calendar day = Calendar.getInstance();
        // Ten days back gives the scanned record an earlier date than the typed one, which is
        // saved today.
        day.add(Calendar.DAY_OF_MONTH, -10);
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
        JsonObject invoice = new JsonObject(), row = new JsonObject();
        invoice.addProperty("invNum", "AB12345678");
        invoice.addProperty("randomNumber", "4567");
        invoice.addProperty("invDate", date);
        invoice.addProperty("sellerName", "中油加油站");
        row.addProperty("description", "95無鉛汽油");
        row.addProperty("quantity", "4.5");
        row.addProperty("unitPrice", "30.5");
        row.addProperty("amount", "137");
        JsonArray details = new JsonArray();
        details.add(row);
        invoice.add("details", details);
        server.addInvoice(invoice);
        // Turns the Gregorian year into the ROC year (year − 1911), so the date becomes that year
        // followed by the MMdd part, as the QR text expects.
        String roc = (Integer.parseInt(date.substring(0, 4)) - 1911) + date.substring(4);
        // The QR text starts with the invoice number, the ROC date and the random number, matching
        // the invoice added above; the remaining fields are fixed values.
        String code = "AB12345678" + roc + "4567" + "00000082" + "00000089" + "00000000" + "12345678"
                + "QUJDREVGR0hJSktMTU5PUFFS";

        detail = openAdd();
        click(detail.getView().findViewById(R.id.oil_record_detail_scan));
        // Robolectric records the scan request instead of launching it, so the test builds
        // ScannerActivity itself from the captured intent and later hands the result back to main.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request).setup().get();
        startPreview(scanner);
        // Feeds the frame straight to the preview callback with no camera object, as if the camera
        // had delivered it.
        scanner.onPreviewFrame(frame(code), null);
        await(scanner::isFinishing);
        // The scanner finishes with result code 2, and that code and its intent are passed back
        // unchanged.
        assertEquals(2, shadowOf(scanner).getResultCode());
        shadowOf(main).receiveResult(request, 2, shadowOf(scanner).getResultIntent());
        // Runs the queued main-looper work, so the detail screen applies the scanned invoice
        // before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(day.getTime());
        assertEquals(shown, text(detail, R.id.oil_record_detail_date_value));
        // Every field comes from the invoice's single detail row: product 95, unit price 30.5,
        // amount 137 and quantity 4.5.
        assertTrue(((TextView) detail.getView().findViewById(R.id.oil_record_product_95)).isSelected());
        assertEquals("30.5", text(detail, R.id.oil_record_price));
        assertEquals("137", text(detail, R.id.oil_record_amount));
        assertEquals("4.5", text(detail, R.id.oil_record_oil_volume));
        // 1380 is below the typed record's 1500 but is accepted, since this record is dated ten
        // days earlier.
        type(detail, R.id.oil_record_mileage, "1380");
        save(detail);

        // Refused: today, below the mileage of the record ten days ago.
        detail = openAdd();
        type(detail, R.id.oil_record_amount, "100");
        // Dated today, 1300 km falls below the 1380 of the record ten days ago, so the save is
        // refused with that bound in the message.
        type(detail, R.id.oil_record_mileage, "1300");
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertEquals("輸入里程區間不正確\n請輸入大於1380的里程", dismissMessage());
        // Cancelling leaves without saving, so only the two earlier records remain.
        click(detail.getView().findViewById(R.id.toolbar_cancel_btn));
        await(() -> top(main) instanceof OilRecordFragment);

        // Newest first; each average spans from the record before (or the bike's mileage).
        assertRows(2, new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()), "1500");
        // The group's initial visibility is read first, so the check passes whichever state the
        // row starts in, as long as the tap flips it.
        int expanded = row(0).findViewById(R.id.item_oil_record_group).getVisibility();
        click(row(0).findViewById(R.id.item_oil_record_group_top));
        assertEquals(expanded == View.GONE, row(0).findViewById(R.id.item_oil_record_group).getVisibility() == View.VISIBLE);
        // Sorted by mileage, index 0 is the scanned 1380 record and index 1 the typed 1500 one.
        List<OilRecord> local = local(vid);
        assertEquals("1500", local.get(1).getMileage());
        // (1500 − 1380) / 5.03 = 23.857, stored as 23.86.
        assertEquals("23.86", local.get(1).getAvgOil());
        assertEquals("40.00", local.get(0).getAvgOil());

        // Edited: the first record's mileage and amount.
        click(row(0).findViewById(R.id.item_oil_record_edit));
        await(() -> top(main) instanceof OilRecordDetailFragment && top(main).getView() != null
                && "1500".equals(text((OilRecordDetailFragment) top(main), R.id.oil_record_mileage)));
        detail = (OilRecordDetailFragment) top(main);
        type(detail, R.id.oil_record_amount, "160");
        type(detail, R.id.oil_record_mileage, "1520");
        save(detail);
        // At 1520 the edited record still sorts last, so it stays at index 1.
        assertEquals("1520", local(vid).get(1).getMileage());
        assertEquals("160", local(vid).get(1).getAmount());

        // Deleted: the scanned record; the edited one is then averaged from the bike's mileage.
        click(row(1).findViewById(R.id.item_oil_record_edit));
        await(() -> top(main) instanceof OilRecordDetailFragment && top(main).getView() != null
                && "1380".equals(text((OilRecordDetailFragment) top(main), R.id.oil_record_mileage)));
        click(top(main).getView().findViewById(R.id.toolbar_del_btn));
        await(() -> top(main) instanceof OilRecordFragment);
        await(() -> ((RecyclerView) top(main).getView().findViewById(R.id.oil_record_rcv)).getAdapter().getItemCount() == 1);

        local = local(vid);
        assertEquals(1, local.size());
        // With the 1380 record gone, the average runs from the bike's 1200: (1520 − 1200) / 5.03 =
        // 63.62.
        assertEquals("63.62", local.get(0).getAvgOil());
        List<JsonObject> remote = server.records(StandInServer.FUEL, vid);
        assertEquals(1, remote.size());
        assertEquals(local.get(0).getId(), remote.get(0).get("id").getAsLong());
        assertEquals("1520", remote.get(0).get("mileage").getAsString());
        assertEquals("160", remote.get(0).get("amount").getAsString());
        assertEquals("cpc;92", remote.get(0).get("gasType").getAsString());
        assertEquals("1520 Km", ((TextView) row(0).findViewById(R.id.item_oil_record_mileage_value)).getText().toString());
    }

    /**
     * Waiting for a non-empty price means the price lookup has finished, so later typing is not
     * overwritten by it.
     */
    private OilRecordDetailFragment openAdd() throws Exception {
        click(top(main).getView().findViewById(R.id.oil_record_fab));
        await(() -> top(main) instanceof OilRecordDetailFragment && top(main).getView() != null
                && !text((OilRecordDetailFragment) top(main), R.id.oil_record_price).isEmpty());
        return (OilRecordDetailFragment) top(main);
    }

    /**
     * Only for input the screen accepts: a refusal keeps the detail screen on top and the wait
     * never ends.
     */
    private void save(OilRecordDetailFragment detail) throws Exception {
        click(detail.getView().findViewById(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof OilRecordFragment);
    }

    /** Opens and starts the camera as the device does once the scanner's surface exists. */
    private static void startPreview(ScannerActivity scanner) {
        CameraSurfaceView view = scanner.findViewById(R.id.camera_surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        // Iterates a copy, so a callback that adds or removes callbacks does not break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(0, view.getWidth(), view.getHeight());
    }

    /** An NV21 preview frame of the camera's size holding the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        // The QR code is a square the size of the shorter side, centred; for a 640×480 preview it
        // would be 480 wide, starting at x = 80.
        int w = CameraUtil.getCameraPreviewWidth(), h = CameraUtil.getCameraPreviewHeight(), size = Math.min(w, h);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter resolution
        // each, hence w·h·3/2 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the picture is pure grey; the loop below then writes only the
        // luma plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int qx = x - (w - size) / 2, qy = y - (h - size) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < size && qy < size && qr.get(qx, qy);
                // Dark modules become black (0) and everything else, including the margins outside
                // the square, white (255).
                nv21[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    private static String text(OilRecordDetailFragment detail, int id) {
        return ((TextView) detail.getView().findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers as typing would, which is how the volume at the
     * amount step gets recalculated.
     */
    private static void type(OilRecordDetailFragment detail, int id, String value) {
        ((EditText) detail.getView().findViewById(id)).setText(value);
    }

    private View row(int position) {
        RecyclerView list = top(main).getView().findViewById(R.id.oil_record_rcv);
        // Only positions already laid out have a holder; a position off screen returns null and
        // fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the list to hold count rows and checks the newest one's date and mileage. */
    private void assertRows(int count, String newestDate, String newestKm) throws Exception {
        // The wait covers the list reloading after a save; the newest row is then read from
        // position 0.
        await(() -> ((RecyclerView) top(main).getView().findViewById(R.id.oil_record_rcv)).getAdapter().getItemCount() == count);
        assertEquals(newestDate, ((TextView) row(0).findViewById(R.id.item_oil_record_time)).getText().toString());
        assertEquals(newestKm + " Km", ((TextView) row(0).findViewById(R.id.item_oil_record_mileage_value)).getText().toString());
    }

    /** The bike's records in the local database, by mileage. */
    private static List<OilRecord> local(long vid) throws Exception {
        // The query runs on a worker thread, and the test waits for its result.
        List<OilRecord> list = Executors.newSingleThreadExecutor().submit(() -> AppDatabase
                .getInstance(RuntimeEnvironment.getApplication()).oilRecordDao().getRecordByVid(vid)).get();
        // Mileage is stored as text, so it is compared as numbers: as strings "999" would sort
        // after "1000".
        list.sort((a, b) -> Float.compare(Float.parseFloat(a.getMileage()), Float.parseFloat(b.getMileage())));
        return list;
    }

    /** The text of the error dialog on the main screen, which is then closed. */
    private String dismissMessage() {
        MessageDialog dialog = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        // The message is read from the dialog's arguments before it is dismissed.
        String message = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        // Idling lets the dismissal finish, so the next step does not find this dialog still
        // attached.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
