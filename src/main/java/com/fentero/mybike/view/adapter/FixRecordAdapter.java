/*
 * Binds each FixRecord to a row showing its date, its mileage followed by " km" and its amount
 * followed by " NT".
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.FixRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FixRecordAdapter extends BaseQuickAdapter<FixRecord, BaseViewHolder> {

    public FixRecordAdapter(List<FixRecord> data) {
        super(R.layout.item_fix_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixRecord item) {
        helper.setText(R.id.item_fix_record_time, item.getDate());
        helper.setText(R.id.item_fix_record_mileage, item.getMileage() +" km");
        helper.setText(R.id.item_fix_record_amount, item.getAmount() +" NT");
    }
}
