/*
 * Shows the first registration step inside a RegisteredActivity: account, verification code and
 * password entry. The fragment drives the activity to send codes, show error dialogs and move to
 * step two. onCreateView binds the fragment's views, then binds a RegisteredActivity.TopGroup to
 * the step header and calls initView, which needs the host to be a RegisteredActivity. The resend
 * button checks only the account before asking for a code, while the next button checks every
 * field, including code age, and gathers all problems into one numbered message. onDestroyView
 * releases the binding.
 */
package com.fentero.mybike.view.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

public class StepOneFragment extends BaseFragment {

    /**
     * Set in initView from mActivity; the click handlers rely on it being set first.
     */
    private RegisteredActivity activity;
    /**
     * Created for each view in onCreateView and bound to the topGroup header, not to the whole
     * fragment view.
     */
    private RegisteredActivity.TopGroup topLayout;

    //    布局
    @BindView(R.id.step1_top)
    View topGroup;
    @BindView(R.id.step1_img)
    ImageView step1Img;
    @BindView(R.id.step1_account)
    EditText step1Account;
    @BindView(R.id.step1_auth_code)
    EditText step1AuthCode;
    @BindView(R.id.step1_resend_btn)
    Button step1ResendBtn;
    @BindView(R.id.step1_pwd)
    EditText step1Pwd;
    @BindView(R.id.step1_again_pwd)
    EditText step1AgainPwd;
    @BindView(R.id.step1_cant_receive_auth_code)
    TextView step1CantReceiveAuthCode;
    /**
     * Returned by the first bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The arguments Bundle is empty.
     */
    public static StepOneFragment newInstance() {
        Bundle arguments = new Bundle();
        StepOneFragment fragment = new StepOneFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step1, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must follow the fragment's own bind, because that bind is what sets topGroup.
        topLayout = new RegisteredActivity.TopGroup();
        ButterKnife.bind(topLayout, topGroup);

        initView();
        return view;
    }

    private void initView() {
        // Throws ClassCastException if the host activity is not a RegisteredActivity.
        activity = (RegisteredActivity) mActivity;
        // Marks the first of the three step indicators as the current one.
        topLayout.registeredTopIndex1.setSelected(true);
        topLayout.registeredTopIndex2.setSelected(false);
        topLayout.registeredTopIndex3.setSelected(false);
        topLayout.topLab.setText("第一步：設定帳號密碼與登入資訊");

        step1CantReceiveAuthCode.getPaint().setAntiAlias(true); //抗锯齿
        // ORs in the underline flag so the existing paint flags, including the anti-aliasing set
        // above, are kept.
        step1CantReceiveAuthCode.getPaint().setFlags(step1CantReceiveAuthCode.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //设置下划线

        activity.setReciprocalBtn();
    }

    @OnClick({R.id.step1_resend_btn, R.id.step1_cant_receive_auth_code, R.id.step1_next})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.step1_resend_btn:
                // Only the account is checked here; an empty or short account gets an error dialog
                // and no code request.
                if (checkAccount())
                    activity.getCode(step1Account.getText().toString());
                break;

            case R.id.step1_cant_receive_auth_code:    //無法收到驗證碼
                EssayActivity.startActivity(activity,
                        "為什麼我收不到驗證碼？",
                        "file:///android_asset/receive_err.html");
                break;
            case R.id.step1_next:
                if (checkNext()) {
                    activity.startTwoFragment();
                }
                break;
        }
    }

    private boolean checkAccount() {
        String err = "";
        // Account text under 10 characters is rejected as not a phone number, and length is the
        // only format test.
        if (step1Account.getText().toString().isEmpty()) {
            err += 1 + ". 帳號為必填欄位\n";
        } else if (step1Account.getText().toString().length() < 10) {
            err += 1 + ". 帳號請符合電話號碼格式\n";
        }
        if (!err.isEmpty()) {
            activity.createErrDialog("輸入錯誤", err);
            return false;
        }
        return true;
    }

    private boolean checkNext() {
        int c = 1;
        String err = "";
        if (step1Account.getText().toString().isEmpty()) {
            err += 1 + ". 帳號為必填欄位\n";
            c++;
        } else if (step1Account.getText().toString().length() < 10) {
            err += 1 + ". 帳號請符合電話號碼格式\n";
            c++;
        }
        if (step1AuthCode.getText().toString().isEmpty()) {
            err += c + ". 驗證碼為必填欄位\n";
            c++;
        } else if (!step1AuthCode.getText().toString().equals(sp.getVCode())) {
            err += c + ". 驗證碼錯誤，請重新確認\n";
            c++;
        } else {
            String time = sp.getVTime();
            // If no send time is stored, times stays 0 and the code never counts as expired.
            long times = 0;
            if (!time.isEmpty()) {
                times = System.currentTimeMillis() - calendarUtil.stringToCalendar3(time).getTimeInMillis();
                times = times / 1000;
            }
            // Age is in seconds, so a code older than 600 s is rejected. A code sent 11 minutes
            // ago gives 660 and fails.
            if (times > 600) {
                err += c + ". 驗證碼失效，請重新確認\n";
                c++;
            }
        }
        if (step1Pwd.getText().toString().isEmpty() || step1AgainPwd.getText().toString().isEmpty()) {
            err += c + ". 密碼為必填欄位\n";
        } else if (step1Pwd.getText().toString().length() < 6) {
            err += c + ". 密碼長度範圍需在6~12個字元\n";
        } else if (!step1Pwd.getText().toString().equals(step1AgainPwd.getText().toString())) {
            err += c + ". 請輸入兩次相符合的密碼\n";
        }
        if (!err.isEmpty()) {
            activity.createErrDialog("輸入錯誤", err);
            return false;
        }
        return true;
    }

    void createSMSDialog() {
        // Shows the dialog only when no fragment with its tag is found, so repeated calls do not
        // stack copies.
        if (getFragmentManager().findFragmentByTag(ImgDialog.class.getSimpleName()) == null) {
            ImgDialog.newInstance("成功送出！", "驗證碼傳送到你的手機囉！", R.drawable.ic_sms_send)
                    .show(activity.getSupportFragmentManager(), ImgDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws if it is unbound twice, so this relies on onDestroyView running once
        // per onCreateView.
        unbinder.unbind();
    }
}
