/*
 * Binds each Vehicle to an account list row, showing its nickname as the label and its brand and
 * product name, joined by a space, as the value.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Vehicle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<Vehicle, BaseViewHolder> {

    public AccountAdapter(List<Vehicle> data) {
        super(R.layout.item_account_bike, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vehicle item) {
        helper.setText(R.id.item_account_bike_lab,item.getNikeName());
        // A null brand or product name appears as the text null.
        helper.setText(R.id.item_account_bike_value,item.getBrand()+" "+item.getProductName());
    }
}
