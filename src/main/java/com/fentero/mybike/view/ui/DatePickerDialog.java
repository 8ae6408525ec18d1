/*
 * Shows a month calendar in a dialog fragment, bounded by a date range from setMax or setMin, with
 * a second panel for jumping to a typed year and a tapped month. The caller builds it with
 * newInstance, then calls setDateTime and setMax or setMin; onViewCreated applies that stored
 * state to the calendar only when a start date was given. Tapping the title swaps in the
 * year-and-month panel, and tapping a month checks the typed year against the bounds before
 * swapping back. Confirm passes the selected day as a Calendar extra to the target fragment's
 * onActivityResult and dismisses.
 */
package com.fentero.mybike.view.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.view.CustomMonthView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.CalendarView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends BaseDialogFragment {


    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields and click
     * listeners.
     */
    Unbinder unbinder;
    /**
     * In US_TYPE mode, years are shown and typed as Gregorian years.
     */
    private static final int US_TYPE = 1;

    /**
     * In ROC_TYPE mode, years are shown and typed as the Gregorian year minus 1911, as
     * setDateTitle and changeYearWindow do.
     */
    private static final int ROC_TYPE = 0;
    /**
     * Argument key under which newInstance stores timeType for onCreate to read.
     */
    static final String TYPE_TAG = "TYPE_TAG";

    /**
     * Extra key under which getResultData stores the chosen Calendar.
     */
    static final String INTENT_KEY_CALENDAR = "INTENT_KEY_CALENDAR";

    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.calendar_picker)
    CalendarView calendarPicker;
    @BindView(R.id.date_left_arrow)
    ImageView dateLeftArrow;
    @BindView(R.id.date_right_arrow)
    ImageView dateRightArrow;
    @BindView(R.id.year_picker_rcv)
    RecyclerView yearPickerRcv;

    @BindView(R.id.date_year_title)
    EditText dateYearTitle;

    /**
     * Start date from setDateTime; while it is null, onViewCreated sets no title, no range and no
     * scroll position.
     */
    private Calendar calendar;
    /**
     * Holds US_TYPE until onCreate reads the arguments, so setMax and setMin convert years for
     * ROC_TYPE only when called after onCreate.
     */
    int timeType = US_TYPE;
    /**
     * Passed as the resultCode to the target fragment's onActivityResult on confirm.
     */
    static final int RESULT_CODE = 1;

    /**
     * Putting timeType in the arguments lets the fragment manager restore it when it recreates the
     * dialog.
     */
    public static DatePickerDialog newInstance(int timeType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_TAG, timeType);
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        datePickerDialog.setArguments(bundle);
        return datePickerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, and 0 is ROC_TYPE.
            timeType = bundle.getInt(TYPE_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        // ButterKnife.bind creates DatePickerDialog_ViewBinding, which fills the @BindView fields
        // and wires onClick.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The month view class is set before the range and scroll position are applied.
        calendarPicker.setMonthView(CustomMonthView.class);
        if (calendar != null) {
            // Calendar.MONTH counts from 0, but the picker and the title count from 1, so March
            // (MONTH 2) gives the title "2024 / 3".
            setDateTitle(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            calendarPicker.setRange(minY, minM, minD, maxY, maxM, maxD);
            calendarPicker.scrollToCalendar(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
        }
        calendarPicker.setOnMonthChangeListener(monthChangeListener);
        yearPickerRcv.setHasFixedSize(true);
        // Three columns lay the twelve month labels out in four rows.
        yearPickerRcv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        MonthAdapter adapter = new MonthAdapter(Arrays.asList(yearData));
        yearPickerRcv.setAdapter(adapter);
        // The tapped position 0..11 stands for month position + 1.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {

            String s = dateYearTitle.getText().toString();
            int year;
            if (s.length() == 4 && timeType == US_TYPE) {
                year = Integer.valueOf(s);
                // With the default bounds of 1900 to 2050, typing "2051" shows a toast and the
                // panel stays open.
                if (year > maxY || year < minY) {
                    Toast.makeText(getContext(), "輸入年份無效", Toast.LENGTH_LONG).show();
                    return;
                }
                // At the upper year only months up to maxM are allowed, so with maxY 2024 and maxM
                // 6, position 6 (July) is rejected.
                if (year == maxY && (position + 1) > maxM) {
                    Toast.makeText(getContext(), "選擇月份無效", Toast.LENGTH_LONG).show();
                    return;
                }

                if (year == minY && (position + 1) < minM) {
                    Toast.makeText(getContext(), "選擇月份無效", Toast.LENGTH_LONG).show();
                    return;
                }
            } else if (s.length() <= 3 && timeType == ROC_TYPE) {
                // These lines copy the bounds from setMin/setMax as ROC years for this click only.
                // With setMax(today) in 2024 they become 113 and -11 (1900 - 1911).
                int rocMaxY = maxY - 1911;
                int rocMinY = minY - 1911;
                if (s.isEmpty()) {
                    Toast.makeText(getContext(), "輸入年份無效", Toast.LENGTH_LONG).show();
                    return;
                }
                // The empty case has already returned, so the parsed text here has one to three
                // characters.
                year = Integer.valueOf(s);

                if (year > rocMaxY || year < rocMinY) {
                    Toast.makeText(getContext(), "輸入年份無效", Toast.LENGTH_LONG).show();
                    return;
                }
                if (year == rocMaxY && (position + 1) > maxM) {
                    Toast.makeText(getContext(), "選擇月份無效", Toast.LENGTH_LONG).show();
                    return;
                }

                if (year == rocMinY && (position + 1) < minM) {
                    Toast.makeText(getContext(), "選擇月份無效", Toast.LENGTH_LONG).show();
                    return;
                }
                if (timeType == ROC_TYPE) {
                    // The year goes back to Gregorian because scrollToCalendar and setDateTitle
                    // expect it: 113 becomes 2024.
                    year += 1911;
                }

            } else {

                // Reached when the text length doesn't fit the mode, such as "2024" in ROC_TYPE or
                // "99" in US_TYPE.
                Toast.makeText(getContext(), "輸入年份無效", Toast.LENGTH_LONG).show();
                return;
            }

            // Landing on the lower bound's month starts at minD so the target is not before the
            // range: with minimum 2024-03-15, tapping March scrolls to day 15, and any other month
            // scrolls to day 1.
            int day = year == minY && (position + 1) == minM ? minD : 1;
            calendarPicker.scrollToCalendar(year, position + 1, day, false);
            setDateTitle(year, position + 1);
            // These lines undo changeYearWindow and bring the calendar header back.
            dateTitle.setVisibility(View.VISIBLE);
            dateLeftArrow.setVisibility(View.VISIBLE);
            dateRightArrow.setVisibility(View.VISIBLE);
            dateYearTitle.setVisibility(View.INVISIBLE);
            yearPickerRcv.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Only the reference is stored, and onViewCreated reads it, so call this before the view is
     * created.
     */
    void setDateTime(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Until setMax or setMin runs, the range is 1900-12-31 through 2050-12-31.
     */
    private int maxY = 2050;
    private int maxM = 12;
    private int maxD = 31;
    private int minY = 1900;
    private int minM = 12;
    private int minD = 31;

    /**
     * Sets the upper bound to the given date and resets the lower bound to 1900-12-31. For
     * 2024-06-10 in US_TYPE this gives max 2024/6/10; in ROC_TYPE, maxY becomes 113 and minY
     * becomes 1.
     */
    void setMax(Calendar calendar) {
        maxY = calendar.get(Calendar.YEAR);
        maxM = calendar.get(Calendar.MONTH) + 1;
        maxD = calendar.get(Calendar.DATE);
        minY = 1900;
        if (timeType == ROC_TYPE) {
            minY = 1;
            maxY = calendar.get(Calendar.YEAR) - 1911;
        }
        minM = 12;
        minD = 31;
    }

    /**
     * Sets the lower bound to the given date and the upper bound to December 31 three years later.
     * For 2024-03-15 this gives 2024/3/15 through 2027/12/31, or years 113 through 116 in
     * ROC_TYPE.
     */
    void setMin(Calendar calendar) {
        minY = calendar.get(Calendar.YEAR);
        if (timeType == ROC_TYPE) {
            minY = calendar.get(Calendar.YEAR) - 1911;
        }
        minM = calendar.get(Calendar.MONTH) + 1;
        minD = calendar.get(Calendar.DATE);
        maxY = minY + 3;
        maxM = 12;
        maxD = 31;
    }


    /**
     * Swiping to another month updates the title with the year and month the calendar reports.
     */
    private CalendarView.OnMonthChangeListener monthChangeListener = (year, month) -> setDateTitle(year, month);

    private void setDateTitle(int year, int month) {
        if (timeType == US_TYPE) {
            // For 2024 and June this gives "2024 / 6"; the other branch shows 113 / 6 after its
            // prefix.
            dateTitle.setText(String.format(Locale.US, "%d / %d", year, month));
        } else {
            dateTitle.setText(String.format(Locale.US, "民國 %d / %d", year - 1911, month));
        }
    }

    /**
     * The generated binding forwards clicks on these five ids here through its debouncing
     * listeners.
     */
    @OnClick({R.id.date_cancel_btn, R.id.date_confirm_btn, R.id.date_left_arrow, R.id.date_right_arrow, R.id.date_title})
    protected void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.date_cancel_btn:
                getDialog().dismiss();
                break;
            case R.id.date_confirm_btn:
                Intent intent = getResultData();
                // The caller must have set a target fragment, because getTargetFragment() returns
                // null otherwise.
                getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, intent);
                getDialog().dismiss();
                break;
            case R.id.date_left_arrow:
                calendarPicker.scrollToPre();
                break;
            case R.id.date_right_arrow:
                calendarPicker.scrollToNext();
                break;
            case R.id.date_title:
                changeYearWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Twelve month labels, where index i is month i + 1, matching the click handler's position +
     * 1.
     */
    private String[] yearData = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * Shows each month label in the platform simple_list_item_1 row as a bold, full-width cell
     * 70dp tall.
     */
    private class MonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MonthAdapter(@Nullable List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView title = helper.getView(android.R.id.text1);
            title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.convertDpToPx(DatePickerDialog.this.getContext(), 70)));
            title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            title.setTypeface(null, Typeface.BOLD);
            title.setText(item);
        }
    }

    //切換年月面板
    private void changeYearWindow() {
        if (timeType == US_TYPE) {
            // The field is filled with the selected year so that pressing a month right away
            // passes the length check: four digits in US_TYPE, or 2024 - 1911 = 113 in ROC_TYPE.
            dateYearTitle.setText(String.valueOf(calendarPicker.getSelectedCalendar().getYear()));
        } else {
            dateYearTitle.setText(String.valueOf(calendarPicker.getSelectedCalendar().getYear() - 1911));
        }
        // Hides the calendar header and shows the year field and month grid, until a valid month
        // tap in onViewCreated swaps them back.
        dateTitle.setVisibility(View.INVISIBLE);
        dateLeftArrow.setVisibility(View.INVISIBLE);
        dateRightArrow.setVisibility(View.INVISIBLE);
        dateYearTitle.setVisibility(View.VISIBLE);
        yearPickerRcv.setVisibility(View.VISIBLE);
    }

    private Intent getResultData() {

        Intent intent = new Intent();
        int year = calendarPicker.getSelectedCalendar().getYear();
        // The picker counts months from 1 and Calendar counts from 0, so 2024-06-15 is passed as
        // (2024, 5, 15).
        int month = calendarPicker.getSelectedCalendar().getMonth() - 1;
        int dayOfMonth = calendarPicker.getSelectedCalendar().getDay();
        Calendar calendar = CalendarUtil.getInstance().getWithOutTimeCalendar(year, month, dayOfMonth);
        intent.putExtra(INTENT_KEY_CALENDAR, calendar);
        return intent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws IllegalStateException if it runs a second time on the same
        // binding.
        unbinder.unbind();
        removeThis(DatePickerDialog.class);
    }

}
