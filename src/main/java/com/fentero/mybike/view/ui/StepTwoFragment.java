/*
 * Second registration step, collecting name, nickname, birthday, email and agreement to the terms.
 * The birthday comes from a DatePickerDialog whose result arrives in onActivityResult. The
 * statement button opens the terms page in EssayActivity. The next button runs checkNext and, only
 * when it passes, asks RegisteredActivity to show step three.
 */
package com.fentero.mybike.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

import java.util.Calendar;

public class StepTwoFragment extends BaseFragment {


    private RegisteredActivity.TopGroup topLayout;

    @BindView(R.id.step2_top)
    View topGroup;

    @BindView(R.id.step2_img)
    ImageView step2Img;

    @BindView(R.id.step2_statement_lab)
    TextView step2StatementLab;

    @BindView(R.id.step2_statement_btn)
    Button step2StatementBtn;

    @BindView(R.id.step2_name)
    EditText step2Name;

    @BindView(R.id.step2_nickname)
    EditText step2Nickname;

    @BindView(R.id.step2_birthday)
    TextView step2Birthday;

    @BindView(R.id.step2_email)
    EditText step2Email;

    @BindView(R.id.step2_checkbox)
    AppCompatCheckBox step2Checkbox;

    @BindView(R.id.step2_next_btn)
    Button step2NextBtn;

    private RegisteredActivity activity;
    Unbinder unbinder;

    /**
     * Passed as the request code when the birthday picker is given this fragment as its target.
     */
    private static final int REQUEST_CODE = 2;

    public static StepTwoFragment newInstance() {
        Bundle args = new Bundle();
        StepTwoFragment fragment = new StepTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_step2, container, false);
        // The fragment's fields are bound first, because topGroup is the root used to bind
        // topLayout.
        unbinder = ButterKnife.bind(this, v);

        topLayout = new RegisteredActivity.TopGroup();
        ButterKnife.bind(topLayout, topGroup);

        initView();

        return v;
    }

    private void initView(){
        activity = (RegisteredActivity) mActivity;

        topLayout.registeredTopIndex1.setSelected(false);
        // Only the second indicator is selected, marking step two as current.
        topLayout.registeredTopIndex2.setSelected(true);
        topLayout.registeredTopIndex3.setSelected(false);
        topLayout.topLab.setText("第二步：設定個人資訊");

    }

    @OnClick({R.id.step2_statement_btn,R.id.step2_birthday,R.id.step2_next_btn})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.step2_next_btn:

                if (checkNext()){
                    activity.startThreeFragment();
                }

                break;

            case R.id.step2_birthday:

                // The tag lookup keeps a second date picker from opening while one is already
                // showing.
                Fragment fragment = getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName());
                if (fragment == null) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(1);
                    // Today without time is both the limit and the start date, so a future
                    // birthday cannot be picked.
                    datePickerDialog.setMax(calendarUtil.getWithOutTimeCalendar());
                    datePickerDialog.setDateTime(calendarUtil.getWithOutTimeCalendar());

                    datePickerDialog.setTargetFragment(this, REQUEST_CODE);
                    datePickerDialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                }
                break;

            case R.id.step2_statement_btn:
                // Opens a page bundled in the app's assets, titled with the terms heading.
                EssayActivity.startActivity(activity, "MyBike APP 使用聲明暨同意條款", "file:///android_asset/statement.html");
                break;
        }
    }

    /**
     * Builds numbered error lines and shows them in one dialog, returning false if any exist. With
     * the name empty and the box unchecked, the message is "1. …\n2. …". Email is optional: it is
     * checked against Patterns.EMAIL_ADDRESS only when not empty.
     */
    private boolean checkNext() {
        String errMsg = "";
        int i = 1;

        if (step2Name.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 姓名為必填欄位" + "\n";
            i++;
        }

        if ( !step2Email.getText().toString().isEmpty()){
            if (!Patterns.EMAIL_ADDRESS.matcher(step2Email.getText().toString()).matches()){
                errMsg += "" + i + ". 電子信箱必須符合格式" + "\n";
                i++;
            }
        }

        if (step2Birthday.getText().toString().isEmpty()){
            errMsg += "" + i + ". 生日欄位為必填欄位" + "\n";
            i++;
        }

        if (!step2Checkbox.isChecked()){
            // As the last item it has no trailing newline and does not advance i.
            errMsg += "" + i + ". 請同意使用者條款";
        }

        if (!errMsg.isEmpty()) {
            activity.createErrDialog("輸入錯誤", errMsg);
            return false;
        }

        return true;
    }

    /**
     * Clears name, nickname, email and the checkbox; the birthday text is left as it is.
     */
    void resetData(){
        step2Name.setText("");
        step2Nickname.setText("");
        step2Email.setText("");
        step2Checkbox.setChecked(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            //月曆時間選擇回傳結果
            if (resultCode == 1) {
                Calendar datetime = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");

                step2Birthday.setText(calendarUtil.getDateFormat(datetime.getTime()));
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners after the view is destroyed.
        unbinder.unbind();
    }
}
