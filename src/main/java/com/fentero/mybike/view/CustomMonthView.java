/*
 * A month page for the haibin calendar view that marks the selected day with a filled circle and
 * draws plain day numbers. onPreviewHook sets the radius and paint colors before drawing. The
 * calendar then calls onDrawSelected for the selected cell and onDrawText for each cell's number,
 * while onDrawScheme draws nothing for marked days.
 */
package com.fentero.mybike.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.fentero.mybike.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 此示例仅作为参考，你可以按照你的想法去定制
 */

public class CustomMonthView extends MonthView {

    private int mRadius;
    /**
     * Kept so onPreviewHook can resolve the color resource.
     */
    private Context context;

    public CustomMonthView(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onPreviewHook() {
        // The radius is half the cell's shorter side, so the circle fits inside the cell; for
        // example, a 100x80 cell gives a radius of 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
        int selectedTextColor = Color.parseColor("#4a4a4a");
        int selectedColor = ContextCompat.getColor(context, R.color.colorYellow);
        mSelectedPaint.setColor(selectedColor);
        mCurMonthTextPaint.setColor(selectedTextColor);
        mCurMonthTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setColor(selectedTextColor);
        mSelectTextPaint.setFakeBoldText(false);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mTextBaseLine is measured from the top of a cell, so adding y moves it into this cell's
        // row.
        float baselineY = mTextBaseLine + y;
        // Paints are chosen in this order: selected first, then scheme, then today, current month
        // or other month, so a selected day uses the selected paint even when it is today.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Current-month days that have a scheme use the scheme paint instead of the
            // current-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }
}
