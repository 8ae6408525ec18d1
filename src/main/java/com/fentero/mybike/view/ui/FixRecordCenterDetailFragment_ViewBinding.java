/*
 * Connects FixRecordCenterDetailFragment to its inflated detail layout by filling its eleven text
 * view fields. It registers no click handlers, so unbinding only has to clear those fields. The
 * binding is used once: the constructor fills the fields, and unbind clears them and then refuses
 * any later call.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class FixRecordCenterDetailFragment_ViewBinding implements Unbinder {
  private FixRecordCenterDetailFragment target;

  public FixRecordCenterDetailFragment_ViewBinding(FixRecordCenterDetailFragment target,
      View source) {
    // The target is kept so unbind can reach the same fragment and clear the fields it filled.
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view is not a TextView; the quoted
    // field name appears in the error message.
    target.fixRecordDetailTime = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_time, "field 'fixRecordDetailTime'", TextView.class);
    target.fixRecordDetailType = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_type, "field 'fixRecordDetailType'", TextView.class);
    target.fixRecordDetailItemLab = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_item_lab, "field 'fixRecordDetailItemLab'", TextView.class);
    target.fixRecordDetailItemValue = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_item_value, "field 'fixRecordDetailItemValue'", TextView.class);
    target.fixRecordDetailMileage = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_mileage, "field 'fixRecordDetailMileage'", TextView.class);
    target.fixRecordDetailMileageValue = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_mileage_value, "field 'fixRecordDetailMileageValue'", TextView.class);
    target.fixRecordDetailStore = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_store, "field 'fixRecordDetailStore'", TextView.class);
    target.fixRecordDetailStoreValue = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_store_value, "field 'fixRecordDetailStoreValue'", TextView.class);
    target.fixRecordDetailAddressValue = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_address_value, "field 'fixRecordDetailAddressValue'", TextView.class);
    target.fixRecordDetailAmount = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_amount, "field 'fixRecordDetailAmount'", TextView.class);
    target.fixRecordDetailAmountValue = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_amount_value, "field 'fixRecordDetailAmountValue'", TextView.class);
  }

  @Override
  public void unbind() {
    FixRecordCenterDetailFragment target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the fragment holds no view from
    // a destroyed layout.
    target.fixRecordDetailTime = null;
    target.fixRecordDetailType = null;
    target.fixRecordDetailItemLab = null;
    target.fixRecordDetailItemValue = null;
    target.fixRecordDetailMileage = null;
    target.fixRecordDetailMileageValue = null;
    target.fixRecordDetailStore = null;
    target.fixRecordDetailStoreValue = null;
    target.fixRecordDetailAddressValue = null;
    target.fixRecordDetailAmount = null;
    target.fixRecordDetailAmountValue = null;
  }
}
