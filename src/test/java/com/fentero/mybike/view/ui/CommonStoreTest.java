/*
 * Drives the usual-garage screens end to end under Robolectric against a local test server that
 * each test starts and stops. The first test adds a garage through the place grid (city, district,
 * street, store) across a rebuilt activity. It then adds one by hand after a refused attempt,
 * edits one and deletes one, checking the server's list and the local Room table at each step, and
 * finishes on the call screen's copy, dial and map buttons. The second test starts with no garages
 * and cuts the server mid-wizard. Helpers read views under the top fragment and poll with await,
 * and a shadowed Geocoder answers one address.
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Usual garages added through the street directory and by hand (one refused first),
 * one edited and one deleted, on the stand-in and locally; the call screen copies the LINE
 * template and starts the dial and navigation intents of the garages left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommonStoreTest.ShadowPlaceGeocoder.class)
public class CommonStoreTest {
    private StandInServer server;
    /**
     * Reassigned when the activity is rebuilt, so every helper that reads main looks at the
     * current instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        // A notification row for the first bike is posted before login with only id, vid and
        // arbitrary_time set.
        JsonObject n = new JsonObject();
        n.addProperty("id", 0);
        n.addProperty("vid", server.vehicles(CELL).get(0).get("id").getAsLong());
        n.addProperty("arbitrary_time", 0);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
        // Both permissions are granted on the application before any activity starts, so the call
        // and location paths run with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void garagesAreAddedEditedDeletedAndCalled() throws Exception {
        JsonObject known = new JsonObject();
        known.addProperty("id", 0);
        known.addProperty("storeName", "阿明車行");
        known.addProperty("storeAddress", "台北市中山北路一段1號");
        known.addProperty("phone", "0223456789");
        // Seeded on the server before login, so the single row awaited below can only reach the
        // list through the app's load after login.
        AppFlow.postAs(server, CELL, "common_store/append", known);
        login();
        // The menu button, then the drawer entry, opens the garage list.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_common_store));
        await(() -> stores().size() == 1);
        assertEquals("常用車行", text(R.id.toolbar_title));

        // Through the directory: 臺北市, 中正區, a street of the stand-in's, one of its garages.
        click(view(R.id.toolbar_add_btn));
        tapPlace("臺北市");
        tapPlace("中正區");
        // The process is restored on the street step: the screens are rebuilt from the saved
        // state and the step is kept.
        Bundle saved = new Bundle();
        // The shown activity goes through pause, stop, save and destroy. A new MainActivity is
        // then built from the same intent and the saved bundle, playing the restored process, and
        // main is swapped so later lookups reach it.
        AppFlow.shown.pause().stop().saveInstanceState(saved).destroy();
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        // The rebuilt screens must show the street grid again for this tap to find it; tapPlace
        // waits until it does.
        tapPlace("羅斯福路一段");
        await(() -> "羅斯福路一段".equals(text(R.id.street_lab)));
        assertEquals("臺北市|中正區|羅斯福路一段", text(R.id.city_lab) + "|" + text(R.id.district_lab) + "|" + text(R.id.street_lab));
        // The chosen street lists two garages.
        await(() -> stores(R.id.store_rcv).size() == 2);
        RecyclerView found = (RecyclerView) view(R.id.store_rcv);
        // Tapping the row's background picks the garage. The wizard then moves to a confirm step
        // that reuses city_lab as its title, shows the check button and narrows the list to the
        // picked store.
        click(rowOf(found, textIn(found, R.id.item_store_name, "安心車業羅斯福路一段")).findViewById(R.id.layout_bg));
        await(() -> view(R.id.toolbar_check_btn).getVisibility() == View.VISIBLE);
        assertEquals("確認車行資料", text(R.id.city_lab));
        assertEquals(1, stores(R.id.store_rcv).size());
        assertEquals("安心車業羅斯福路一段|羅斯福路一段40號|02-2345-0004", stores(R.id.store_rcv).get(0).getStoreName() + "|"
                + stores(R.id.store_rcv).get(0).getStoreAddress() + "|" + stores(R.id.store_rcv).get(0).getPhone());
        // Confirming returns to the list, now two long.
        click(view(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof CommonStoreFragment && stores().size() == 2);

        // By hand, refused by the stand-in without a name first.
        click(view(R.id.toolbar_add_btn));
        await(() -> top(main) instanceof AddCommonStoreFragment && top(main).getView() != null);
        click(view(R.id.custom_store_lab));
        await(() -> top(main) instanceof CustomCommonStoreFragment && top(main).getView() != null);
        assertEquals("新增常用車行", text(R.id.toolbar_title));
        // The delete button is hidden while adding.
        assertEquals(View.GONE, view(R.id.toolbar_del_btn).getVisibility());
        type(R.id.phone_edit_1, "0287654321");
        // Saving with a phone but no name brings up the message dialog; the server count still at
        // two shows nothing was stored.
        click(view(R.id.toolbar_check_btn));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertEquals("請輸入店家名稱", dismissMessage());
        assertEquals(2, server.commonStores(CELL).size());
        type(R.id.store_edit, "快修機車");
        type(R.id.address_edit, "台北市信義路五段7號");
        click(view(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof CommonStoreFragment && stores().size() == 3);
        List<JsonObject> remote = server.commonStores(CELL);
        assertEquals(3, remote.size());
        // Server rows are in the order added: index 0 is the seeded garage, 1 the directory pick
        // and 2 the typed one. Both ids are kept to match the local rows and the later delete.
        long picked = remote.get(1).get("id").getAsLong(), own = remote.get(2).get("id").getAsLong();
        assertEquals("安心車業羅斯福路一段|羅斯福路一段40號|02-2345-0004", line(remote.get(1)));
        assertEquals("快修機車|台北市信義路五段7號|0287654321", line(remote.get(2)));
        List<CommonStore> local = local();
        // The local table, read by id, carries the same ids at the same positions as the server's
        // list.
        assertEquals(picked, local.get(1).getId());
        assertEquals(own, local.get(2).getId());

        // Edited: a second number and a new name, under the same id.
        edit("快修機車");
        assertEquals("編輯常用車行", text(R.id.toolbar_title));
        type(R.id.store_edit, "快修機車行");
        type(R.id.phone_edit_2, "0911222333");
        click(view(R.id.toolbar_check_btn));
        await(() -> top(main) instanceof CommonStoreFragment && stores().size() == 3
                && "快修機車行".equals(stores().get(2).getStoreName()));
        // line() compares only name, address and the first phone, so the second number is checked
        // on the local row below.
        assertEquals("快修機車行|台北市信義路五段7號|0287654321", line(server.commonStores(CELL).get(2)));
        local = local();
        assertEquals(3, local.size());
        assertEquals(own + "|快修機車行|0287654321|0911222333", local.get(2).getId() + "|" + local.get(2).getStoreName()
                + "|" + local.get(2).getPhone() + "|" + local.get(2).getPhone2());

        // Deleted: the garage from the directory, on the stand-in and here.
        edit("安心車業羅斯福路一段");
        // Deleting from the edit screen goes back to the list with two left.
        click(view(R.id.toolbar_del_btn));
        await(() -> top(main) instanceof CommonStoreFragment && stores().size() == 2);
        assertEquals(2, server.commonStores(CELL).size());
        // No server row keeps the picked id.
        assertNull(server.commonStores(CELL).stream().filter(s -> s.get("id").getAsLong() == picked).findFirst().orElse(null));
        local = local();
        assertEquals("阿明車行|快修機車行", local.get(0).getStoreName() + "|" + local.get(1).getStoreName());

        // The call screen, from the dashboard's button, lists the two left.
        click(view(R.id.toolbar_back_btn));
        await(() -> top(main) instanceof DashboardFragment);
        click(top(main).getView().findViewById(R.id.dashboard_fab_call_store));
        await(() -> top(main) instanceof CallStoreFragment && top(main).getView() != null && stores().size() == 2);
        // The add-garage prompt is hidden while garages exist; the second test sees it shown with
        // none.
        assertEquals(View.GONE, view(R.id.add_store_lab).getVisibility());
        RecyclerView calls = (RecyclerView) view(R.id.common_store_rcv);
        View mine = rowOf(calls, textIn(calls, R.id.item_store_name, "快修機車行"));
        // A row shows its second number in a separate field.
        assertEquals("0911222333", ((TextView) mine.findViewById(R.id.item_store_phone_num2)).getText().toString());

        // The road-rescue template is copied as shown; the booking tab brings its own.
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // img_expand opens the template panel, and copy_lab copies it and shows a hint dialog.
        // dismissMessage closes that dialog before the clipboard is read.
        click(view(R.id.img_expand));
        click(view(R.id.copy_lab));
        assertEquals("可將資料格式貼給店家，並填上聯絡資料", dismissMessage());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("1.留基本資料（龍頭不要鎖住）\n姓名："));
        // The booking tab changes the title, hides layout_line and copies a different template
        // whose first line lacks the bracketed note.
        click(view(R.id.maintenance_lab));
        assertEquals("預約保養 貼心小提醒", text(R.id.title_lab));
        assertEquals(View.GONE, view(R.id.layout_line).getVisibility());
        click(view(R.id.img_expand));
        click(view(R.id.copy_lab));
        dismissMessage();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("1.留基本資料\n姓名："));

        // One number dials straight away; of two, the one picked; the map navigates to the address.
        while (shadowOf(main).getNextStartedActivity() != null) ;
        View known1 = rowOf(calls, textIn(calls, R.id.item_store_name, "阿明車行"));
        // A garage with one phone is dialled at once with ACTION_CALL.
        click(known1.findViewById(R.id.img_call));
        assertStarted(Intent.ACTION_CALL, "tel:0223456789", null);
        // With two phones, a list dialog for picking a number opens instead; the second number is
        // picked and dialled.
        click(mine.findViewById(R.id.img_call));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ListDialog");
        assertEquals("選擇電話", ((TextView) dialog.getView().findViewById(R.id.dialog_list_title)).getText().toString());
        RecyclerView numbers = dialog.getView().findViewById(R.id.dialog_list_rcv);
        await(() -> numbers.getChildCount() == 2);
        click(rowOf(numbers, textIn(numbers, R.id.item_dialog_list_lab, "0911222333")));
        assertStarted(Intent.ACTION_CALL, "tel:0911222333", null);
        // The map button geocodes the address. ShadowPlaceGeocoder answers 25.033,121.565 for this
        // garage, so a navigation intent bound to the maps package is started.
        click(mine.findViewById(R.id.img_map));
        assertStarted(Intent.ACTION_VIEW, "google.navigation:q=25.033,121.565", "com.google.android.apps.maps");
        // The geocoder returns an empty list for this address, so no activity is started.
        click(known1.findViewById(R.id.img_map));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutGaragesTheCallScreenLeadsToAddingOneAndAFailedLookupIsReported() throws Exception {
        // No garage is seeded here, so the call screen opens empty.
        login();
        click(top(main).getView().findViewById(R.id.dashboard_fab_call_store));
        await(() -> top(main) instanceof CallStoreFragment && top(main).getView() != null
                && view(R.id.add_store_lab).getVisibility() == View.VISIBLE);
        assertEquals(0, stores().size());
        click(view(R.id.add_store_lab));
        await(() -> top(main) instanceof CommonStoreFragment && top(main).getView() != null);
        // The empty label is shown as a view inside common_store_rcv.
        await(() -> textIn(view(R.id.common_store_rcv), R.id.empty_lab, "沒有常用車行") != null);

        // The street directory cannot be reached: the app says so and stays up; later it answers.
        click(view(R.id.toolbar_add_btn));
        tapPlace("基隆市");
        // Stopping the server after the city is picked makes the district's street lookup fail.
        server.stop();
        tapPlace("仁愛區");
        // The failure shows a toast and leaves the wizard on the same screen with an empty grid.
        await(() -> "連線失敗，請確認網路連線".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(top(main) instanceof AddCommonStoreFragment);
        assertEquals(0, ((GridView) view(R.id.address_type_grid_view)).getCount());
        // With the server back, the back button returns to the district grid, and the same taps
        // now load the streets and that street's two garages.
        server.start();
        click(view(R.id.toolbar_back_btn));
        tapPlace("仁愛區");
        tapPlace("愛一路");
        await(() -> stores(R.id.store_rcv).size() == 2);
        assertEquals("順風機車行愛一路", stores(R.id.store_rcv).get(0).getStoreName());
    }

    private void login() throws Exception {
        // Logs in through the launch flow and closes the first-run dialogs, leaving the dashboard
        // on top.
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);
    }

    /** Opens the edit screen of the listed garage of that name and waits for its fields. */
    private void edit(String name) throws Exception {
        // Linear search by name in the list's data; a name that isn't listed runs past the end and
        // throws.
        List<CommonStore> list = stores();
        int i = 0;
        while (!name.equals(list.get(i).getStoreName())) i++;
        RecyclerView rcv = (RecyclerView) view(R.id.common_store_rcv);
        // Rows are bound lazily, so the row is scrolled into range and awaited before its edit
        // button is clicked.
        rcv.scrollToPosition(i);
        // Copied into an effectively final local so the lambdas can use it.
        int at = i;
        await(() -> rcv.findViewHolderForAdapterPosition(at) != null);
        click(rcv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.item_common_store_edit));
        // The wait ends only once store_edit holds the name, that is, once the form has been
        // filled from the garage.
        await(() -> top(main) instanceof CustomCommonStoreFragment && top(main).getView() != null
                && name.equals(((EditText) view(R.id.store_edit)).getText().toString()));
    }

    /** Taps the place of that name in the wizard's grid once it shows. */
    private void tapPlace(String name) throws Exception {
        await(() -> top(main) instanceof AddCommonStoreFragment && top(main).getView() != null
                && textIn(view(R.id.address_type_grid_view), R.id.item_location, name) != null);
        click(textIn(view(R.id.address_type_grid_view), R.id.item_location, name));
    }

    /** The garages the screen on top lists. */
    @SuppressWarnings("unchecked")
    private List<CommonStore> stores() {
        return stores(R.id.common_store_rcv);
    }

    /** The garages the list of that id on the screen on top shows. */
    @SuppressWarnings("unchecked")
    private List<CommonStore> stores(int listId) {
        // Returns an empty list instead of failing while the top fragment has no view or lacks
        // that list, so await predicates can poll across screen changes.
        if (top(main).getView() == null) return Collections.emptyList();
        RecyclerView rcv = top(main).getView().findViewById(listId);
        // The cast relies on the list's adapter being a BaseQuickAdapter; getData returns its row
        // data.
        return rcv == null ? Collections.emptyList() : ((BaseQuickAdapter<CommonStore, ?>) rcv.getAdapter()).getData();
    }

    private void assertStarted(String action, String data, String pkg) {
        // Pops the next started intent and compares action, data and package as one joined string,
        // so a failure message shows all three. A missing intent throws.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(action + "|" + data + "|" + pkg, started.getAction() + "|" + started.getDataString() + "|" + started.getPackage());
    }

    /** The view of that id showing exactly text under root, or null. */
    private static TextView textIn(View root, int id, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches views whose text contains the target, ignoring case. The loop
        // therefore keeps only a view of the given id whose text is exactly equal.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : views) {
            if (v.getId() == id && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        }
        return null;
    }

    /** The row of the list that holds v. */
    private static View rowOf(RecyclerView list, View v) {
        while (v.getParent() != list) v = (View) v.getParent();
        // The loop climbs from v to the ancestor whose parent is list, that is, the row; v must
        // lie inside list.
        return v;
    }

    private View view(int id) {
        return top(main).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    private static String line(JsonObject store) {
        // Server rows joined as name|address|phone so one assertion checks all three.
        return store.get("storeName").getAsString() + "|" + store.get("storeAddress").getAsString() + "|" + store.get("phone").getAsString();
    }

    /** The garages in the local database, by id (read off the main thread). */
    private static List<CommonStore> local() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Room rejects queries on the main thread, so the query runs on the common pool and get()
        // blocks until it returns.
        return CompletableFuture.supplyAsync(() -> db.commonStoreDao().getCommonStore()).get();
    }

    /** The open message dialog's text; the dialog is then closed. */
    private String dismissMessage() {
        MessageDialog dialog = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        // The text is read from the dialog's KEY_MSG argument, not from its view.
        String message = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        // Idling the main looper lets the dismissal finish before the caller moves on.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** The map service's answer for one address the test knows; others are not found. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> list = new ArrayList<>();
            if ("台北市信義路五段7號".equals(name)) {
                Address a = new Address(Locale.TAIWAN);
                a.setLatitude(25.033);
                a.setLongitude(121.565);
                list.add(a);
            }
            return list;
        }
    }
}
