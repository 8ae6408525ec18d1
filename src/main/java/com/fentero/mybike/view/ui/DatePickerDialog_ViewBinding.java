/*
 * Binds DatePickerDialog's view fields and click handler to the inflated layout when
 * ButterKnife.bind runs for that target. The constructor finds each required view by id, casts it
 * and stores it on the target. For the five clickable views it also installs a listener that
 * forwards to target.onClick. unbind reverses all of this once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.haibin.calendarview.CalendarView;

public class DatePickerDialog_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and that null is what marks the bindings as cleared.
   */
  private DatePickerDialog target;

  /**
   * These view references are kept only so that unbind can detach their click listeners.
   */
  private View dateTitleView;

  private View dateLeftArrowView;

  private View dateRightArrowView;

  private View confirmBtnView;

  private View cancelBtnView;

  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.date_title, "field 'dateTitle' and method 'onClick'");
    target.dateTitle = Utils.castView(view, R.id.date_title, "field 'dateTitle'", TextView.class);
    dateTitleView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.calendarPicker = Utils.findRequiredViewAsType(source, R.id.calendar_picker, "field 'calendarPicker'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.date_left_arrow, "field 'dateLeftArrow' and method 'onClick'");
    target.dateLeftArrow = Utils.castView(view, R.id.date_left_arrow, "field 'dateLeftArrow'", ImageView.class);
    dateLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_right_arrow, "field 'dateRightArrow' and method 'onClick'");
    target.dateRightArrow = Utils.castView(view, R.id.date_right_arrow, "field 'dateRightArrow'", ImageView.class);
    dateRightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yearPickerRcv = Utils.findRequiredViewAsType(source, R.id.year_picker_rcv, "field 'yearPickerRcv'", RecyclerView.class);
    target.dateYearTitle = Utils.findRequiredViewAsType(source, R.id.date_year_title, "field 'dateYearTitle'", EditText.class);
    // Confirm and cancel have no field on the target; they only get the click listener.
    view = Utils.findRequiredView(source, R.id.date_confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_cancel_btn, "method 'onClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerDialog target = this.target;
    // A second unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any further use of them in the dialog throws
    // NullPointerException.
    target.dateTitle = null;
    target.calendarPicker = null;
    target.dateLeftArrow = null;
    target.dateRightArrow = null;
    target.yearPickerRcv = null;
    target.dateYearTitle = null;

    // Detaching the listeners stops the views from keeping the dialog reachable through target.
    dateTitleView.setOnClickListener(null);
    dateTitleView = null;
    dateLeftArrowView.setOnClickListener(null);
    dateLeftArrowView = null;
    dateRightArrowView.setOnClickListener(null);
    dateRightArrowView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
