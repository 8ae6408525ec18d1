/*
 * Binds help entries to rows that show each entry's title and its preview text.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Helper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubHelperAdapter extends BaseQuickAdapter<Helper, BaseViewHolder> {
    public SubHelperAdapter(List<Helper> data) {
        super(R.layout.item_helper_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Helper item) {
        helper.setText(R.id.item_helper_sub_title, item.getTitle());
        helper.setText(R.id.item_helper_sub_content, item.getPreview());
    }
}
