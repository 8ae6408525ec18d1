/*
 * Checks the feedback form reached from the drawer, against a test server started fresh for each
 * test. open() goes through the drawer and waits for FeedbackFragment, and closeMessage reads and
 * dismisses the validation dialog. send() submits the form and closes the confirmation, which
 * returns to the dashboard, so each message needs its own open().
 */
package com.fentero.mybike.view.ui;

import static com.fentero.mybike.AppFlow.CELL;
import static com.fentero.mybike.AppFlow.PWD;
import static com.fentero.mybike.AppFlow.await;
import static com.fentero.mybike.AppFlow.click;
import static com.fentero.mybike.AppFlow.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentero.mybike.AppFlow;
import com.fentero.mybike.R;
import com.fentero.mybike.stub.server.StandInServer;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback from the drawer, the screen's checks refusing an empty form and a bad email,
 * then two messages sent and held by the stand-in, each closing the screen through its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        AppFlow.createAccount(server, CELL, PWD, "小白:1200");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refusesEmptyAndBadInputThenSendsTwoMessages() throws Exception {
        main = AppFlow.login(AppFlow.launchToLogin(), CELL, PWD, "小白");
        AppFlow.closeFirstRunDialogs(main);

        Fragment feedback = open();
        // With both fields empty, the dialog lists both errors, numbered.
        click(feedback.getView().findViewById(R.id.toolbar_send_btn));
        assertEquals("1. 信箱欄位為必填\n2. 請告訴我們你想跟我們說的話", closeMessage());
        type(feedback, R.id.feedback_mail, "ming@example");
        type(feedback, R.id.feedback_content, "加油站價格可以更新快一點嗎？");
        click(feedback.getView().findViewById(R.id.toolbar_send_btn));
        // With the content filled in, only the email error remains, still numbered 1 and ending in
        // a newline.
        assertEquals("1. 信箱欄位請輸入符合信箱格式\n", closeMessage());
        // Nothing reaches the server while the form is refused.
        assertTrue(server.feedback().isEmpty());

        type(feedback, R.id.feedback_mail, "ming@example.com");
        send(feedback);
        // A fresh open() is needed because send() leaves the screen.
        feedback = open();
        type(feedback, R.id.feedback_mail, "ming.wang@example.org");
        type(feedback, R.id.feedback_content, "希望能匯出保養紀錄");
        send(feedback);

        // Messages are held in the order sent. The email is stored as title, the content as msg
        // and the logged-in number as account.
        List<JsonObject> held = server.feedback();
        assertEquals(2, held.size());
        assertEquals(CELL, held.get(0).get("account").getAsString());
        assertEquals("ming@example.com", held.get(0).get("title").getAsString());
        assertEquals("加油站價格可以更新快一點嗎？", held.get(0).get("msg").getAsString());
        assertEquals("ming.wang@example.org", held.get(1).get("title").getAsString());
        assertEquals("希望能匯出保養紀錄", held.get(1).get("msg").getAsString());
    }

    private Fragment open() throws Exception {
        click(top(main).getView().findViewById(R.id.toolbar_menu_btn));
        click(main.findViewById(R.id.main_drawer_feedback));
        await(() -> top(main) instanceof FeedbackFragment && top(main).getView() != null);
        return top(main);
    }

    /** Sends the form, and closes the "sent" dialog, which leaves the screen for the dashboard. */
    private void send(Fragment feedback) throws Exception {
        click(feedback.getView().findViewById(R.id.toolbar_send_btn));
        // The confirmation is an ImgDialog; closing it is what returns to the dashboard.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ImgDialog") != null);
        ImgDialog sent = (ImgDialog) main.getSupportFragmentManager().findFragmentByTag("ImgDialog");
        assertEquals("信件已送出", ((TextView) sent.getView().findViewById(R.id.dialog_send_title)).getText().toString());
        click(sent.getView().findViewById(R.id.dialog_send_cancel_btn));
        await(() -> top(main) instanceof DashboardFragment && top(main).getView() != null);
    }

    private static void type(Fragment screen, int id, String value) {
        ((EditText) screen.getView().findViewById(id)).setText(value);
    }

    /** The text of the error dialog, closed with its button. */
    private String closeMessage() {
        MessageDialog dialog = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        // Reads the text as shown, then closes the dialog through its confirm button.
        String message = ((TextView) dialog.getView().findViewById(R.id.dialog_message_content)).getText().toString();
        click(dialog.getView().findViewById(R.id.dialog_message_confirm_btn));
        return message;
    }
}
