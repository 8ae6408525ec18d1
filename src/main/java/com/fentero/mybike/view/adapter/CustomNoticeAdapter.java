/*
 * Binds each CustomNoticeData to a notification row that shows only its title.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;

import com.fentero.mybike.R;
import com.fentero.mybike.models.CustomNoticeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomNoticeAdapter extends BaseQuickAdapter<CustomNoticeData, BaseViewHolder> {

    int pos = 0;
    private Context context;

    public CustomNoticeAdapter(List<CustomNoticeData> data, Context context) {
        super(R.layout.layout_advanced_notification, data);
        this.context = context;

    }
    @Override
    protected void convert(BaseViewHolder holder, CustomNoticeData item) {
        holder.setText(R.id.layout_advanced_notification_lab,item.getTitle());
    }

    /**
     * Stores the index in pos without refreshing any row.
     */
    public void setSelectedIndex(int ps){
        pos = ps;
    }

}
