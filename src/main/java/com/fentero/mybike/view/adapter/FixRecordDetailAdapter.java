/*
 * Binds each FixDetail line of a repair record to a row with item, quantity and amount, plus a
 * note shown only when present. The row's outer margins are set by its layout position.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.utils.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FixRecordDetailAdapter extends BaseQuickAdapter<FixDetail, BaseViewHolder> {

    private Context context;

    public FixRecordDetailAdapter(List<FixDetail> data, Context context) {
        super(R.layout.item_fix_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FixDetail item) {

        helper.setText(R.id.item_fix_detail, item.getItem());
        helper.setText(R.id.item_fix_detail_qty, item.getQty());
        helper.setText(R.id.item_fix_detail_amount, item.getAmount());
        TextView tv = helper.getView(R.id.item_fix_detail_note);

        // An empty note is hidden with GONE so the row keeps no space for it.
        if(!item.getNote().isEmpty()){
            tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_fix_detail_note, item.getNote());
        }else{
            tv.setVisibility(View.GONE);
        }

        // Only the row at layout position 1 gets 14 dp above and 8 dp below; every other row is
        // reset to zero, since recycled views keep margins set by an earlier bind.
        if (helper.getLayoutPosition() == 1) {
            int space = 14;
            int space_bottom = 8;
            RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) helper.getView(R.id.item_layout).getLayoutParams();
            ll.setMargins(0, DisplayUtil.convertDpToPx(context, space), 0, DisplayUtil.convertDpToPx(context, space_bottom));
            helper.getView(R.id.item_layout).setLayoutParams(ll);
        } else {
            RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) helper.getView(R.id.item_layout).getLayoutParams();
            ll.setMargins(0, 0, 0, 0);
            helper.getView(R.id.item_layout).setLayoutParams(ll);
        }
    }
}
