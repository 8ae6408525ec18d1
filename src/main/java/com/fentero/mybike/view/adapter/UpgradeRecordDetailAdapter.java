/*
 * Binds upgrade line items to rows that show item name, quantity and amount, plus an optional
 * note. The row at layout position 1 gets extra top and bottom margins, which are converted from
 * dp to pixels through DisplayUtil.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.utils.DisplayUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpgradeRecordDetailAdapter extends BaseQuickAdapter<UpgradeDetail, BaseViewHolder> {
    private Context context;

    public UpgradeRecordDetailAdapter(List<UpgradeDetail> data, Context context) {
        super(R.layout.item_upgrade_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradeDetail item) {
        helper.setText(R.id.item_upgrade_detail, item.getItem());
        helper.setText(R.id.item_upgrade_detail_qty, item.getQty());
        helper.setText(R.id.item_upgrade_detail_amount, item.getAmount());

        TextView note = helper.getView(R.id.item_upgrade_detail_note);
        // An empty note hides its view so that the row collapses; getNote must not return null
        // here.
        if (!item.getNote().isEmpty()) {
            note.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_upgrade_detail_note, item.getNote());
        } else {
            note.setVisibility(View.GONE);
        }

        // Only layout position 1 gets the 14dp top and 8dp bottom margin. Every other row is reset
        // to zero because recycled views keep whatever margins they were last given.
        if (helper.getLayoutPosition() == 1) {
            RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) helper.getView(R.id.item_layout).getLayoutParams();
            layout.setMargins(0, DisplayUtil.convertDpToPx(context, 14), 0, DisplayUtil.convertDpToPx(context, 8));
            helper.getView(R.id.item_layout).setLayoutParams(layout);
        } else {
            RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) helper.getView(R.id.item_layout).getLayoutParams();
            layout.setMargins(0, 0, 0, 0);
            helper.getView(R.id.item_layout).setLayoutParams(layout);
        }
    }
}
