// Stand-in for haibin CalendarView, which no registry here serves.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A week bar over pages of months, one MonthView of the set class each, within a date range.
 * Swiping or the scroll methods change the month; a tap selects a day in range. Moving to a month
 * that does not hold the selection selects its first day in range. Months are 1-based.
 */
public class CalendarView extends LinearLayout {
    private final ViewPager pager;
    private Class<? extends MonthView> monthViewClass;
    private int minY = 1900, minM = 1, minD = 1, maxY = 2099, maxM = 12, maxD = 31;
    private Calendar selected;
    private OnMonthChangeListener onMonthChangeListener;

    /** Told the year and month of the page shown after each month change. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * MonthView.rowHeight(context)));
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = clamp(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DATE));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = yearAt(position), month = monthAt(position);
                if (selected.getYear() != year || selected.getMonth() != month) {
                    selected = clamp(year, month, 1);
                    refresh();
                }
                if (onMonthChangeListener != null) onMonthChangeListener.onMonthChange(year, month);
            }
        });
    }

    /** Sets the class that draws each month; it needs a (Context) constructor. */
    public void setMonthView(Class<? extends MonthView> cls) {
        monthViewClass = cls;
        pager.setAdapter(new MonthAdapter());
        pager.setCurrentItem(indexOf(selected.getYear(), selected.getMonth()), false);
    }

    /** Limits the months shown and the days that can be selected; the selection moves into it. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minY = minYear;
        minM = minYearMonth;
        minD = minYearDay;
        maxY = maxYear;
        maxM = maxYearMonth;
        maxD = maxYearDay;
        selected = clamp(selected.getYear(), selected.getMonth(), selected.getDay());
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(indexOf(selected.getYear(), selected.getMonth()), false);
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /** Selects the day, when in range, and shows its month. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar calendar = new Calendar(year, month, day, true, false);
        if (!inRange(calendar)) return;
        selected = calendar;
        pager.setCurrentItem(indexOf(year, month), smoothScroll);
        refresh();
    }

    /** Shows the previous month. */
    public void scrollToPre() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    /** Shows the next month. */
    public void scrollToNext() {
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return new Calendar(selected.getYear(), selected.getMonth(), selected.getDay(), true,
                selected.key() == today.get(java.util.Calendar.YEAR) * 10000
                        + (today.get(java.util.Calendar.MONTH) + 1) * 100 + today.get(java.util.Calendar.DATE));
    }

    boolean inRange(Calendar calendar) {
        int key = calendar.key();
        return key >= minY * 10000 + minM * 100 + minD && key <= maxY * 10000 + maxM * 100 + maxD;
    }

    /** A tap selects a day in range; a day of a neighbouring month also shows that month. */
    void onDayClicked(Calendar calendar) {
        if (!inRange(calendar)) return;
        selected = new Calendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true, false);
        if (!calendar.isCurrentMonth()) pager.setCurrentItem(indexOf(calendar.getYear(), calendar.getMonth()), true);
        refresh();
    }

    /** The given day, moved into the range when it lies outside it, or to the month's end. */
    private Calendar clamp(int year, int month, int day) {
        day = Math.min(day, new java.util.GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DATE));
        Calendar calendar = new Calendar(year, month, day, true, false);
        if (calendar.key() < minY * 10000 + minM * 100 + minD) return new Calendar(minY, minM, minD, true, false);
        if (calendar.key() > maxY * 10000 + maxM * 100 + maxD) return new Calendar(maxY, maxM, maxD, true, false);
        return calendar;
    }

    private int indexOf(int year, int month) {
        return (year - minY) * 12 + month - minM;
    }

    private int yearAt(int position) {
        return minY + (minM - 1 + position) / 12;
    }

    private int monthAt(int position) {
        return (minM - 1 + position) % 12 + 1;
    }

    private void refresh() {
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).invalidate();
    }

    /** One MonthView page a month, from the range's first month to its last. */
    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(1, indexOf(maxY, maxM) + 1);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view;
            try {
                view = monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            view.setup(CalendarView.this, yearAt(position), monthAt(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
