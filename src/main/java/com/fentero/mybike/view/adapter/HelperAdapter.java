/*
 * Lists HelperGroup entries in a one-label row, showing each group's sub-group name.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.HelperGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelperAdapter extends BaseQuickAdapter<HelperGroup, BaseViewHolder> {

    public HelperAdapter(List<HelperGroup> data) {
        super(R.layout.item_basic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperGroup item) {
        helper.setText(R.id.item_basic_lab, item.getSubGroupName());
    }
}
