/*
 * Binds upgrade records to list rows that show date, mileage with a km suffix and amount with an
 * NT suffix.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpgradeRecordAdapter extends BaseQuickAdapter<UpgradeRecord, BaseViewHolder> {
    public UpgradeRecordAdapter(List<UpgradeRecord> data) {
        super(R.layout.item_upgrade_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradeRecord item) {
        helper.setText(R.id.item_upgrade_record_time, item.getDate());
        // The values are concatenated as they come, so no number formatting or separators are
        // applied.
        helper.setText(R.id.item_upgrade_record_mileage, item.getMileage() + " km");
        helper.setText(R.id.item_upgrade_record_amount, item.getAmount() + " NT");
    }
}
