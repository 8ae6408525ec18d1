/*
 * Fills the nine TextView fields of WashRecordCenterDetailFragment from its inflated layout and
 * later clears them. The constructor looks up each id in the given view and casts it to TextView.
 * It fails with the field name in the message if an id is missing or the view has the wrong type.
 * No listeners or resources are bound, so unbind only nulls the same fields and drops the fragment
 * reference.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class WashRecordCenterDetailFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind runs, and null means the bindings were already
     * cleared.
     */
    private WashRecordCenterDetailFragment target;

    public WashRecordCenterDetailFragment_ViewBinding(WashRecordCenterDetailFragment target, View source) {
        this.target = target;

        //   bindView -> Main Layout
        target.washRecordDetailTime = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_time, "field 'washRecordDetailTime'", TextView.class);
        target.washRecordDetailType = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_type, "field 'washRecordDetailType'", TextView.class);
        target.washRecordDetailMileage = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_mileage, "field 'washRecordDetailMileage'", TextView.class);
        target.washRecordDetailMileageValue = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_mileage_value, "field 'washRecordDetailMileageValue'", TextView.class);
        target.washRecordDetailStore = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_store, "field 'washRecordDetailStore'", TextView.class);
        target.washRecordDetailStoreValue = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_store_value, "field 'washRecordDetailStoreValue'", TextView.class);
        target.washRecordDetailAddressValue = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_address_value, "field 'washRecordDetailAddressValue'", TextView.class);
        target.washRecordDetailAmount = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_amount, "field 'washRecordDetailAmount'", TextView.class);
        target.washRecordDetailAmountValue = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_amount_value, "field 'washRecordDetailAmountValue'", TextView.class);
    }

    @Override
    public void unbind() {
        WashRecordCenterDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call fail the null check above.
        this.target = null;

        //  Main Layout
        target.washRecordDetailTime = null;
        target.washRecordDetailType = null;
        target.washRecordDetailMileage = null;
        target.washRecordDetailMileageValue = null;
        target.washRecordDetailStore = null;
        target.washRecordDetailStoreValue = null;
        target.washRecordDetailAddressValue = null;
        target.washRecordDetailAmount = null;
        target.washRecordDetailAmountValue = null;
    }
}
