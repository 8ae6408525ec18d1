/*
 * Lets a user set a new password in one of two modes chosen by the tag extra. In forgot mode the
 * user requests a verification code and enters it with a new password; in change mode the code
 * field is reused for the old password. onCreate binds views, wires observers on
 * ForgotPwdViewModel and then configures the screen for the mode. The confirm button runs
 * checkSend, which gathers numbered error lines into one dialog, and only when there are none
 * builds a ChangePwdRequest for the view model. The view model's observable results drive the
 * loading dialog, the code-sent dialog and the success dialog that leads back to login.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.models.ShowLoadingBean;
import com.fentero.mybike.models.api.request.ChangePwdRequest;
import com.fentero.mybike.models.api.response.VerifyCodeResponse;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.viewmodel.ForgotPwdViewModel;

import java.util.Calendar;

public class ForgotPwdActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_left_btn) ImageView toolbarLeftBtn;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.forgot_pwd_reciprocal) TextView forgotPwdReciprocal;
    @BindView(R.id.forgot_pwd_resend_btn) Button forgotPwdResendBtn;
    @BindView(R.id.forgot_pwd_auth_code) EditText forgotPwdAuthCode;
    @BindView(R.id.forgot_pwd_cant_receive) TextView forgotPwdCantReceive;
    @BindView(R.id.forgot_pwd_pwd) EditText forgotPwdPwd;
    @BindView(R.id.forgot_pwd_again) EditText forgotPwdAgain;
    @BindView(R.id.forgot_pwd_confirm_btn) Button forgotPwdConfirmBtn;

    @BindString(R.string.lab_forgot_pwd_title) String forgotTitle;
    @BindString(R.string.lab_chang_pwd) String changeTitle;

    private ForgotPwdViewModel viewModel;
    /**
     * Intent extra key for the mode; initView configures mode-specific views only for TAG_FORGOT
     * or TAG_CHANGE.
     */
    private static String KEY_TAG = "KEY_TAG";
    public static final String TAG_FORGOT = "TAG_FORGOT";
    public static final String TAG_CHANGE = "TAG_CHANGE";
    private String tag;
    /**
     * Account entered in the code-request dialog on this screen; it stays empty until then, and
     * callChangePwd falls back to sp.getAccount() while it is empty.
     */
    private String sendPhone;

    public static void startActivity(Context context,String tag) {
        Intent intent = new Intent(context, ForgotPwdActivity.class);
        intent.putExtra(KEY_TAG,tag);
        context.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        // Binding must come first because initView and the observers touch bound views, and
        // setupViewModel must precede initView because forgot mode calls setReciprocalView on the
        // view model right away.
        ButterKnife.bind(this);
        setupViewModel();
        initView();
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this))
                .get(ForgotPwdViewModel.class);
        // Each code response shows the sent dialog and reruns setReciprocalView; its boolean
        // result is ignored here.
        viewModel.getCodeResponse().observe(this, new Observer<VerifyCodeResponse>() {
            @Override
            public void onChanged(VerifyCodeResponse codeResponse) {
                createImgCodeDialog("成功送出","驗證碼傳送到你的手機囉！",R.drawable.ic_sms_send);
                setReciprocalView();
            }
        });
        viewModel.getShowLoading().observe(this, new Observer<ShowLoadingBean>() {
            @Override
            public void onChanged(ShowLoadingBean showLoadingBean) {
                if(showLoadingBean.isShow()){
                    showLoadingDialog(showLoadingBean.getContent());
                } else {
                    dismissLoadingDialog();
                }
            }
        });
        // A false status does nothing; only true shows the success dialog, whose close listener
        // returns the user to login.
        viewModel.getApiStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean apiStatus) {
                if(apiStatus) {
                    createImgCodeDialog("修改成功","請使用新密碼重新登入",R.drawable.ic_key_success);
                }
            }
        });
    }

    private void initView() {
        tag = getIntent().getStringExtra(KEY_TAG);
        // In change mode the auth-code field serves as the old-password field, so its hint changes
        // and its input becomes a masked password, while the reciprocal text, resend button and
        // forgotPwdCantReceive link are hidden.
        if(TAG_CHANGE.equals(tag)) {
            toolbarTitle.setText(changeTitle);
            forgotPwdReciprocal.setVisibility(View.GONE);
            forgotPwdResendBtn.setVisibility(View.GONE);
            forgotPwdAuthCode.setHint("請輸入您的舊密碼(6~12個字元)");
            forgotPwdPwd.setHint("請輸入您的新密碼(6~12個字元)");

            forgotPwdAuthCode.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            forgotPwdCantReceive.setVisibility(View.GONE);
        } else if(TAG_FORGOT.equals(tag)){
            toolbarTitle.setText(forgotTitle);
            forgotPwdCantReceive.getPaint().setAntiAlias(true);//抗锯齿
            // ORing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags, anti-aliasing
            // included, while underlining the link.
            forgotPwdCantReceive.getPaint().setFlags(forgotPwdCantReceive.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if(setReciprocalView()) {
                createAuthCodeDialog();
            }
        }
        sendPhone = "";
    }

    @OnClick({R.id.toolbar_left_btn, R.id.forgot_pwd_resend_btn,
            R.id.forgot_pwd_cant_receive, R.id.forgot_pwd_confirm_btn})
    protected void onClick(View v) {
        switch(v.getId()) {
            case R.id.toolbar_left_btn:
                finish();
                break;
            case R.id.forgot_pwd_resend_btn:
                createAuthCodeDialog();
                break;
            case R.id.forgot_pwd_cant_receive:
                EssayActivity.startActivity(this,"為什麼我收不到驗證碼？","file:///android_asset/receive_err.html");
                break;
            case R.id.forgot_pwd_confirm_btn:
                // Nothing is sent unless checkSend found no input errors; on failure it has
                // already shown the error dialog.
                if(checkSend()) {

                    callChangePwd();
                }
                break;
        }
    }

    private void createAuthCodeDialog() {
        // Looking up the dialog by its class-name tag stops a second tap from stacking another
        // copy while one is showing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ResendAuthCodeDialog.class.getSimpleName());
        if(fragment==null){
            ResendAuthCodeDialog authCodeDialog = ResendAuthCodeDialog.newInstance();
            authCodeDialog.setCallback(new ResendAuthCodeDialog.ConfirmCallback() {
                @Override
                public void onClick(String account) {
                    sendPhone = account;
                    sp.setAccount(account);
                    viewModel.getVerifyCode(ForgotPwdActivity.this,account);
                }

            });
            authCodeDialog.show(getSupportFragmentManager(),ResendAuthCodeDialog.class.getSimpleName());
        }
    }

    private void createImgCodeDialog(String title,String subTitle,int imgId) {
        /* imgId
        成功送出->ic_sms_send
        修改成功->ic_key_success
        */
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ImgDialog.class.getSimpleName());
        if(fragment==null){
            ImgDialog imgDialog = ImgDialog.newInstance(title,subTitle,imgId);
            // Only the password-changed dialog gets a close listener: closing it starts
            // LoginActivity with NEW_TASK and CLEAR_TASK so the current task's activities are
            // discarded, then finishes this one; the code-sent dialog just closes.
            if(imgId == R.drawable.ic_key_success) {
                imgDialog.setListener(new ImgDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        LoginActivity.startActivity(ForgotPwdActivity.this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ForgotPwdActivity.this.finish();
                    }
                });
            }
            imgDialog.show(getSupportFragmentManager(),ImgDialog.class.getSimpleName());
        }
    }

    private boolean setReciprocalView() {
        // Hands the reciprocal text and resend button to the view model; in forgot mode initView
        // opens the code dialog only when this returns true.
        return viewModel.reciprocalView(forgotPwdReciprocal,forgotPwdResendBtn);
    }

    private void callChangePwd() {
        ChangePwdRequest changePwdRequest = new ChangePwdRequest();
        // Both modes encrypt the new password; only change mode also encrypts the old one, while
        // forgot mode puts the typed code into the token as entered.
        changePwdRequest.setNewpass(CryptoUtil.encrypt(forgotPwdPwd.getText().toString()));
        if(tag.equals(TAG_FORGOT)) {
            // The account is sendPhone, or the stored account when no code was requested on this
            // screen and sendPhone is still empty from initView.
            changePwdRequest.setAccount(sendPhone.isEmpty()? sp.getAccount() :sendPhone);
            changePwdRequest.setToken(forgotPwdAuthCode.getText().toString());
            changePwdRequest.setType("F");
        } else {
            // Change mode sends the stored account and the token from sp, plus the encrypted old
            // password taken from the auth-code field.
            changePwdRequest.setAccount(sp.getAccount());
            changePwdRequest.setOpass(CryptoUtil.encrypt(forgotPwdAuthCode.getText().toString()));
            changePwdRequest.setToken(sp.getToken());
            changePwdRequest.setType("C");
        }
        changePwdRequest.setVersion(1);
        viewModel.callChangePwd(this,changePwdRequest);
    }

    private boolean checkSend() {
        String errLab = "";
        int errCount = 1;
        if(tag.equals(TAG_CHANGE)) {
            if(forgotPwdAuthCode.getText().toString().isEmpty()) {
                errLab = errLab + errCount +". 舊的密碼欄位為必填\n";
                errCount++;
            }
        } else if(tag.equals(TAG_FORGOT)) {
            if(forgotPwdAuthCode.getText().toString().isEmpty()) {
                errLab = errLab + errCount +". 驗證碼欄位為必填\n";
                errCount++;
            } else {
                // A non-empty code is compared with the code held in sp, and expiry is checked
                // only once it matches.
                if(!forgotPwdAuthCode.getText().toString().equals(sp.getVCode())){
                    errLab = errLab + errCount +". 驗證碼錯誤，請重新確認\n";
                    errCount++;
                } else {
                    // the verify code expires 10 minutes after it was sent
                    String emailStr = sp.getVTime();
                    // diffMin holds seconds, because milliseconds are divided by 1000 and compared
                    // with 10*60 = 600. A code sent 11 minutes ago gives 660000 / 1000 = 660 > 600
                    // and fails; with no stored send time it stays 0 and passes.
                    long diffMin = 0L;
                    if(!emailStr.isEmpty()) {
                        Calendar mSendTime = CalendarUtil.getInstance().stringToCalendar3(emailStr);
                        diffMin = (System.currentTimeMillis() - mSendTime.getTimeInMillis()) / 1000;
                    }
                    if (diffMin > 10*60) {
                        errLab = errLab + errCount + ". 驗證碼失效，請重新確認\n";
                        errCount++;
                    }
                }
            }
        }

        // These checks run in both modes after the mode-specific ones, so their messages come
        // later in the numbering.
        if(forgotPwdPwd.getText().toString().isEmpty() ||
                forgotPwdAgain.getText().toString().isEmpty()) {
            errLab = errLab + errCount +". 密碼欄位為必填\n";
            errCount++;
        } else {
            // A length under six is reported first, and the match with the confirmation field is
            // tested only when the length passes, so at most one new-password message is listed.
            if(forgotPwdPwd.getText().toString().length() <6) {
                errLab = errLab + errCount + ". 新密碼長度範圍需在6~12個字元\n";
                errCount++;
            } else if (!forgotPwdPwd.getText().toString().equals(forgotPwdAgain.getText().toString())){
                errLab = errLab + errCount + ". 密碼必須相符合\n";
                errCount++;
            }
        }

        if(!errLab.isEmpty()) {
            createErrDialog("輸入錯誤",errLab);
            return false;
        }

        return true;
    }


}
