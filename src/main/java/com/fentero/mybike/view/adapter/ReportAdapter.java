/*
 * Shows a row of report tab labels, where the selected tab has dark text and a visible indicator
 * and the others have grey text with the indicator gone. convert applies the initial state, and
 * setSelect restyles an already bound row in place when the selection changes.
 */
package com.fentero.mybike.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReportAdapter(List<String> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_report_lab, item);

        int position = helper.getAdapterPosition();

        TextView mTxt = helper.getView(R.id.item_report_lab);
        View mIndicator = helper.getView(R.id.item_report_indicator);

        if (mTxt != null && mIndicator != null) {
            // At bind time only the row at adapter position 1 is drawn as selected. A later rebind
            // resets any selection made through setSelect back to this rule.
            if (position == 1) {
                mTxt.setTextColor(Color.parseColor("#1f1f1f"));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mTxt.setTextColor(Color.parseColor("#5e5e5e"));
                mIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes the views of a row that is already on screen without rebinding it. getViewByPosition
     * gives null for a row that is not currently laid out, and in that case nothing changes.
     */
    public void setSelect(RecyclerView parent, int position, boolean isSelected) {
        TextView mTxt = (TextView) getViewByPosition(parent, position, R.id.item_report_lab);
        View mIndicator = getViewByPosition(parent, position, R.id.item_report_indicator);

        if (mTxt != null && mIndicator != null) {
            if (isSelected) {
                mTxt.setTextColor(Color.parseColor("#1f1f1f"));
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mTxt.setTextColor(Color.parseColor("#5e5e5e"));
                mIndicator.setVisibility(View.GONE);
            }
        }
    }
}
