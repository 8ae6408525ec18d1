/*
 * Third registration step, where the user enters motorbike details: nickname, brand, year, model,
 * licence-plate date and mileage. Brand, year and model are picked from list dialogs opened
 * through the hosting RegisteredActivity. Year and model clicks record the static clickType and
 * ask the activity for the current brand's products, and createYearListDialog and createListDialog
 * open the matching lists with callbacks that fill the fields. Choosing a brand clears year, model
 * and displacement, and choosing a year clears model and displacement, so earlier choices never
 * pair with stale later ones. The licence date returns from a DatePickerDialog through
 * onActivityResult, and confirm calls activity.registered() only after checkRegistered passes.
 */
package com.fentero.mybike.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class StepThreeFragment extends BaseFragment {


    /**
     * Holds the step-indicator views, bound separately from the included top layout in
     * onCreateView.
     */
    private RegisteredActivity.TopGroup topLayout;

    @BindView(R.id.step3_top)
    View topGroup;

    @BindView(R.id.step3_img)
    ImageView step3Img;

    @BindView(R.id.step3_bike_nickname)
    EditText step3BikeNickname;

    @BindView(R.id.step3_cc)
    TextView step3Cc;

    @BindView(R.id.step3_mileage)
    EditText step3Mileage;

    @BindView(R.id.step3_confirm)
    Button step3Confirm;

    @BindView(R.id.step3_bike_brand)
    TextView step3BikeBrand;

    @BindView(R.id.step3_year)
    TextView step3Year;

    @BindView(R.id.step3_type)
    TextView step3Type;

    @BindView(R.id.step3_license_plate_date)
    TextView step3LicensePlateDate;

    private RegisteredActivity activity;
    Unbinder unbinder;

    private static final int REQUEST_CODE = 3;
    private static final int CLICK_TYPE_PRODUCT = 1;
    private static final int CLICK_TYPE_YEAR = 2;
    /**
     * Public and static, so the value is shared beyond this instance; 0 means neither year nor
     * model has been requested yet.
     */
    public static int clickType = 0;
    /**
     * Written only by YearCallback; resetData does not clear it.
     */
    public static String step3YearSelect;

    public static StepThreeFragment newInstance() {
        Bundle args = new Bundle();
        StepThreeFragment fragment = new StepThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_step3, container, false);
        // The fragment's own fields must be bound first, because topGroup is the root used to bind
        // topLayout.
        unbinder = ButterKnife.bind(this, v);

        topLayout = new RegisteredActivity.TopGroup();
        ButterKnife.bind(topLayout, topGroup);

        initView();

        return v;
    }

    private void initView() {
        // The cast fails with ClassCastException if this fragment is hosted by any other activity.
        activity = (RegisteredActivity) mActivity;

        topLayout.registeredTopIndex1.setSelected(false);
        topLayout.registeredTopIndex2.setSelected(false);
        // Only the third indicator is selected, marking step three as current.
        topLayout.registeredTopIndex3.setSelected(true);
        topLayout.topLab.setText("第三步：設定愛車資訊");

        step3Mileage.addTextChangedListener(new MileageTextListener());
    }

    private class MileageTextListener implements TextWatcher {

        /**
         * Start and length of the text inserted by the latest change, saved in onTextChanged for
         * use in afterTextChanged.
         */
        private int editStart;
        private int editCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editStart = start;
            editCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing the watcher keeps the deletes and inserts below from re-entering
            // afterTextChanged; it is added back at the end.
            step3Mileage.removeTextChangedListener(this);

            String virginNum = s.toString();
            // pointIndex is taken before any edit and is recomputed before the decimals are
            // trimmed.
            int pointIndex = s.toString().indexOf(".");

            // Without a point the cap is six characters: typing a seventh into "123456" drops the
            // newly typed character. With a point this cap does not apply.
            if (s.length() > 6 && pointIndex == -1) {
                // editStart + editCount is just past the newly typed text, so its last character
                // is removed. For "123456" with the cursor at the end, typing "7" gives start 6
                // and count 1, so end is 7 and the "7" at index 6 goes. When count is 0, the last
                // character is removed instead.
                int end = editCount > 0 ? editStart + editCount : s.length();
                s.delete(end - 1, end);

            } else {
                // This tests virginNum, the text before any edit. A leading zero is dropped only
                // when more follows, so "07" becomes "7" while "0" stays. "0.5" first becomes
                // ".5", and the next check restores "0.5".
                if (virginNum.startsWith("0") && virginNum.length() > 1) {
                    s.delete(0, 1);
                }

                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }

                // An emptied field becomes "0", so typing never leaves it blank.
                if (s.toString().isEmpty()) {
                    s.insert(0, "0");
                }

                // Recomputed because the deletes and inserts above can shift the point's position.
                pointIndex = s.toString().indexOf(".");
                if (pointIndex > 0) {
                    // Keeps at most one digit after the point by dropping the last character. For
                    // "12.34", pointIndex is 2 and 5 - 1 - 2 = 2 > 1, so it becomes "12.3".
                    if ((s.length() - 1 - pointIndex) > 1) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }

            step3Mileage.addTextChangedListener(this);
        }
    }

    /**
     * One handler for all five clickable views, switched on view id.
     */
    @OnClick({R.id.step3_confirm, R.id.step3_bike_brand, R.id.step3_year, R.id.step3_type, R.id.step3_license_plate_date})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.step3_confirm:
                if (checkRegistered()) {
                    activity.registered();
                }

                break;

            case R.id.step3_bike_brand:
                // The tag lookup stops a second list dialog from opening while one is already
                // showing.
                Fragment fragmentBrand = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());
                if (fragmentBrand == null) {
                    activity.createListDialog(activity.getBrandList(), "選擇廠牌", new BrandCallback());
                }

                break;

            case R.id.step3_year:
                clickType = CLICK_TYPE_YEAR;
                // Year and model make the same call with the brand text, even when it is empty;
                // clickType alone records which of the two asked.
                activity.callGetProduct(step3BikeBrand.getText().toString());
                break;

            case R.id.step3_type:
                clickType = CLICK_TYPE_PRODUCT;
                activity.callGetProduct(step3BikeBrand.getText().toString());
                break;

            case R.id.step3_license_plate_date:
                Fragment fragmentPsDate = getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName());
                if (fragmentPsDate == null) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(0);

                    // Today without time is both the upper limit and the start date, so a future
                    // licence date cannot be picked.
                    datePickerDialog.setMax(calendarUtil.getWithOutTimeCalendar());
                    datePickerDialog.setDateTime(calendarUtil.getWithOutTimeCalendar());

                    // The target fragment and REQUEST_CODE 3 route the picked date back to
                    // onActivityResult.
                    datePickerDialog.setTargetFragment(this, REQUEST_CODE);
                    datePickerDialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                }
                break;
        }
    }

    /**
     * Collects one numbered line per problem, shows them all in a single error dialog and returns
     * false, or returns true when there are none. With nickname and brand both empty, the message
     * is "1. …\n2. …\n".
     */
    private boolean checkRegistered() {
        String errMsg = "";
        int i = 1;

        if (step3BikeNickname.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 暱稱欄位為必填" + "\n";
            i++;
        }

        if (step3BikeBrand.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 廠牌欄位為必選" + "\n";
            i++;
        }

        if (step3Year.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 年份欄位為必選" + "\n";
            i++;
        }

        if (step3Type.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 車型欄位為必選" + "\n";
            i++;
        }


        if (step3LicensePlateDate.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 發照日期欄位為必選" + "\n";
            i++;
        }

        if (step3Mileage.getText().toString().isEmpty()) {
            errMsg += "" + i + ". 里程數欄位為必填" + "\n";
            i++;
        }

        // This check comes last and does not advance i, because no later item needs a number.
        if (checkVCodeTime()) {
            errMsg += "" + i + ". 驗證碼失效，請重新確認" + "\n";
        }

        if (!errMsg.isEmpty()) {
            activity.createErrDialog("輸入錯誤", errMsg);
            return false;
        }

        return true;
    }

    /**
     * 判斷驗證碼是否超過10分鐘
     *
     * @return true 表示超過/false表示沒有超過
     */
    private boolean checkVCodeTime() {
        String saveTime = sp.getVTime();
        long nowTime = System.currentTimeMillis();
        long intervalSec = 0;

        // An empty saved time leaves intervalSec at 0, so the code counts as still valid.
        if (!saveTime.isEmpty()) {
            // The millisecond difference is divided by 1000 to give whole seconds.
            intervalSec = (nowTime - calendarUtil.stringToCalendar3(saveTime).getTimeInMillis()) / 1000;
        }

        // The limit is 600 seconds: exactly 600 still passes, 601 counts as expired.
        return intervalSec > 60 * 10 + 0;
    }


    /**
     * Sets the brand and clears year, model and displacement, since they depend on the brand.
     */
    private class BrandCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String selectValue, int type) {
            step3BikeBrand.setText(selectValue);

            step3Year.setText("");
            step3Type.setText("");
            step3Cc.setText("");
        }
    }

    /**
     * Opens the model list unless a ListDialog is already showing; the chosen item goes to
     * ProductCallback.
     */
    void createListDialog(ArrayList<String> list) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());
        if (fragment == null) {
            activity.createListDialog(list, "選擇車型", new ProductCallback());
        }
    }
    private class ProductCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String selectValue, int type) {

            step3Type.setText(selectValue);

            // The displacement comes from the activity for the chosen name and type, and is shown
            // with a " c.c." suffix.
            step3Cc.setText(activity.getProductExhaust(selectValue, type) + " c.c.");
        }
    }

    /**
     * Opens the year list unless a ListDialog is already showing; the chosen item goes to
     * YearCallback.
     */
    void createYearListDialog(ArrayList<String> list) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());
        if (fragment == null) {
            activity.createListDialog(list, "選擇年份", new YearCallback());
        }
    }
    private class YearCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String selectValue, int type) {

            step3Year.setText(selectValue);

            step3Type.setText("");
            step3Cc.setText("");
            // The year is also copied into the static step3YearSelect.
            step3YearSelect = selectValue;
    }
}

    /**
     * Clears every input. Setting mileage to "" passes through MileageTextListener, which turns
     * the empty text into "0".
     */
    void resetData() {
        step3BikeNickname.setText("");
        step3Cc.setText("");
        step3Mileage.setText("");

        step3BikeBrand.setText("");
        step3Year.setText("");
        step3LicensePlateDate.setText("");
        step3Type.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 means a date was chosen; any other code leaves the field unchanged.
        if (requestCode == REQUEST_CODE) {
            //月曆時間選擇回傳結果
            if (resultCode == 1) {
                Calendar datetime = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");

                // The Calendar from the INTENT_KEY_CALENDAR extra is formatted by calendarUtil for
                // display.
                step3LicensePlateDate.setText(calendarUtil.getDateFormat(datetime.getTime()));
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners once the view is destroyed.
        unbinder.unbind();
    }
}
