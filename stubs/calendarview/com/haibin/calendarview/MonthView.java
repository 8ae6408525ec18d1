// Stand-in for haibin CalendarView's MonthView, which no registry here serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;

/**
 * One month as a grid of 6 weeks by 7 days, Sunday first, with the days of the months around it.
 * Each day is drawn through the subclass's hooks; a tap selects the day in CalendarView.
 */
public abstract class MonthView extends View {
    private static final int ROWS = 6;

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurMonthTextPaint = textPaint(0xff333333);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mCurDayTextPaint = textPaint(0xffe53935);
    protected Paint mSchemeTextPaint = textPaint(0xff333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xffcccccc);

    private CalendarView parent;
    private final Calendar[] days = new Calendar[ROWS * 7];

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mSelectTextPaint, mCurDayTextPaint, mSchemeTextPaint, mOtherMonthTextPaint}) {
            p.setTextSize(textSize);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff2196f3);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    /** Called once the cell size is known, before drawing. */
    protected abstract void onPreviewHook();

    /** Draws the selection behind a day; x and y are the cell's top-left corner. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the marker of a day that carries a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws a day's number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Fills the grid with the given month (1-based), starting on the Sunday on or before its 1st. */
    void setup(CalendarView parent, int year, int month) {
        this.parent = parent;
        java.util.Calendar today = java.util.Calendar.getInstance();
        GregorianCalendar day = new GregorianCalendar(year, month - 1, 1);
        day.add(java.util.Calendar.DATE, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < days.length; i++) {
            int y = day.get(java.util.Calendar.YEAR);
            int m = day.get(java.util.Calendar.MONTH) + 1;
            int d = day.get(java.util.Calendar.DATE);
            days[i] = new Calendar(y, m, d, y == year && m == month, y == today.get(java.util.Calendar.YEAR)
                    && day.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            day.add(java.util.Calendar.DATE, 1);
        }
        invalidate();
    }

    /** Height of one week row, in pixels. */
    static int rowHeight(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ROWS * rowHeight(getContext()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / ROWS;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
    }

    /** Days outside the range are drawn faded. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (parent == null || mItemWidth == 0) return;
        int selectedKey = parent.getSelectedCalendar().key();
        for (int i = 0; i < days.length; i++) {
            Calendar calendar = days[i];
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean inRange = parent.inRange(calendar);
            if (!inRange) canvas.saveLayerAlpha(x, y, x + mItemWidth, y + mItemHeight, 80);
            boolean selected = calendar.isCurrentMonth() && calendar.key() == selectedKey;
            if (selected) onDrawSelected(canvas, calendar, x, y, false);
            onDrawText(canvas, calendar, x, y, false, selected);
            if (!inRange) canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && parent != null) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(ROWS - 1, (int) (event.getY() / mItemHeight));
            parent.onDayClicked(days[row * 7 + col]);
            performClick();
        }
        return true;
    }
}
