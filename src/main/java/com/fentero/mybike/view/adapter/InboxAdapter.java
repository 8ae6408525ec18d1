/*
 * Shows inbox messages and keeps a multi-select state for deleting them. setArray builds
 * choices_arr, a list of flags parallel to the adapter's data, and resets the count; setChoices,
 * selectAllItem and getChoices_arr read or change those flags, and removeChoices deletes flagged
 * messages through the delete callback. setArray must run after data is loaded and before any
 * selection call.
 */
package com.fentero.mybike.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.utils.CalendarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InboxAdapter extends BaseQuickAdapter<Inbox, BaseViewHolder> {

    private List<Inbox> data;
    private List<Boolean> choices_arr;
    /**
     * Number of flags now true; setChoices and removeChoices keep it in step.
     */
    private int count = 0;
    private InboxAdapter.ChooseStatusCallback callback;
    private InboxAdapter.ClickReportCallback reportCallback;

    public InboxAdapter(List<Inbox> data) {
        super(R.layout.item_inbox, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Inbox item) {
        helper.setVisible(R.id.inbox_point,!item.isRead());
        helper.setText(R.id.inbox_title, item.getTitle());
        helper.setText(R.id.inbox_content, item.getContent());

        Button btn = helper.getView(R.id.inbox_btn);
        // Only type 4 messages show the button, which passes the whole message to the report
        // callback.
        btn.setVisibility(item.getType() == 4 ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCallback.onCallback(item);
            }
        });

        Date date = new Date(item.getDate());
        helper.setText(R.id.inbox_date, CalendarUtil.getInstance().getDateFormat2(date));

        //被選到的變色
        int position = helper.getAdapterPosition();
        // Before setArray runs choices_arr is null and every row draws unselected.
        if (choices_arr != null && choices_arr.get(position) != null && choices_arr.get(position)) {
            helper.setBackgroundColor(R.id.inbox_layout, Color.parseColor("#d8d8d8"));
        } else {
            helper.setBackgroundColor(R.id.inbox_layout, Color.parseColor("#fbfbfb"));
        }
    }

    public void setArray() {
        data = getData();
        choices_arr = new ArrayList<>();
        count = 0;
        for (Inbox inbox : data) {
            choices_arr.add(false);
        }
    }

    public Boolean getChoices_arr(int pos) {
        return choices_arr.get(pos) == null ? false : choices_arr.get(pos);
    }


    public void setChoices(int pos, boolean choices, View view) {
        // List.set returns the old flag, so changed is true only when the flag flips, and setting
        // a row to the same state twice leaves count alone.
        boolean changed = choices_arr.set(pos, choices) != choices;

        if (view != null) {
            if (choices) {
                view.setBackgroundColor(Color.parseColor("#d8d8d8"));
            } else {
                view.setBackgroundColor(Color.parseColor("#fbfbfb"));
            }
        }
        //選 or 取消選擇的數量
        if (changed && count <= data.size()) {
            if (choices) {
                count++;
            } else {
                count--;
            }
        }
    }

    public void selectAllItem(){
        if (data == null || data.size() == 0) {
            return;
        }
        for(int i=0;i<data.size();i++){
            // getViewByPosition finds only rows currently laid out; for others it gives null, so
            // only the flag is set and the highlight appears when that row is bound.
            setChoices(i,true,getViewByPosition(getRecyclerView(), i, R.id.inbox_layout));
        }
    }

    public void setCallback(InboxAdapter.ChooseStatusCallback callback) {
        this.callback = callback;
    }

    public void setReportCallback(ClickReportCallback callback) {
        this.reportCallback = callback;
    }

    public int getSelectedCount() {
        return count;
    }

    public void removeChoices() {
        // Walking from the end keeps unvisited indices valid while items are removed; data is the
        // adapter's own list from getData(), so removing from it removes the row.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (choices_arr.get(i) != null && choices_arr.get(i)) {
                //通知刪除收件匣
                callback.onCallback(data.get(i).getId());
                data.remove(i);
                choices_arr.remove(i);
                count--;
                //刪除後自動排版效果
                notifyItemRemoved(i);
                // Rebinding the rows after the removed one refreshes their adapter positions,
                // which convert uses to read choices_arr.
                notifyItemRangeChanged(i, data.size() - i);
            }
        }
    }


    public interface ChooseStatusCallback {
        void onCallback(Long id);
    }

    public interface ClickReportCallback {
        void onCallback(Inbox data);
    }
}
