/*
 * Binds wash records to the fix-record row layout, which shows date, mileage and amount.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.WashRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WashRecordAdapter extends BaseQuickAdapter<WashRecord, BaseViewHolder> {
    public WashRecordAdapter(List<WashRecord> data) {
        super(R.layout.item_fix_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WashRecord item) {
        helper.setText(R.id.item_fix_record_time, item.getDate());
        // The mileage comes from getKmS, with " km" appended and no formatting.
        helper.setText(R.id.item_fix_record_mileage, item.getKmS() + " km");
        helper.setText(R.id.item_fix_record_amount, item.getAmount() + " NT");
    }
}
