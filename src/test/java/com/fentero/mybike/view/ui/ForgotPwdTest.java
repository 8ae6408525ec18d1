/*
 * Runs the password screens end to end under Robolectric against a StandInServer: a forgotten
 * password renewed with an SMS code from the login screen, and a password changed from the account
 * screen. ForgotPwdActivity serves both: with no stored code it asks for the phone number at once,
 * and when opened from the account screen its first field takes the old password and the resend
 * button stays hidden. The sent code and the time it was sent are kept in SharedPreferencesUtil,
 * and the second test writes them there directly to check the countdown and expiry.
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A forgotten password renewed with an SMS code from the login screen, and a password
 * changed from the account screen; the screen's checks of the code, its age and the passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdTest {
    /**
     * Eight characters, inside the 6 to 12 range the change screen enforces.
     */
    private static final String NEW_PWD = "newpass1";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started through AppFlow and stopped in tearDown, so each test gets its own server.
        server = AppFlow.startServer();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
        JsonObject n = new JsonObject();
        n.addProperty("vid", server.vehicles(CELL).get(0).get("id").getAsLong());
        // Gives the account a reminder setting before the main screen is reached after the later
        // login.
        n.addProperty("basic_maintain_km", 2200);
        AppFlow.postAs(server, CELL, "vehicle/appendNotification", n);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void forgottenPasswordRenewedByCodeThenOnlyTheNewOneLogsInAndAccountChangesIt() throws Exception {
        LoginActivity login = AppFlow.launchToLogin();
        click(login.findViewById(R.id.login_forgot_pwd));
        ForgotPwdActivity forgot = AppFlow.next(login, ForgotPwdActivity.class);
        assertEquals("忘記密碼", text(forgot, R.id.toolbar_title));

        // No code yet: the screen asks for the phone number at once, and the server sends a code.
        DialogFragment ask = dialog(forgot, "ResendAuthCodeDialog");
        ((EditText) ask.getView().findViewById(R.id.dialog_resend_auth_code_phone)).setText(CELL);
        click(ask.getView().findViewById(R.id.dialog_resend_auth_code_confirm_btn));
        await(() -> forgot.getSupportFragmentManager().findFragmentByTag("ImgDialog") != null);
        // The code the server sent must be the one the screen stored, since the screen checks
        // typed codes against the stored copy.
        String code = server.smsCode(CELL);
        assertEquals(code, SharedPreferencesUtil.getInstance().getVCode());
        // While the countdown runs, the resend button is hidden and the countdown label counts the
        // seconds.
        assertEquals(View.GONE, forgot.findViewById(R.id.forgot_pwd_resend_btn).getVisibility());
        await(() -> text(forgot, R.id.forgot_pwd_reciprocal).endsWith("秒後可重新傳送"));
        click(dialog(forgot, "ImgDialog").getView().findViewById(R.id.dialog_send_cancel_btn));

        // An empty code and passwords that differ are refused.
        type(forgot, "", NEW_PWD, "newpass2");
        // Both failures are listed, each numbered and followed by a newline.
        assertEquals("1. 驗證碼欄位為必填\n2. 密碼必須相符合\n", message(forgot));
        type(forgot, code, NEW_PWD, NEW_PWD);
        // The server is polled because the change is sent asynchronously.
        await(() -> NEW_PWD.equals(server.account(CELL).password));
        await(() -> forgot.getSupportFragmentManager().findFragmentByTag("ImgDialog") != null);
        // After a successful renewal the stored code is cleared to an empty string.
        assertEquals("", SharedPreferencesUtil.getInstance().getVCode());
        click(dialog(forgot, "ImgDialog").getView().findViewById(R.id.dialog_send_cancel_btn));
        LoginActivity again = AppFlow.next(forgot, LoginActivity.class);
        // The login screen is opened with FLAG_ACTIVITY_CLEAR_TASK, so the forgot-password screen
        // can't be reached again by going back.
        assertTrue((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The old password is refused, the new one logs in.
        AppFlow.typeLogin(again, CELL, PWD);
        await(() -> again.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertEquals("帳號或密碼錯誤", message(again));
        MainActivity main = AppFlow.login(again, CELL, NEW_PWD, "小白");
        // Closes the dialogs shown on the first run, so the drawer button can be reached.
        AppFlow.closeFirstRunDialogs(main);

        // From the account screen: an empty old password, then a wrong one, then the change.
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_account));
        await(() -> top(main) instanceof AccountFragment && top(main).getView() != null);
        click(top(main).getView().findViewById(R.id.account_group_pwd));
        ForgotPwdActivity change = AppFlow.next(main, ForgotPwdActivity.class);
        assertEquals("變更密碼", text(change, R.id.toolbar_title));
        assertEquals(View.GONE, change.findViewById(R.id.forgot_pwd_resend_btn).getVisibility());
        // In change mode the phone-number dialog is never shown.
        assertNull(change.getSupportFragmentManager().findFragmentByTag("ResendAuthCodeDialog"));
        type(change, "", "short", "short");
        // "short" is five characters, below the 6 to 12 range, and the empty first field is
        // reported as a missing old password.
        assertEquals("1. 舊的密碼欄位為必填\n2. 新密碼長度範圍需在6~12個字元\n", message(change));
        type(change, PWD, "third123", "third123");
        await(() -> change.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null);
        assertEquals("舊密碼錯誤", message(change));
        // A wrong old password leaves the server's password unchanged.
        assertEquals(NEW_PWD, server.account(CELL).password);
        type(change, NEW_PWD, "third123", "third123");
        await(() -> "third123".equals(server.account(CELL).password));
        await(() -> change.getSupportFragmentManager().findFragmentByTag("ImgDialog") != null);
        click(dialog(change, "ImgDialog").getView().findViewById(R.id.dialog_send_cancel_btn));
        // A successful change also ends on the login screen.
        AppFlow.next(change, LoginActivity.class);
    }

    @Test
    public void aStoredCodeRunsTheCountdownAndExpiresAfterTenMinutes() throws Exception {
        // The stored code and its time are written before launch so the screen starts from an
        // already sent code.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setAccount(CELL);
        sp.setVCode("123456");
        // Sent 11 minutes ago: the resend button is back and the code is refused as expired.
        sp.setVTime(CalendarUtil.getInstance().getDateWithTimeFormat(new Date(System.currentTimeMillis() - 11 * 60_000L)));
        LoginActivity login = AppFlow.launchToLogin();
        click(login.findViewById(R.id.login_forgot_pwd));
        ForgotPwdActivity forgot = AppFlow.next(login, ForgotPwdActivity.class);
        assertNull(forgot.getSupportFragmentManager().findFragmentByTag("ResendAuthCodeDialog"));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.forgot_pwd_resend_btn).getVisibility());
        // A matching but expired code gets the expiry message, while a different code gets the
        // wrong-code message.
        type(forgot, "123456", NEW_PWD, NEW_PWD);
        assertEquals("1. 驗證碼失效，請重新確認\n", message(forgot));
        type(forgot, "654321", NEW_PWD, NEW_PWD);
        assertEquals("1. 驗證碼錯誤，請重新確認\n", message(forgot));
        assertEquals(PWD, server.account(CELL).password);

        // The resend button asks for the number again; a new code restarts the countdown.
        click(forgot.findViewById(R.id.forgot_pwd_resend_btn));
        DialogFragment ask = dialog(forgot, "ResendAuthCodeDialog");
        ((EditText) ask.getView().findViewById(R.id.dialog_resend_auth_code_phone)).setText(CELL);
        click(ask.getView().findViewById(R.id.dialog_resend_auth_code_confirm_btn));
        // Waits until the server has sent a new code and the screen has stored the same value.
        await(() -> server.smsCode(CELL) != null && server.smsCode(CELL).equals(sp.getVCode()));
        await(() -> forgot.findViewById(R.id.forgot_pwd_resend_btn).getVisibility() == View.GONE);
        // A new send time is stored, which restarts the countdown.
        assertFalse(sp.getVTime().isEmpty());
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the code (or old password) and the new password twice, and confirms. */
    private static void type(ForgotPwdActivity screen, String code, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.forgot_pwd_auth_code)).setText(code);
        ((EditText) screen.findViewById(R.id.forgot_pwd_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.forgot_pwd_again)).setText(again);
        click(screen.findViewById(R.id.forgot_pwd_confirm_btn));
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as the message when the dialog is absent or has no view yet.
        assertTrue(tag, dialog != null && dialog.getView() != null);
        return dialog;
    }

    /** The message of the open MessageDialog, which is then closed. */
    private static String message(FragmentActivity activity) {
        DialogFragment dialog = dialog(activity, "MessageDialog");
        String msg = dialog.getArguments().getString("KEY_MSG");
        // Closes the dialog through its own confirm button, as a user would.
        click(dialog.getView().findViewById(R.id.dialog_message_confirm_btn));
        return msg;
    }
}
