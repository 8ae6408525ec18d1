/*
 * Assigns each of the eleven TextView fields of an UpgradeRecordCenterDetailFragment from the
 * inflated view by id and clears them all on unbind. No click listeners are registered, so unbind
 * only has to null the fields and the target reference.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class UpgradeRecordCenterDetailFragment_ViewBinding implements Unbinder {
  private UpgradeRecordCenterDetailFragment target;

  @UiThread
  public UpgradeRecordCenterDetailFragment_ViewBinding(UpgradeRecordCenterDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts. It throws if the id is missing or the view is
    // not a TextView, so a layout change that drops or retypes one of these views shows up as an
    // exception when the fragment's view is created.
    target.upgradeRecordDetailTime = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_time, "field 'upgradeRecordDetailTime'", TextView.class);
    target.upgradeRecordDetailType = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_type, "field 'upgradeRecordDetailType'", TextView.class);
    target.upgradeRecordDetailItemLab = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_item_lab, "field 'upgradeRecordDetailItemLab'", TextView.class);
    target.upgradeRecordDetailItemValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_item_value, "field 'upgradeRecordDetailItemValue'", TextView.class);
    target.upgradeRecordDetailMileage = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_mileage, "field 'upgradeRecordDetailMileage'", TextView.class);
    target.upgradeRecordDetailMileageValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_mileage_value, "field 'upgradeRecordDetailMileageValue'", TextView.class);
    target.upgradeRecordDetailStore = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_store, "field 'upgradeRecordDetailStore'", TextView.class);
    target.upgradeRecordDetailStoreValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_store_value, "field 'upgradeRecordDetailStoreValue'", TextView.class);
    target.upgradeRecordDetailAddressValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_address_value, "field 'upgradeRecordDetailAddressValue'", TextView.class);
    target.upgradeRecordDetailAmount = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_amount, "field 'upgradeRecordDetailAmount'", TextView.class);
    target.upgradeRecordDetailAmountValue = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_amount_value, "field 'upgradeRecordDetailAmountValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeRecordCenterDetailFragment target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be freed while the fragment instance itself may
    // live on, for example on the back stack.
    target.upgradeRecordDetailTime = null;
    target.upgradeRecordDetailType = null;
    target.upgradeRecordDetailItemLab = null;
    target.upgradeRecordDetailItemValue = null;
    target.upgradeRecordDetailMileage = null;
    target.upgradeRecordDetailMileageValue = null;
    target.upgradeRecordDetailStore = null;
    target.upgradeRecordDetailStoreValue = null;
    target.upgradeRecordDetailAddressValue = null;
    target.upgradeRecordDetailAmount = null;
    target.upgradeRecordDetailAmountValue = null;
  }
}
