/*
 * Binds each Gas price entry to a row and tags the row view with the entry's id as an int. A
 * company code of "cpc" shows one fixed label and any other code shows a second label.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Gas;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OilDetailAdapter extends BaseQuickAdapter<Gas, BaseViewHolder> {

    public OilDetailAdapter(List<Gas> data) {
        super(R.layout.item_oil_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gas item) {
        helper.itemView.setTag((int)item.getId());
        helper.setText(R.id.oil_detail_value, item.getPrice() );
        helper.setText(R.id.oil_detail_company, item.getCompany().equals("cpc") ? "中油" : "台塑");
        helper.setText(R.id.oil_detail_product, item.getType() );
    }
}
