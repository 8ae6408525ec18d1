/*
 * Launch screen that, on each resume, starts a version check through LaunchViewModel and reacts
 * through three LiveData observers. One observer opens a forced update dialog or continues. One
 * clears the stored login whenever an API status event arrives. One compares the server's version
 * info with the installed version to choose between a forced update, an optional update, wiping
 * local data, or continuing. Continuing goes through keepGoing, which waits one second, opens
 * MainActivity or LoginActivity, and finishes this screen.
 */
package com.fentero.mybike.view.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.viewmodel.LaunchViewModel;

public class LaunchActivity extends BaseActivity {

    /**
     * Obtained in onResume rather than onCreate, so every resume fetches it again and starts a new
     * version check.
     */
    LaunchViewModel viewModel;
    /**
     * Set to true once local data has been wiped for a forced format. keepGoing then opens
     * LoginActivity with CLEAR_TASK and NEW_TASK, so no earlier activity stays on the back stack.
     */
    boolean isFlag = false;
    /**
     * Non-null while an update dialog is pending. createPlayStoreDialog returns early while it is
     * set, and the dialog callback resets it to null.
     */
    Go2PlayStoreDialog go2PlayStoreDialog;


    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Guest mode is switched off on every resume, before any routing decision is made.
        SharedPreferencesUtil.getInstance().setGuestMode(false);
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this)).get(LaunchViewModel.class);

        //更新APP錯誤就表示不用更新
        try {
            viewModel.versionCheck(this);
        }catch (Exception e){
            keepGoing();
            e.printStackTrace();
        }
        // True opens an update dialog that is built with false as its last argument, the same
        // value used for a forced update; false continues normally.
        viewModel.getAndroidVersion().observe(this, i -> {
            if (i){
                createPlayStoreDialog(false);
            }else {
                keepGoing();
            }
        });

        // Any emission, whatever its value, clears the stored account, token, login flag and
        // mileage prompt time, then calls disableFCM.
        viewModel.getApiStatus().observe(this, i -> {
            sp.setAccount("");
            sp.setToken("");
            sp.setLogin(false);
            sp.setShowMileageModifyDailyTime(0L);
            disableFCM();
        });

        // A null version info is treated as "nothing to do", and the launch continues.
        viewModel.getVersionInfo().observe(this, i -> {

            if (i != null) {
                // On a forced format, the wipe is skipped only when the server version equals the
                // installed one and the format flag is already set, which means the wipe ran on an
                // earlier launch. Otherwise the flag is set first, so the next launch of the same
                // version skips the wipe.
                if (i.isForceFormat()) {
                    if (i.getVersion().equals(viewModel.getVersionName(this)) && sp.isFormat()) {
                        keepGoing();
                    } else {
                        sp.setFormat(true);
                        viewModel.callLogout();
                        deleteDao();
                        isFlag = true;
                        if (i.isForceUpdate() && !i.getVersion().equals(viewModel.getVersionName(this))) {
                            createPlayStoreDialog(false);
                            Log.e("強制更新", "刪檔案");
                        } else if (Integer.valueOf(i.getVersion().replace(".", "")) > Integer.valueOf(viewModel.getVersionName(this).replace(".", ""))) {
                            createPlayStoreDialog(true);
                            Log.e("建議更新", "刪檔案");
                        } else {
                            // Goes straight to login in a cleared task with no one-second delay,
                            // even though deleteDao may still be running on its thread.
                            LoginActivity.startActivity(this, Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            Log.e("不用更新", "刪檔案");
                        }
                    }
                } else {
                    // Same update decision as the branch above, but no data is wiped and the
                    // no-update case continues through keepGoing.
                    if (i.isForceUpdate() && !i.getVersion().equals(viewModel.getVersionName(this))) {
                        createPlayStoreDialog(false);
                        Log.e("強制更新", "不刪檔案");
                    } else if (Integer.valueOf(i.getVersion().replace(".", "")) > Integer.valueOf(viewModel.getVersionName(this).replace(".", ""))) {
                        createPlayStoreDialog(true);
                        Log.e("建議更新", "不刪檔案");
                    } else {
                        keepGoing();
                        Log.e("不用更新", "不刪檔案");
                    }
                }
            } else {
                keepGoing();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);


        // File.length returns 0 when the database file does not exist, so a fresh install logs 0.
        Log.e("DBSIZE", getDatabasePath("mybike_database.db").length() + " / ");

    }

    /**
     * The login flag is read inside the runnable, one second later, so a logout applied in that
     * window is still seen. finish() comes after every branch, so Back never returns to the launch
     * screen. new Handler() binds to the calling thread's looper; here that is the main thread,
     * because the callers are LiveData observers.
     */
    private void keepGoing() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sp.isLogin()) {
                    MainActivity.startActivity(LaunchActivity.this);
                } else if (isFlag) {
                    LoginActivity.startActivity(LaunchActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LoginActivity.startActivity(LaunchActivity.this);
                }
                finish();
            }
        }, 1000);

    }

    /**
     * Returns at once and clears the tables on its own thread, so callers navigate without waiting
     * for the deletions to finish. Each table is cleared only when its dao is non-null.
     */
    public void deleteDao() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(BaseApplication.getInstance());

                if (appDatabase.userDao() != null) {
                    appDatabase.userDao().delete();
                }
                if (appDatabase.gasDao() != null) {
                    appDatabase.gasDao().deleteAllGas();
                }
                if (appDatabase.helperDao() != null) {
                    appDatabase.helperDao().deleteAll();
                }
                if (appDatabase.vehicleDao() != null) {
                    appDatabase.vehicleDao().delete();
                }
                if (appDatabase.productDao() != null) {
                    appDatabase.productDao().deleteAll();
                }
                if (appDatabase.fixRecordDao() != null) {
                    appDatabase.fixRecordDao().deleteRecordAll();
                }
                if (appDatabase.oilRecordDao() != null) {
                    appDatabase.oilRecordDao().deleteRecordAll();
                }
                if (appDatabase.notifyDataDao() != null) {
                    appDatabase.notifyDataDao().deleteAll();
                }
                if (appDatabase.inboxDao() != null) {
                    appDatabase.inboxDao().deleteMessageAll();
                }
            }
        }).start();
    }

    /**
     * On confirm, the store app is opened by a market URI. If no activity can handle that URI, the
     * web store page opens instead. NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store in a
     * separate task that is not kept in history. This screen stays open after confirm; on decline,
     * the launch continues through keepGoing.
     */
    private Go2PlayStoreDialog.ConfirmCallback callbackPlayStore = new Go2PlayStoreDialog.ConfirmCallback() {
        @Override
        public void onClick(boolean btnConfirm) {
            if (btnConfirm) {
                Uri uri = Uri.parse("market://details?id=com.fentero.mybike");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.fentero.mybike")));
                }
                go2PlayStoreDialog = null;
            } else {
                keepGoing();
                go2PlayStoreDialog = null;
            }
        }
    };

    /**
     * The flag is passed unchanged as the last argument of newInstance: callers pass true for an
     * optional update and false for a forced one. The dialog cannot be cancelled, so the only way
     * out is one of its buttons. It is shown only when no fragment with the class-name tag is
     * found.
     */
    public void createPlayStoreDialog(boolean f) {
        if (go2PlayStoreDialog != null) return;

        go2PlayStoreDialog = Go2PlayStoreDialog.newInstance(getString(R.string.lab_dialog_update_title),
                getString(R.string.lab_dialog_update_content), false, f);
        go2PlayStoreDialog.setCallback(callbackPlayStore);
        go2PlayStoreDialog.setCancelable(false);
        if (getFragmentManager().findFragmentByTag(Go2PlayStoreDialog.class.getSimpleName()) == null) {
            go2PlayStoreDialog.show(getSupportFragmentManager(), Go2PlayStoreDialog.class.getSimpleName());
        }
    }
}
