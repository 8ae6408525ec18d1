/*
 * Binds each CommonStore to a callable store row. It shows the name, address and phone, with a
 * dash for any missing value, and registers the call and map icons as child click targets, which
 * the adapter's item-child click listener handles.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.CommonStore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CallStoreAdapter extends BaseQuickAdapter<CommonStore, BaseViewHolder> {

    public CallStoreAdapter(List<CommonStore> data) {
        super(R.layout.item_common_store_call, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonStore item) {
        helper.setText(R.id.item_store_name,
                item.getStoreName()!= null?item.getStoreName():"-");
        helper.setText(R.id.item_store_address,
                item.getStoreAddress()!= null?item.getStoreAddress():"-");
        helper.setText(R.id.item_store_phone_num,
                item.getPhone()!= null?item.getPhone():"-");
        // The second phone line is hidden when that number is missing, so the dash set below is
        // then not seen.
        helper.setVisible(R.id.item_store_phone_num2,item.getPhone2() != null);
        helper.setText(R.id.item_store_phone_num2,
                item.getPhone2()!= null?item.getPhone2():"-");
        helper.addOnClickListener(R.id.img_call);
        helper.addOnClickListener(R.id.img_map);
    }

}
