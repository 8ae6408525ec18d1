/*
 * Connects an UpgradeRecordFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's field, attaches listeners that forward
 * clicks on the back button, the FAB and the bike selector to the fragment's onClick, and loads
 * the title string. unbind undoes this once: it nulls the fragment's view fields and removes the
 * three listeners.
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

public class UpgradeRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UpgradeRecordFragment target;

  private View toolbarBackBtnView;

  private View upgradeRecordFabView;

  /**
   * The selector has no field in the fragment, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View upgradeRecordSelectedBikeView;

  @UiThread
  public UpgradeRecordFragment_ViewBinding(final UpgradeRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout has no view with the id, so a
    // missing id shows up at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    toolbarBackBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, before the fragment's onClick sees them.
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
    target.upgradeRecordLastTimeValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_last_time_value, "field 'upgradeRecordLastTimeValue'", TextView.class);
    target.upgradeRecordLastMileageValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_last_mileage_value, "field 'upgradeRecordLastMileageValue'", TextView.class);
    target.upgradeRecordRcv = Utils.findRequiredViewAsType(source, R.id.upgrade_record_rcv, "field 'upgradeRecordRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_record_fab, "field 'upgradeRecordFab' and method 'onClick'");
    target.upgradeRecordFab = Utils.castView(view, R.id.upgrade_record_fab, "field 'upgradeRecordFab'", FloatingActionButton.class);
    upgradeRecordFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_record_selected_bike, "method 'onClick'");
    upgradeRecordSelectedBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title is read through the source view's context, so it follows that context's
    // configuration.
    target.title = res.getString(R.string.lab_upgrade_record);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeRecordFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.upgradeRecordLastTimeValue = null;
    target.upgradeRecordLastMileageValue = null;
    target.upgradeRecordRcv = null;
    target.upgradeRecordFab = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // fragment.
    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    upgradeRecordFabView.setOnClickListener(null);
    upgradeRecordFabView = null;
    upgradeRecordSelectedBikeView.setOnClickListener(null);
    upgradeRecordSelectedBikeView = null;
  }
}
