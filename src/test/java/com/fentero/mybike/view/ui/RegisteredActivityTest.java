package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign up in three steps from the login screen, through the steps' own views, to the new
 * account's dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {
    /**
     * This test signs up its own account instead of relying on one made in setUp.
     */
    private static final String CELL = "0987654321";
    private static final String PWD = "bike2024";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signUpInThreeStepsCreatesTheAccountAndOpensItsBikesDashboard() throws Exception {
        LoginActivity login = AppFlow.launchToLogin();
        click(login.findViewById(R.id.login_sign_up_btn));
        RegisteredActivity reg = AppFlow.next(login, RegisteredActivity.class);
        // The brand list is loaded when the screen opens, and step three's brand dialog needs it.
        await(() -> !reg.getBrandList().isEmpty());

        // Step one: a code needs a phone number; the code comes from the server, then a countdown.
        click(reg.findViewById(R.id.step1_resend_btn));
        assertEquals("1. 帳號為必填欄位\n", error(reg));
        type(reg, R.id.step1_account, CELL);
        click(reg.findViewById(R.id.step1_resend_btn));
        await(() -> reg.getSupportFragmentManager().findFragmentByTag("ImgDialog") != null);
        String code = server.smsCode(CELL);
        assertEquals(code, SharedPreferencesUtil.getInstance().getVCode());
        click(dialog(reg, "ImgDialog").findViewById(R.id.dialog_send_cancel_btn));
        TextView resend = reg.findViewById(R.id.step1_resend_btn);
        // After sending, the button shows a countdown and stays disabled until it ends.
        await(() -> resend.getText().toString().endsWith("秒後可重新傳送"));
        assertFalse(resend.isEnabled());

        // The wrong code is picked so it can never equal the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(reg, R.id.step1_auth_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.step1_pwd, PWD);
        type(reg, R.id.step1_again_pwd, PWD);
        click(reg.findViewById(R.id.step1_next));
        assertEquals("1. 驗證碼錯誤，請重新確認\n", error(reg));
        // With the correct code, the same next tap moves to step two.
        type(reg, R.id.step1_auth_code, code);
        click(reg.findViewById(R.id.step1_next));

        // Step two: personal details; the birthday from the picker's year and month panel.
        await(() -> shown(reg, R.id.step2_name));
        type(reg, R.id.step2_name, "陳大文");
        type(reg, R.id.step2_nickname, "大文");
        type(reg, R.id.step2_email, "wen@example.com");
        click(reg.findViewById(R.id.step2_birthday));
        View picker = dialog(reg, "DatePickerDialog");
        // Tapping the title switches the picker to its year and month panel, where the year is
        // typed and a month row picked.
        click(picker.findViewById(R.id.date_title));
        ((EditText) picker.findViewById(R.id.date_year_title)).setText("1990");
        pick(picker.findViewById(R.id.year_picker_rcv), "三月");
        click(picker.findViewById(R.id.date_confirm_btn));
        // Only a year and month were chosen, and the day shows as 01.
        assertEquals("1990-03-01", text(reg, R.id.step2_birthday));
        CompoundButton terms = reg.findViewById(R.id.step2_checkbox);
        terms.performClick();
        assertTrue(terms.isChecked());
        click(reg.findViewById(R.id.step2_next_btn));

        // Step three: the bike, its brand, year and type from the server's product list.
        await(() -> shown(reg, R.id.step3_bike_nickname));
        // The step-three indicator in the header is selected once the third step is showing.
        assertTrue(reg.findViewById(R.id.step3_top).findViewById(R.id.registered_top_index3).isSelected());
        type(reg, R.id.step3_bike_nickname, "小藍");
        click(reg.findViewById(R.id.step3_bike_brand));
        pick(dialog(reg, "ListDialog").findViewById(R.id.dialog_list_rcv), "光陽");
        click(reg.findViewById(R.id.step3_year));
        pick(dialog(reg, "ListDialog").findViewById(R.id.dialog_list_rcv), "2020");
        click(reg.findViewById(R.id.step3_type));
        pick(dialog(reg, "ListDialog").findViewById(R.id.dialog_list_rcv), "運動 125");
        // The displacement is filled in from the chosen product, not typed.
        assertEquals("125 c.c.", text(reg, R.id.step3_cc));
        click(reg.findViewById(R.id.step3_license_plate_date));
        // The plate date is confirmed as the picker opened, and the bike's stored birth is later
        // checked against today's date.
        click(dialog(reg, "DatePickerDialog").findViewById(R.id.date_confirm_btn));
        type(reg, R.id.step3_mileage, "150000");
        ((EditText) reg.findViewById(R.id.step3_mileage)).getText().insert(0, "9");
        assertEquals("150000", text(reg, R.id.step3_mileage));
        type(reg, R.id.step3_mileage, "1500");
        click(reg.findViewById(R.id.step3_confirm));

        // The account and its bike are on the server, signed in, and stored here.
        MainActivity main = AppFlow.next(reg, MainActivity.class);
        // The dashboard title showing the new bike's nickname means the bike list has been loaded
        // for the new account.
        await(() -> top(main) instanceof DashboardFragment && top(main).getView() != null
                && "小藍".equals(((TextView) top(main).getView().findViewById(R.id.toolbar_title)).getText().toString()));
        StandInServer.Account account = server.account(CELL);
        assertEquals(PWD, account.password);
        assertEquals("陳大文", account.name);
        assertEquals(account.token, SharedPreferencesUtil.getInstance().getToken());
        VehicleRepository repository = VehicleRepository.getInstance(AppDatabase.getInstance(main));
        // Reads the stored bikes on a worker thread and waits for the result.
        List<Vehicle> bikes = Executors.newSingleThreadExecutor().submit(repository::getVehicles).get();
        assertEquals(1, bikes.size());
        Vehicle bike = bikes.get(0);
        assertEquals(server.vehicles(CELL).get(0).get("id").getAsLong(), bike.getId());
        // The fields are joined so one assertion covers nickname, brand, product, year,
        // displacement and mileage.
        assertEquals("小藍/光陽/運動 125/2020/125 c.c./1500", bike.getNikeName() + "/" + bike.getBrand() + "/"
                + bike.getProductName() + "/" + bike.getYear() + "/" + bike.getExhaustVol() + "/" + bike.getRecordKm());
        assertEquals(CalendarUtil.getInstance().getDateFormat(new Date()), bike.getBirth());
    }

    private static void type(FragmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view is null until the step's layout is in place, and isShown is false while it or any
     * ancestor is hidden.
     */
    private static boolean shown(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The view of the dialog shown under tag. */
    private static View dialog(FragmentActivity activity, String tag) throws Exception {
        // Waits for the dialog to be attached before reading its view.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The message of the error dialog, which is then closed. */
    private static String error(FragmentActivity activity) {
        // Assumes the error dialog is already attached; it is read synchronously right after the
        // tap that shows it.
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        String msg = dialog.getArguments().getString("KEY_MSG");
        dialog.dismiss();
        return msg;
    }

    /** Taps the row of a list that shows text. */
    private static void pick(RecyclerView list, String text) throws Exception {
        // Only rows already laid out are searched; a row can be a TextView itself or hold one with
        // the label id.
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.item_dialog_list_lab);
            if (text.equals(label.getText().toString())) {
                click(row);
                return;
            }
        }
        // Fails the test when no visible row shows the text.
        throw new AssertionError("no row " + text);
    }
}
