/*
 * Asks whether a vehicle inspection has already been done for a date passed in as a string, and
 * reports the answer through an optional ConfirmCallback. The date from newInstance is read in
 * onCreate, then onViewCreated computes an inspection window around it and hides the already
 * button while that window has not yet opened. Both answer buttons dismiss the dialog before
 * calling back, with false for not yet and true for already, and cancel dismisses without calling
 * back.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;
import com.fentero.mybike.utils.CalendarUtil;

import java.util.Calendar;
import java.util.Date;

public class InspectionDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_already)
    Button btnAlready;
    private ConfirmCallback callback;
    Unbinder unbinder;
    CalendarUtil calendarUtil;
    /**
     * Starts empty so it is non-null when the fragment has no arguments at all.
     */
    String dateStr = "";
    private static final String KEY_DATE = "KEY_DATE";

    public static InspectionDialog newInstance(String date) {

        Bundle args = new Bundle();
        args.putString(KEY_DATE, date);
        InspectionDialog fragment = new InspectionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            dateStr = args.getString(KEY_DATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_inspection, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        calendarUtil = CalendarUtil.getInstance();
        // Slashes become dashes before parsing, so a slash-separated date reaches the parser in
        // dash form.
        Calendar calendar = calendarUtil.stringToCalendar(dateStr.replace("/", "-"));
        long date = calendar.getTimeInMillis();

        // The window starts on day 1 of the month before the given date and ends on the last day
        // of the month after it, keeping the parsed time of day; a date in month M gives day 1 of
        // M-1 through the last day of M+1.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DATE, 1);
        long inspectionStart = calendar.getTimeInMillis();

        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        long inspectionEnd = calendar.getTimeInMillis();

        // The "already inspected" option is hidden until the inspection window has opened
        if (inspectionStart > new Date().getTime()) {
            btnAlready.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.dialog_net_yet, R.id.dialog_already, R.id.dialog_message_cancel_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_message_cancel_btn:
                getDialog().dismiss();
                break;
            case R.id.dialog_net_yet:
                getDialog().dismiss();
                // The callback is optional and fires only after the dialog has been dismissed.
                if (callback != null) {
                    callback.onClick(false);
                }
                break;
            case R.id.dialog_already:
                getDialog().dismiss();
                if (callback != null) {
                    callback.onClick(true);
                }
                break;
        }
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmCallback {
        void onClick(boolean next);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        removeThis(InspectionDialog.class);
    }
}
