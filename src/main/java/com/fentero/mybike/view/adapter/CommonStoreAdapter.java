/*
 * Binds each CommonStore to an editable store row. It fills in the name, address and phones, with
 * a dash for missing values, and registers the edit button and the row background as child click
 * targets.
 */
package com.fentero.mybike.view.adapter;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.CommonStore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonStoreAdapter extends BaseQuickAdapter<CommonStore, BaseViewHolder> {

    public CommonStoreAdapter(List<CommonStore> data) {
        super(R.layout.item_common_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonStore item) {
        helper.setText(R.id.item_store_name,
                item.getStoreName()!= null?item.getStoreName():"-");
        helper.setText(R.id.item_store_address,
                item.getStoreAddress()!= null?item.getStoreAddress():"-");
        helper.setText(R.id.item_store_phone_num,
                item.getPhone()!= null?item.getPhone():"-");
        // Visibility is set in both branches because rows are recycled, and a row that last held a
        // store with a second phone must be hidden again.
        if (item.getPhone2() != null){
            helper.setVisible(R.id.item_store_phone_num2,true);
            helper.setText(R.id.item_store_phone_num2,
                    item.getPhone2()!= null?item.getPhone2():"-");}else {

            helper.setVisible(R.id.item_store_phone_num2,false);
            helper.setText(R.id.item_store_phone_num2,
                    "-");}
        helper.addOnClickListener(R.id.item_common_store_edit);
        helper.addOnClickListener(R.id.layout_bg);

        // Stores with id -1 get no edit button.
        if (item.getId() == -1){
            helper.setVisible(R.id.item_common_store_edit,false);
        }
    }

}
