/*
 * Login screen: checkInput validates the account and password locally, and LoginViewModel performs
 * the login and reports back through observers registered in onCreate. A successful login opens
 * MainActivity, enables Firebase Messaging auto-init with a topic subscription, and finishes this
 * activity. A failed login shows a fixed error dialog. The other controls open the forgot-password
 * and sign-up screens.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.viewmodel.LoginViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_logo)
    ImageView loginLogo;
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_forgot_pwd)
    TextView loginForgotPwd;
    @BindView(R.id.login_sign_in_btn)
    Button loginSignInBtn;
    @BindView(R.id.login_sign_up_btn)
    Button loginSignUpBtn;

    private LoginViewModel viewModel;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The flags are added to the launch intent; LaunchActivity passes CLEAR_TASK and NEW_TASK so
     * that login becomes the only activity in a fresh task.
     */
    public static void startActivity(Context context, int intentFlag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(intentFlag);
        context.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The views are bound first, because setupViewModel's observers and initView both use the
        // bound fields.
        setupViewModel();
        initView();
    }

    private void setupViewModel() {
        Log.e("setupViewModel", "setupViewModel");
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this)).get(LoginViewModel.class);

        // Only a true value acts; false leaves the user on this screen.
        viewModel.isLogin().observe(this, isLogin -> {
            if (isLogin) {
                MainActivity.startActivity(this);
                initFCM();
                finish();
            }
        });

        // The emitted message is ignored: every error shows the same title and text.
        viewModel.getErrMsg().observe(this, msg -> createErrDialog("登入失敗", "請檢查帳號/密碼是否正確"));

        // Each emission either shows the loading dialog with the bean's content or hides it.
        viewModel.getShowLoading().observe(this, bean -> {
            if (bean.isShow()) {
                showLoadingDialog(bean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });
    }

    private void initView() {
        loginForgotPwd.getPaint().setAntiAlias(true);
        // setFlags keeps the existing paint flags, including the anti-alias flag set on the line above.
        loginForgotPwd.getPaint().setFlags(loginForgotPwd.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initFCM(){
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().subscribeToTopic("mybike_all_device");
    }

    @OnClick({R.id.login_forgot_pwd, R.id.login_sign_in_btn, R.id.login_sign_up_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forgot_pwd:
                // Navigation happens only when isFastClick() returns true; the sign-up button
                // skips this check.
                if (isFastClick()) {
                    ForgotPwdActivity.startActivity(LoginActivity.this, "TAG_FORGOT");
                }

                break;
            case R.id.login_sign_in_btn:
                // The && short-circuits, so checkInput and its error dialog run only after
                // isFastClick() passes.
                if (isFastClick() && checkInput()) {
                    String username = loginAccount.getText().toString();
                    String password = loginPwd.getText().toString();
                    viewModel.callLogin(this, username, password);
                }
                break;
            case R.id.login_sign_up_btn:
                RegisteredActivity.startActivity(LoginActivity.this);
                break;

        }
    }

    /**
     * Collects every failed rule into one numbered message instead of stopping at the first. The
     * account must be non-empty and exactly 10 characters long; the password must only be
     * non-empty. For example, an empty account and an empty password give entries 1 and 2, while a
     * 9-character account with a password gives entry 1 alone.
     */
    private boolean checkInput() {
        String errMsg = "";
        int index = 1;

        if (loginAccount.getText().toString().isEmpty()) {
            // The post-increment writes the current number into the message and then advances it
            // for the next entry.
            errMsg += index++ + ".帳號是必填欄位\n";
        }else if (loginAccount.getText().length() != 10){
            errMsg += index++ + ".帳號請符合手機格式輸入\n";
        }

        if (loginPwd.getText().toString().isEmpty()) {
            errMsg += index++ + ".密碼是必填欄位\n";
        }

        if (errMsg.isEmpty()) {
            return true;
        } else {
            createErrDialog("輸入錯誤", errMsg);
            return false;
        }
    }
}
