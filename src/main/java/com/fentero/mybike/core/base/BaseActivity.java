/*
 * Base class for the app's activities. It caches the application, its resources and the
 * preferences helper in onCreate, sets up a toolbar that the subclass supplies, and keeps at most
 * one error dialog and one loading dialog per activity by fragment tag. The error dialog also
 * handles a session taken over by another device by clearing the saved login and sending the user
 * back to login.
 */
package com.fentero.mybike.core.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.LoadingDialog;
import com.fentero.mybike.view.ui.LoginActivity;
import com.fentero.mybike.view.ui.MessageDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Time in ms of the previous isFastClick call; it starts at 0, so the first call returns true.
     */
    private long lastTime;
    protected BaseApplication ba;
    protected Resources res;
    protected SharedPreferencesUtil sp;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ba = BaseApplication.getInstance();
        res = ba.getResources();
        sp = SharedPreferencesUtil.getInstance();
    }

    /**
     * setSupportActionBar must run before isShowToolbarBackBtn, because that method does nothing
     * while getSupportActionBar() is null.
     */
    public void initBaseToolbar(final String title, Boolean isShow) {
        if (getToolbar() != null) {
            setSupportActionBar(getToolbar());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        setBaseToolbarTitle(title);
        isShowToolbarBackBtn(isShow);
    }

    public void setBaseToolbarTitle(final String title) {
        if (getToolbar() != null)
            getToolbar().setTitle(title);
    }

    /**
     * isShow must not be null, because unboxing a null Boolean throws. Without a back button, the
     * title gets a start margin of 32 instead.
     */
    public void isShowToolbarBackBtn(Boolean isShow) {
        if (getSupportActionBar() != null) {
            if (isShow) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            } else {
                getToolbar().setTitleMarginStart(32);
            }
        }
    }

    /**
     * Returns true only when at least 1000 ms have passed since the previous call, and records
     * every call either way. Example: calls at t, t+500 and t+1200 give true, false, false,
     * because t+1200 is only 700 ms after t+500.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) >= 1000) {
            flag = true;
        }
        lastTime = currentTime;
        return flag;
    }

    public void createErrDialog(String title, String error) {
        // The tag lookup keeps at most one error dialog on screen, so a second error that arrives
        // while one is showing is dropped.
        if (getSupportFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()) == null) {
            // The text "token is not exist" swaps in a fixed re-login notice. It also attaches a
            // logout callback, which clears the whole back stack with the task flags before
            // starting login.
            boolean isBorrow = error.equals("token is not exist");
            MessageDialog dialog = MessageDialog.newInstance(title, isBorrow ? "已有其他裝置登入，請確認回登入頁重新登入。" : error);
            if (isBorrow) dialog.setCallback(() -> {
                sp.setAccount("");
                sp.setToken("");
                sp.setLogin(false);
                disableFCM();
                AlarmUtil.cancelReminder(ba, MonthAlarmReceiver.class, 0);
                LoginActivity.startActivity(BaseActivity.this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            });
            dialog.show(getSupportFragmentManager(), MessageDialog.class.getSimpleName());
        }
    }

    public void showLoadingDialog(String message) {
        // Creates the dialog once, and later calls only change its text. If a dialog with this tag
        // exists but this field is null, nothing happens. It is made non-cancelable, so back or an
        // outside tap cannot close it.
        if (getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getSimpleName()) == null && dialog == null) {
            dialog = LoadingDialog.newInstance(message);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
        } else if (dialog != null)
            dialog.setContent(message);
    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected abstract Toolbar getToolbar();

    public void disableFCM() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().unsubscribeFromTopic("mybike_all_device");
        // deleteInstanceId blocks, so it runs on its own thread; an IOException is only printed.
        new Thread(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
