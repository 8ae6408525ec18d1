/*
 * Lets a signed-in user delete the account after entering the password. The confirm button checks
 * the password length and opens a confirmation MessageDialog. That dialog's callback sends a
 * request built from the password (passed through CryptoUtil.encrypt) and the stored account and
 * token to AccountViewModel. The view model's loading LiveData shows and hides the loading dialog.
 * A true API status opens a success ImgDialog, and closing it clears the stored login state, calls
 * disableFCM and restarts LoginActivity in a new task.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.models.api.request.DeleteAccountRequest;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.viewmodel.AccountViewModel;

public class DeleteAccountActivity extends BaseActivity {

    private AccountViewModel viewModel;

    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent=new Intent(context,DeleteAccountActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.toolbar_left_btn)
    ImageView toolbarLeftBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.forgot_pwd_confirm_btn)
    Button forgotPwdConfirmBtn;

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @BindString(R.string.lab_delete_account_title)
    String deleteTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        // Binding has to come first, because initView reads toolbarTitle and deleteTitle, which
        // the binding fills.
        ButterKnife.bind(this);
        setupViewModel();
        initView();
    }


    private void setupViewModel() {
        // The view model is scoped to this activity through the injected factory, so it outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this)).get(AccountViewModel.class);
        viewModel.getShowLoading().observe(this, showLoadingBean -> {
            if (showLoadingBean.isShow()) {
                showLoadingDialog(showLoadingBean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });

        // Only a true value acts; false leaves the screen as it is.
        viewModel.getApiStatus().observe(this, aBoolean -> {
            if (aBoolean) {
                createImgCodeDialog("刪除成功", "請使用新帳號重新登入", R.drawable.ic_key_success);
            }
        });
    }

    private void createImgCodeDialog(String title, String msg, int type) {
        // The tag lookup keeps a repeated success event from stacking a second ImgDialog.
        if (getSupportFragmentManager().findFragmentByTag(ImgDialog.class.getSimpleName()) == null) {
            ImgDialog errorDialog = ImgDialog.newInstance(title, msg, type);
            // The close listener is attached only when the icon is the success drawable.
            if (type == R.drawable.ic_key_success) {
                errorDialog.setListener(new ImgDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        // The stored account, token, login flag, mileage time and list are cleared
                        // before moving on, so LoginActivity starts with no stored session.
                        sp.setAccount("");
                        sp.setToken("");
                        sp.setLogin(false);
                        sp.setShowMileageModifyDailyTime(0L);
                        sp.clearList();
                        disableFCM();
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                        // return to this screen.
                        LoginActivity.startActivity(DeleteAccountActivity.this, Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                    }
                });
            }

            errorDialog.show(getSupportFragmentManager(), ImgDialog.class.getSimpleName());
        }

    }


    private void initView() {
        toolbarTitle.setText(deleteTitle);
    }

    @OnClick({R.id.toolbar_left_btn, R.id.forgot_pwd_confirm_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_btn:
                finish();
                break;
            case R.id.forgot_pwd_confirm_btn:
                if (checkSend()) {
                    MessageDialog dialog=MessageDialog.newInstance("您即將刪除本帳號","按下確認鍵後，\n即表示您自願且同意完全刪除此帳號及相關資料。\n帳號刪除後無法復原，\n您同意承擔刪除帳號後的所有相關後果與承擔全部責任。");
                    // The callback dismisses the dialog first and then sends the request.
                    dialog.setCallback(()->{
                        dialog.dismiss();
                        callDeleteAccount();
                    });
                    // A dialog is shown only when none with this tag is already showing.
                    if (getSupportFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()) == null) {
                        dialog.show(getSupportFragmentManager(),MessageDialog.class.getSimpleName());
                    }

                }
                break;
            default:
                break;
        }
    }

    private void callDeleteAccount(){
        DeleteAccountRequest request = new DeleteAccountRequest();
        // The password is read when the user confirms, not when the button was pressed.
        request.setPassword(CryptoUtil.encrypt(pwd.getText().toString()));
        request.setAccount(sp.getAccount());
        request.setToken(sp.getToken());
        viewModel.callDeleteAccount(this,request);
    }


    /**
     * Only the password is checked: empty text or fewer than 6 characters adds one line numbered
     * "1." and opens an error dialog. "abc" fails and "abcdef" passes.
     */
    private boolean checkSend() {
        int counter = 1;
        String details = "";
        if (pwd.getText().toString().isEmpty()) {
            details += counter + ". 密碼欄位為必填\n";
        } else if (pwd.getText().toString().length() < 6) {
            details += counter + ". 密碼長度範圍需在6~12個字元\n";
        }

        if (details.isEmpty()) {
            return true;
        } else {
            createErrDialog("輸入錯誤", details);
            return false;
        }
    }

}
