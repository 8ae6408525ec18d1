/*
 * Binds a WashRecordFragment to its inflated layout. Each required view is found under source and
 * cast into the fragment's fields, and three of them get a debouncing click listener that forwards
 * to the fragment's onClick(View). The title string is read from resources at bind time. unbind
 * clears those fields and listeners exactly once and throws if called again.
 */
package com.fentero.mybike.view.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WashRecordFragment_ViewBinding implements Unbinder {
  private WashRecordFragment target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View backBtnView;

  private View fabView;

  private View selectedBikeView;

  public WashRecordFragment_ViewBinding(final WashRecordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field, so
    // the layout and the fragment must agree on every id below.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    backBtnView = view;
    // A click that arrives before the listener's posted re-enable runs is dropped, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.choiceBikeImg = Utils.findRequiredViewAsType(source, R.id.choice_bike_img, "field 'choiceBikeImg'", ImageView.class);
    target.choiceBikeLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_lab, "field 'choiceBikeLab'", TextView.class);
    target.choiceBikeSubLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_sub_lab, "field 'choiceBikeSubLab'", TextView.class);
    target.washRecordLastTime = Utils.findRequiredViewAsType(source, R.id.wash_record_last_time, "field 'washRecordLastTime'", TextView.class);
    target.washRecordLastTimeValue = Utils.findRequiredViewAsType(source, R.id.wash_record_last_time_value, "field 'washRecordLastTimeValue'", TextView.class);
    target.washRecordLastMileage = Utils.findRequiredViewAsType(source, R.id.wash_record_last_mileage, "field 'washRecordLastMileage'", TextView.class);
    target.washRecordLastMileageValue = Utils.findRequiredViewAsType(source, R.id.wash_record_last_mileage_value, "field 'washRecordLastMileageValue'", TextView.class);
    target.washRecordNextDate = Utils.findRequiredViewAsType(source, R.id.wash_record_next_date, "field 'washRecordNextDate'", TextView.class);
    target.washRecordNextDateValue = Utils.findRequiredViewAsType(source, R.id.wash_record_next_date_value, "field 'washRecordNextDateValue'", TextView.class);
    target.washRecordRcv = Utils.findRequiredViewAsType(source, R.id.wash_record_rcv, "field 'washRecordRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wash_record_fab, "field 'washRecordFab' and method 'onClick'");
    target.washRecordFab = Utils.castView(view, R.id.wash_record_fab, "field 'washRecordFab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no fragment field and is bound only for its click, so selectedBikeView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.wash_record_selected_bike, "method 'onClick'");
    selectedBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Resources res = source.getContext().getResources();
    // Resolved once at bind time; unbind leaves this string in place because it holds no view.
    target.title = res.getString(R.string.lab_wash_record);
  }

  @Override
  public void unbind() {
    WashRecordFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.washRecordLastTime = null;
    target.washRecordLastTimeValue = null;
    target.washRecordLastMileage = null;
    target.washRecordLastMileageValue = null;
    target.washRecordNextDate = null;
    target.washRecordNextDateValue = null;
    target.washRecordRcv = null;
    target.washRecordFab = null;

    // Each listener captures the fragment, so the listeners are removed; otherwise the views would
    // keep the fragment reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    selectedBikeView.setOnClickListener(null);
    selectedBikeView = null;
  }
}
