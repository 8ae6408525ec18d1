/*
 * Connects a FixRecordFragment to its inflated layout. The constructor looks up each required view
 * under source, stores it in the fragment's fields, routes three clickable views to the fragment's
 * single onClick and loads the title string. unbind reverses this by nulling the view fields and
 * detaching the three listeners, and it works only once per binding instance.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FixRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FixRecordFragment target;

  /**
   * Each of the three view fields keeps a view that received a click listener, so unbind can
   * detach it later; each is null after unbind.
   */
  private View view7f0903da;

  private View view7f09018e;

  private View view7f09019c;

  @UiThread
  public FixRecordFragment_ViewBinding(final FixRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is absent, so a layout
    // without this view stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    view7f0903da = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once; the clicked view is passed on so the fragment can switch on its id.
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
    target.fixRecordLastTime = Utils.findRequiredViewAsType(source, R.id.fix_record_last_time, "field 'fixRecordLastTime'", TextView.class);
    target.fixRecordLastTimeValue = Utils.findRequiredViewAsType(source, R.id.fix_record_last_time_value, "field 'fixRecordLastTimeValue'", TextView.class);
    target.fixRecordLastMileage = Utils.findRequiredViewAsType(source, R.id.fix_record_last_mileage, "field 'fixRecordLastMileage'", TextView.class);
    target.fixRecordLastMileageValue = Utils.findRequiredViewAsType(source, R.id.fix_record_last_mileage_value, "field 'fixRecordLastMileageValue'", TextView.class);
    target.fixRecordNextDate = Utils.findRequiredViewAsType(source, R.id.fix_record_next_date, "field 'fixRecordNextDate'", TextView.class);
    target.fixRecordNextDateValue = Utils.findRequiredViewAsType(source, R.id.fix_record_next_date_value, "field 'fixRecordNextDateValue'", TextView.class);
    target.fixRecordRcv = Utils.findRequiredViewAsType(source, R.id.fix_record_rcv, "field 'fixRecordRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fix_record_fab, "field 'fixRecordFab' and method 'onClick'");
    target.fixRecordFab = Utils.castView(view, R.id.fix_record_fab, "field 'fixRecordFab'", FloatingActionButton.class);
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click and the fragment has no field for it, so unbind
    // reaches it solely through view7f09019c.
    view = Utils.findRequiredView(source, R.id.fix_record_selected_bike, "method 'onClick'");
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is resolved through the source view's context, so it follows that context's
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.lab_fix_record);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixRecordFragment target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeated unbind
    // throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.fixRecordLastTime = null;
    target.fixRecordLastTimeValue = null;
    target.fixRecordLastMileage = null;
    target.fixRecordLastMileageValue = null;
    target.fixRecordNextDate = null;
    target.fixRecordNextDateValue = null;
    target.fixRecordRcv = null;
    target.fixRecordFab = null;

    // Clearing the listeners removes the views' path to the fragment that the anonymous listener
    // classes capture.
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
  }
}
